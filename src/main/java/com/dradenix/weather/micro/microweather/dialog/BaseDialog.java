/*
 * Wraps an Android Dialog, built with a transparent style, around an inflated layout, and binds
 * the annotated fields and click handlers of the runtime subclass to that layout. The setters
 * return this so calls can be chained. show and dismiss check the current showing state first, so
 * repeated calls do nothing.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.R;

public class BaseDialog {
    public Dialog mDialog;
    public Context mContext;

    public BaseDialog(Context ctx, int layoutId) {
        mContext = ctx;

        mDialog = new Dialog(ctx, R.style.TransparentDialog);

        View root = LayoutInflater.from(ctx).inflate(layoutId, null, false);
        mDialog.setContentView(root);

        // Binding happens inside this constructor, so subclass fields are filled before the
        // subclass constructor body runs. A field initializer in a subclass would run afterwards
        // and overwrite the bound view.
        ButterKnife.bind(this,root);
    }

    public View getView(int id) {
        return mDialog.findViewById(id);
    }

    /**
     * The return type is BaseDialog, so a chain that continues after show loses the subclass
     * setters.
     */
    public BaseDialog show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public BaseDialog dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancelable){
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable){
        mDialog.setCancelable(cancelable);
        return this;
    }
}
