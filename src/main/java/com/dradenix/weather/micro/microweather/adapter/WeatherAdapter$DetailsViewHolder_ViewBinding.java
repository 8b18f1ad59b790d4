/*
 * Connects a details-page holder to the views of its inflated layout, and later disconnects them.
 * The constructor looks up each view by id inside source with Utils.findRequiredViewAsType and
 * stores it in the matching holder field. That call throws when the id is absent or the view has
 * another type, so the layout must contain all eighteen ids with the declared types. unbind
 * reverses this once: it clears the stored target first and then nulls every field, and a second
 * call throws.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.widget.LineChartView;

public class WeatherAdapter$DetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private WeatherAdapter.DetailsViewHolder target;

  @UiThread
  public WeatherAdapter$DetailsViewHolder_ViewBinding(WeatherAdapter.DetailsViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails. The
    // class argument is the type the found view must have.
    target.recycler_hourly = Utils.findRequiredViewAsType(source, R.id.recycler_hourly, "field 'recycler_hourly'", RecyclerView.class);
    target.recycler_hourly_time = Utils.findRequiredViewAsType(source, R.id.recycler_hourly_time, "field 'recycler_hourly_time'", RecyclerView.class);
    target.tv_seven_type = Utils.findRequiredViewAsType(source, R.id.tv_seven_type, "field 'tv_seven_type'", TextView.class);
    // The three charts use the app's own LineChartView class, so the views at these ids must be
    // that class and not a plain View.
    target.chart_view = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chart_view'", LineChartView.class);
    target.chart_max = Utils.findRequiredViewAsType(source, R.id.chart_max, "field 'chart_max'", LineChartView.class);
    target.chart_min = Utils.findRequiredViewAsType(source, R.id.chart_min, "field 'chart_min'", LineChartView.class);
    target.recycler_seven_day = Utils.findRequiredViewAsType(source, R.id.recycler_seven_day, "field 'recycler_seven_day'", RecyclerView.class);
    target.seven_layout = Utils.findRequiredViewAsType(source, R.id.seven_layout, "field 'seven_layout'", HorizontalScrollView.class);
    target.recycler_seven_day_hor = Utils.findRequiredViewAsType(source, R.id.recycler_seven_day_hor, "field 'recycler_seven_day_hor'", RecyclerView.class);
    target.recycler_seven_day_wind = Utils.findRequiredViewAsType(source, R.id.recycler_seven_day_wind, "field 'recycler_seven_day_wind'", RecyclerView.class);
    target.tv_air_quality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tv_air_quality'", TextView.class);
    target.tv_air_quality_des = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_des, "field 'tv_air_quality_des'", TextView.class);
    target.tv_air_aqi = Utils.findRequiredViewAsType(source, R.id.tv_air_aqi, "field 'tv_air_aqi'", TextView.class);
    target.tv_pm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tv_pm25'", TextView.class);
    target.progress_pm25 = Utils.findRequiredViewAsType(source, R.id.progress_pm25, "field 'progress_pm25'", ProgressBar.class);
    target.tv_air_tips = Utils.findRequiredViewAsType(source, R.id.tv_air_tips, "field 'tv_air_tips'", TextView.class);
    target.life_index = Utils.findRequiredViewAsType(source, R.id.life_index, "field 'life_index'", GridView.class);
    target.tv_life_details = Utils.findRequiredViewAsType(source, R.id.tv_life_details, "field 'tv_life_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reset after this.target becomes null.
    WeatherAdapter.DetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding counts as cleared, and any later unbind fails at the check above.
    this.target = null;

    // Each reset drops the holder's reference to a view, matching the constructor's assignments
    // one to one.
    target.recycler_hourly = null;
    target.recycler_hourly_time = null;
    target.tv_seven_type = null;
    target.chart_view = null;
    target.chart_max = null;
    target.chart_min = null;
    target.recycler_seven_day = null;
    target.seven_layout = null;
    target.recycler_seven_day_hor = null;
    target.recycler_seven_day_wind = null;
    target.tv_air_quality = null;
    target.tv_air_quality_des = null;
    target.tv_air_aqi = null;
    target.tv_pm25 = null;
    target.progress_pm25 = null;
    target.tv_air_tips = null;
    target.life_index = null;
    target.tv_life_details = null;
  }
}
