/*
 * Checks that CalendarUtils' relative labels (today, yesterday, tomorrow) compare whole dates and
 * not just the day of the month. A date one month away therefore gets its weekday name, not a
 * relative label.
 */
package com.ixrazo.common_library.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The relative day labels of the weather page and the widgets compare whole days, the month included. */
public class CalendarUtilsTest {

    @Test
    public void aDateAMonthAwayIsNotTodayNorItsNeighbours() {
        // These dates share today's day of month, so a comparison by day alone would call them
        // today.
        long monthAgo = shifted(Calendar.MONTH, -1);
        long monthAhead = shifted(Calendar.MONTH, 1);
        assertEquals(CalendarUtils.getDayOfWeek(monthAgo), CalendarUtils.getSemanticDate(monthAgo));
        assertEquals(CalendarUtils.getDayOfWeek(monthAgo), CalendarUtils.getSemanticDateForNow(monthAgo));
        assertEquals(CalendarUtils.getDayOfWeek(monthAhead), CalendarUtils.getSemanticDateForFuture(monthAhead));

        assertEquals("明天", CalendarUtils.getSemanticDateForFuture(shifted(Calendar.DAY_OF_MONTH, 1)));
        assertEquals("昨天", CalendarUtils.getSemanticDateForNow(shifted(Calendar.DAY_OF_MONTH, -1)));
        // The current moment gets an empty label from getSemanticDateForNow.
        assertEquals("", CalendarUtils.getSemanticDateForNow(System.currentTimeMillis()));
    }

    /**
     * Returns now moved by amount in the given Calendar field, in epoch milliseconds.
     */
    private static long shifted(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }
}
