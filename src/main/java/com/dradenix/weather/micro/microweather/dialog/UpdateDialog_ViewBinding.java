/*
 * Binds an UpdateDialog to its layout. Required views are looked up by id and stored in the
 * dialog's fields, and the update and close views both forward taps to its onClick through
 * debouncing listeners. unbind clears those fields and listeners, and throws if the binding was
 * already cleared.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Held here so unbind can remove the click listeners after the dialog's own fields are nulled.
   */
  private View tvUpdateView;
  private View ivCloseView;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    // The view is looked up once and reused for both the field and the listener; a missing id
    // throws with the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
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
    UpdateDialog target = this.target;
    // Calling unbind twice fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_content = null;
    target.tv_update = null;
    target.iv_close = null;

    // The listeners are detached so these views no longer call into the released dialog.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
