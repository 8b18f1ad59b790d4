/*
 * Wires MainActivity's view fields and toolbar click handlers to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each required view, casts it to the
 * field's type and stores it in the activity. The two toolbar image buttons also get a debouncing
 * click listener that forwards to MainActivity.onClick. Those two views are also kept in this
 * object so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * once per binding; a second call throws.
 */
package com.dradenix.weather.micro.microweather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.widget.ViewPagerIndicate;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private MainActivity target;

  private View view2131230842;

  private View view2131230843;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.indicate = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'indicate'", ViewPagerIndicate.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.rlv_tool_bar_layout = Utils.findRequiredViewAsType(source, R.id.rlv_tool_bar_layout, "field 'rlv_tool_bar_layout'", RelativeLayout.class);
    // Looked up once, then both stored in the activity field and given a listener; both toolbar
    // buttons call the same onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "field 'iv_tools_bar_left' and method 'onClick'");
    target.iv_tools_bar_left = Utils.castView(view, R.id.iv_tools_bar_left, "field 'iv_tools_bar_left'", ImageView.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right' and method 'onClick'");
    target.iv_tools_bar_right = Utils.castView(view, R.id.iv_tools_bar_right, "field 'iv_tools_bar_right'", ImageView.class);
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so layout and field types must match.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicate = null;
    target.iv_background = null;
    target.rlv_tool_bar_layout = null;
    target.iv_tools_bar_left = null;
    target.tv_tools_bar_title = null;
    target.iv_tools_bar_right = null;
    target.viewPager = null;

    // Both views were assigned in the constructor, so they are non-null here; the guard above
    // stops a second pass from reaching this.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
