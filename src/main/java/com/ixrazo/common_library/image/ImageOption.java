/*
 * Builds up one Glide RequestOptions for ImageHelper's ImageOption overloads. The constructor
 * creates the options. Each setter calls into that same object and returns this, so calls can be
 * chained, as in new ImageOption().placeholder(id).blur(10). getRequestOptions hands the object
 * out.
 */
package com.ixrazo.common_library.image;

import android.graphics.Color;
import android.support.annotation.DrawableRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class ImageOption {
    /**
     * Integer codes that diskCacheStrategy translates to Glide's DiskCacheStrategy constants.
     */
    public static final int DISK_CACHE_STRATEGY_ALL = 0;
    public static final int DISK_CACHE_STRATEGY_AUTOMATIC = 1;
    public static final int DISK_CACHE_STRATEGY_DATA = 2;
    public static final int DISK_CACHE_STRATEGY_NONE = 3;
    public static final int DISK_CACHE_STRATEGY_RESOURCE = 4;

    private RequestOptions requestOptions;
    public boolean skipMemory;

    public ImageOption() {
        requestOptions = new RequestOptions();
    }

    public ImageOption skipMemoryCacheOf(boolean skipMemoryCache){
        requestOptions.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public ImageOption diskCacheStrategy(int diskCacheStrategy) {
        // A code outside 0..4 matches no case, so the disk cache strategy is left as it was.
        switch (diskCacheStrategy) {
            case DISK_CACHE_STRATEGY_ALL:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case DISK_CACHE_STRATEGY_AUTOMATIC:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case DISK_CACHE_STRATEGY_DATA:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                break;
            case DISK_CACHE_STRATEGY_NONE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case DISK_CACHE_STRATEGY_RESOURCE:
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                break;
        }
        return this;
    }

    public ImageOption placeholder(@DrawableRes int resourceId) {
        requestOptions.placeholder(resourceId);
        return this;
    }

    public ImageOption blur(int radius) {
        // BlurTransformation takes the radius and a sampling factor, here fixed at 3.
        requestOptions.transform(new BlurTransformation(radius, 3));
        return this;
    }

    public ImageOption clear() {
        // Color.TRANSPARENT has alpha 0. The filter goes through the same transform call that blur
        // uses.
        requestOptions.transform(new ColorFilterTransformation(Color.TRANSPARENT));
        return this;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }
}
