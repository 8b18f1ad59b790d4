/*
 * Binds SatelliteActivity's views with ButterKnife. It assigns the toolbar, progress bar, list,
 * large image and overlay to the activity's fields. It sends debounced clicks on the large image
 * and on the back button to onClick. The two clickable views are kept so that unbind can detach
 * their listeners before clearing the fields.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dradenix.weather.micro.microweather.R;

public class SatelliteActivity_ViewBinding implements Unbinder {
  private SatelliteActivity target;

  /**
   * Views that have click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131230828;

  private View view2131230842;

  @UiThread
  public SatelliteActivity_ViewBinding(SatelliteActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatelliteActivity_ViewBinding(final SatelliteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    target.iv_tools_bar_right = Utils.findRequiredViewAsType(source, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The large image is both a bound field and a click source, so one lookup serves both and is
    // then cast to PhotoView.
    view = Utils.findRequiredView(source, R.id.iv_big_img, "field 'iv_big_img' and method 'onClick'");
    target.iv_big_img = Utils.castView(view, R.id.iv_big_img, "field 'iv_big_img'", PhotoView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The overlay is bound after the image inside it, and binding order does not affect the
    // lookups.
    target.rlv_big_img = Utils.findRequiredViewAsType(source, R.id.rlv_big_img, "field 'rlv_big_img'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230842 = view;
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
    SatelliteActivity target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tools_bar_title = null;
    target.iv_tools_bar_right = null;
    target.progress_bar = null;
    target.recyclerView = null;
    target.iv_big_img = null;
    target.rlv_big_img = null;

    // Removes both listeners, then drops the references so the views can be released.
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
