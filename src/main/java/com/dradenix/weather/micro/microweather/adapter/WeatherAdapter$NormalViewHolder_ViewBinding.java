/*
 * Connects a summary-page holder to the views of its inflated layout, and later disconnects them.
 * The constructor finds each of the seventeen views by id inside source with
 * Utils.findRequiredViewAsType, which throws when an id is missing or its view has another type.
 * unbind may run only once: it clears the stored target before nulling the holder's fields, so a
 * second call hits the null check and throws IllegalStateException.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class WeatherAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private WeatherAdapter.NormalViewHolder target;

  @UiThread
  public WeatherAdapter$NormalViewHolder_ViewBinding(WeatherAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // The quoted string is used only in the error message when the id is missing. TextView.class
    // is the type the view must have.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_wind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tv_wind'", TextView.class);
    target.tv_temp_min_max = Utils.findRequiredViewAsType(source, R.id.tv_temp_min_max, "field 'tv_temp_min_max'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.air_quality = Utils.findRequiredViewAsType(source, R.id.air_quality, "field 'air_quality'", TextView.class);
    target.tv_alarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
    target.tv_tomorrow_temp = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_temp, "field 'tv_tomorrow_temp'", TextView.class);
    // The three icon views must be ImageViews in the layout, or the lookup fails.
    target.iv_tomorrow = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow, "field 'iv_tomorrow'", ImageView.class);
    target.tv_tomorrow_weather = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_weather, "field 'tv_tomorrow_weather'", TextView.class);
    target.iv_after_tomorrow = Utils.findRequiredViewAsType(source, R.id.iv_after_tomorrow, "field 'iv_after_tomorrow'", ImageView.class);
    target.tv_after_tomorrow_temp = Utils.findRequiredViewAsType(source, R.id.tv_after_tomorrow_temp, "field 'tv_after_tomorrow_temp'", TextView.class);
    target.tv_after_tomorrow_weather = Utils.findRequiredViewAsType(source, R.id.tv_after_tomorrow_weather, "field 'tv_after_tomorrow_weather'", TextView.class);
    target.iv_satellite = Utils.findRequiredViewAsType(source, R.id.iv_satellite, "field 'iv_satellite'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field resets below reach the holder after the field itself is
    // cleared.
    WeatherAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the holder's fields are reset.
    this.target = null;

    // Every field set in the constructor is reset here, so the holder no longer refers to the
    // layout's views.
    target.tv_address = null;
    target.tv_temp = null;
    target.tv_weather = null;
    target.tv_wind = null;
    target.tv_temp_min_max = null;
    target.tv_humidity = null;
    target.tv_update_time = null;
    target.air_quality = null;
    target.tv_alarm = null;
    target.tv_tomorrow_temp = null;
    target.iv_tomorrow = null;
    target.tv_tomorrow_weather = null;
    target.iv_after_tomorrow = null;
    target.tv_after_tomorrow_temp = null;
    target.tv_after_tomorrow_weather = null;
    target.iv_satellite = null;
    target.iv_voice = null;
  }
}
