/*
 * Loads an image source (anything Glide's load accepts) into an ImageView through Glide. There is
 * one overload for each owner type that Glide.with accepts, so the request is tied to that
 * Context, Activity, Fragment or View. The varargs overloads build their options either from the
 * first placeholder id or from getDefaultRequestOptions. The ImageOption overloads take the
 * RequestOptions that an ImageOption has built up through its chained setters.
 */
package com.ixrazo.common_library.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageHelper {
    public static void loadImage(Context context, Object resUrl, ImageView imageView, int... placeholders) {
        RequestOptions defaultRequestOptions = getDefaultRequestOptions();
        // Only placeholders[0] is read, and extra ids are ignored. When a placeholder is given,
        // the options from placeholderOf replace the default object instead of being merged with
        // it.
        if (placeholders != null && placeholders.length > 0) {
            defaultRequestOptions = RequestOptions.placeholderOf(placeholders[0]);
        }
        // The chosen options are applied to the manager from Glide.with before load and into start
        // the request for this ImageView.
        Glide.with(context).applyDefaultRequestOptions(defaultRequestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(Activity activity, Object resUrl, ImageView imageView, int... placeholders) {
        RequestOptions defaultRequestOptions = getDefaultRequestOptions();
        if (placeholders != null && placeholders.length > 0) {
            defaultRequestOptions = RequestOptions.placeholderOf(placeholders[0]);
        }
        Glide.with(activity).applyDefaultRequestOptions(defaultRequestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object resUrl, ImageView imageView, int... placeholders) {
        RequestOptions defaultRequestOptions = getDefaultRequestOptions();
        if (placeholders != null && placeholders.length > 0) {
            defaultRequestOptions = RequestOptions.placeholderOf(placeholders[0]);
        }
        Glide.with(fragment).applyDefaultRequestOptions(defaultRequestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(View view, Object resUrl, ImageView imageView, int... placeholders) {
        RequestOptions defaultRequestOptions = getDefaultRequestOptions();
        if (placeholders != null && placeholders.length > 0) {
            defaultRequestOptions = RequestOptions.placeholderOf(placeholders[0]);
        }
        Glide.with(view).applyDefaultRequestOptions(defaultRequestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(Context context, Object resUrl, ImageView imageView, ImageOption imageOption) {
        // imageOption must be non-null. getRequestOptions returns the object the ImageOption
        // holds, not a copy, so changes made to that ImageOption later reach the same
        // RequestOptions.
        RequestOptions requestOptions = imageOption.getRequestOptions();
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(Activity activity, Object resUrl, ImageView imageView, ImageOption imageOption) {
        RequestOptions requestOptions = imageOption.getRequestOptions();
        Glide.with(activity).applyDefaultRequestOptions(requestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object resUrl, ImageView imageView, ImageOption imageOption) {
        RequestOptions requestOptions = imageOption.getRequestOptions();
        Glide.with(fragment).applyDefaultRequestOptions(requestOptions).load(resUrl).into(imageView);
    }

    public static void loadImage(View view, Object resUrl, ImageView imageView, ImageOption imageOption) {
        RequestOptions requestOptions = imageOption.getRequestOptions();
        Glide.with(view).applyDefaultRequestOptions(requestOptions).load(resUrl).into(imageView);
    }

    /**
     * skipMemoryCacheOf(false) keeps Glide's memory cache in use for requests that pass no
     * placeholder.
     */
    public static RequestOptions getDefaultRequestOptions() {
        return RequestOptions.skipMemoryCacheOf(false);
    }

}
