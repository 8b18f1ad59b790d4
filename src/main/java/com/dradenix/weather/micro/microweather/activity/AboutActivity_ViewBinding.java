/*
 * Binds AboutActivity's two text views and attaches debouncing click listeners to five views, all
 * forwarding to AboutActivity.onClick. unbind detaches these listeners again. Only the text views
 * are stored in the activity. The five clickable views are held here just so their listeners can
 * be removed later. unbind clears the activity fields before the listeners and throws if it is
 * called twice.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131230842;

  private View view2131230762;

  private View view2131230764;

  private View view2131231005;

  private View view2131231017;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window from the decor view, which only holds the layout once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw with the field name in the message,
    // so layout and field types must match.
    target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The back arrow is clicked but not kept in the activity, so only the method appears in the
    // lookup description.
    view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rate, update, privacy and user views follow the same pattern; onClick dispatches on the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onClick'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "method 'onClick'");
    view2131231017 = view;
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
    // Copied to a local before the field is nulled, so the fields below can still be cleared
    // through it.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tools_bar_title = null;
    target.tv_version = null;

    // Each stored view got a listener in the constructor, so all five are non-null here; the guard
    // above stops a second pass from reaching this.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
  }
}
