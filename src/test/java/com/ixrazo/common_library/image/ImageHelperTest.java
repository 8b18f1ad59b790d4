/*
 * Tests ImageHelper, which loads images into an ImageView through Glide. The placeholder must show
 * at once, and the fetched bitmap must replace it once the request finishes. The test server
 * counts the requests. ImageOption's disk cache setting maps the integers 0 to 4 onto Glide's
 * strategies, and other values leave the current one unchanged. Glide is torn down after each test
 * so its singleton does not carry state into the next test.
 */
package com.ixrazo.common_library.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.WeatherTestBase;

import org.junit.After;
import org.junit.Test;

/**
 * ImageHelper loads pictures through Glide, showing the placeholder while they load.
 */
public class ImageHelperTest extends WeatherTestBase {

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void loadImageShowsThePlaceholderAtOnceThenThePicture() {
        final ImageView plain = imageView();
        // The placeholder is set at once, before any response arrives, so the first check needs no
        // waiting.
        ImageHelper.loadImage(app, server.url() + "/satellite/1.png", plain, R.drawable.qing, R.drawable.yun);
        assertEquals(R.drawable.qing, shadowOf(plain.getDrawable()).getCreatedFromResId());

        final ImageView blurred = imageView();
        // The blurred load passes the view itself as the context argument and switches the disk
        // cache off.
        ImageHelper.loadImage(blurred, server.url() + "/satellite/2.png", blurred, new ImageOption()
                .placeholder(R.drawable.yin).blur(10).diskCacheStrategy(ImageOption.DISK_CACHE_STRATEGY_NONE));
        assertEquals(R.drawable.yin, shadowOf(blurred.getDrawable()).getCreatedFromResId());

        // Waits until both views show a bitmap other than their placeholder.
        waitFor("the pictures", () -> loaded(plain, R.drawable.qing) && loaded(blurred, R.drawable.yin));
        // Together the two loads made exactly two requests, one per URL.
        assertEquals(2, server.requestCount("/satellite/1.png") + server.requestCount("/satellite/2.png"));
    }

    @Test
    public void diskCacheStrategyMapsEachConstantAndIgnoresOthers() {
        DiskCacheStrategy[] strategies = {DiskCacheStrategy.ALL, DiskCacheStrategy.AUTOMATIC,
                DiskCacheStrategy.DATA, DiskCacheStrategy.NONE, DiskCacheStrategy.RESOURCE};
        for (int i = 0; i < strategies.length; i++) {
            // Index i sets strategies[i]. The following call with 5 is outside the range and must
            // leave that choice in place; for example, i = 3 must still give NONE.
            ImageOption option = new ImageOption().diskCacheStrategy(i).diskCacheStrategy(5);
            assertEquals(strategies[i], option.getRequestOptions().getDiskCacheStrategy());
        }
    }

    /** The view shows a bitmap that is not its placeholder (a picture resource too). */
    private static boolean loaded(ImageView view, int placeholder) {
        // The placeholder resource is a picture too and may also be drawn as a bitmap, so the
        // check also compares the resource id it was created from.
        return view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != placeholder;
    }

    private ImageView imageView() {
        ImageView view = new ImageView(app);
        // A fixed 40×40 size gives Glide target dimensions even though the view is never laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }
}
