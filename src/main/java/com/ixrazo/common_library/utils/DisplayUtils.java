package com.ixrazo.common_library.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * Converts dp to pixels with the screen density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds, e.g. 3dp at density 1.5: 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dp * density + 0.5f);
    }
}
