/*
 * Connects a NormalDialog to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the matching field, and hooks the two buttons to the dialog's onClick. unbind
 * reverses this by clearing the fields and the button listeners, and may be called only once per
 * binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class NormalDialog_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the dialog's fields; it is set to null once unbound, which marks the
   * binding as spent.
   */
  private NormalDialog target;

  /**
   * Kept separately from the target's fields so their click listeners can still be removed after
   * those fields are nulled.
   */
  private View btnCancelView;
  private View btnOkView;

  @UiThread
  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    View view;
    // A missing id throws here, with the quoted description naming the field and method, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    btnCancelView = view;
    // The debouncing listener drops taps on any debounced view that arrive before clicks are
    // re-enabled on the main loop, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_dialog_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon_bg, "field 'iv_dialog_icon_bg'", CircleImageView.class);
    target.iv_dialog_icon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'iv_dialog_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.tv_dialog_content = null;
    target.btn_cancel = null;
    target.btn_ok = null;
    target.iv_dialog_icon_bg = null;
    target.iv_dialog_icon = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
