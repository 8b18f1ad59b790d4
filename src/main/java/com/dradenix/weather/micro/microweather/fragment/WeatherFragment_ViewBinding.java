package com.dradenix.weather.micro.microweather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

/**
 * Binds the weather list and its pull-to-refresh container from fragment_weather. Both are
 * required, so a layout without them fails when the fragment's root is bound.
 */
public class WeatherFragment_ViewBinding implements Unbinder {
    private WeatherFragment target;

    @UiThread
    public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is missing or the view is not of the given type.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherFragment target = this.target;
        // Unbinding twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's hold on views that are being destroyed.
        target.recycler_view = null;
        target.refresh_layout = null;
    }
}
