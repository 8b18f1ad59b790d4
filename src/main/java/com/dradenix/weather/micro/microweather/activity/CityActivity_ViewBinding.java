/*
 * Binds CityActivity's views with ButterKnife. It finds each required view under a source view and
 * assigns the typed views to the activity's fields. It routes toolbar and add-button clicks to
 * onClick and grid taps to onItemClick. The views that get listeners are kept in fields so that
 * unbind can detach those listeners and clear everything.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind call throws.
   */
  private CityActivity target;

  /**
   * Views that have listeners attached, kept only so unbind can remove those listeners.
   */
  private View view2131230811;

  private View view2131230842;

  private View view2131230843;

  private View view2131230758;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    // A required view that is missing makes the lookup throw, so the layout must contain every id
    // used here.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right' and method 'onClick'");
    target.iv_tools_bar_right = Utils.castView(view, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right'", ImageView.class);
    view2131230843 = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_city, "field 'grid_city' and method 'onItemClick'");
    target.grid_city = Utils.castView(view, R.id.grid_city, "field 'grid_city'", GridView.class);
    view2131230811 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_city, "method 'onClick'");
    view2131230758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the old views.
    target.tv_tools_bar_title = null;
    target.iv_tools_bar_right = null;
    target.grid_city = null;

    // Detaches every listener before dropping its view reference.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    ((AdapterView<?>) view2131230811).setOnItemClickListener(null);
    view2131230811 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
  }
}
