/*
 * A rating prompt whose star image pulses in opacity and size, with buttons to decline or go rate
 * the app. The constructor inflates the layout and makes this class the click listener for all
 * three views. It also starts both animations right away, so they run from construction rather
 * than from show. dismiss closes the dialog and cancels both animators, and onClick chooses
 * between simply dismissing and opening the market page first.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.utils.ChannelUtils;

public class RateDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private ImageView iv_star;
    private TextView btn_cancel;
    private TextView btn_comfirm;

    private ValueAnimator valueAnimator;
    private ValueAnimator scalValueAnimator;

    public RateDialog(Context context) {
        mContext = context;

        mDialog = new Dialog(context, R.style.TransparentDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.layout_rate_dialog, null, false);
        iv_star = root.findViewById(R.id.iv_star);
        btn_cancel = root.findViewById(R.id.btn_cancel);
        btn_comfirm = root.findViewById(R.id.btn_comfirm);
        mDialog.setContentView(root);
        // Only taps outside the dialog are blocked here; setCancelable is left unchanged.
        mDialog.setCanceledOnTouchOutside(false);

        iv_star.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_comfirm.setOnClickListener(this);

        startAnimation();
    }

    private void startAnimation() {
        // Opacity goes from 0.1 up to 1 and back to 0.1 in each 1000 ms cycle, reaching full
        // opacity at about 500 ms, then restarts from 0.1.
        valueAnimator = ValueAnimator.ofFloat(0.1f, 1, 0.1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns Object; for ofFloat it holds a Float, so the cast
                // unboxes it.
                iv_star.setAlpha((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);

        // Scale runs from 1 to 0.9 and back on the same 1000 ms period, so the star is smallest
        // when it is most opaque.
        scalValueAnimator = ValueAnimator.ofFloat(1, 0.9f, 1);
        scalValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                iv_star.setScaleY((float) animation.getAnimatedValue());
                iv_star.setScaleX((float) animation.getAnimatedValue());
            }
        });
        scalValueAnimator.setDuration(1000);
        scalValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scalValueAnimator.setRepeatMode(ValueAnimator.RESTART);


        valueAnimator.start();
        scalValueAnimator.start();
    }

    public RateDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return this;
    }

    /**
     * The animators are cancelled here and never restarted, so showing the same instance again
     * after dismiss leaves the star still.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (scalValueAnimator != null && scalValueAnimator.isRunning()) {
            scalValueAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Both the confirm button and the star itself open the store page through ChannelUtils
            // before closing.
            case R.id.btn_comfirm:
            case R.id.iv_star:
                ChannelUtils.goToMarket(mContext);
                dismiss();
                break;
            default:
                break;
        }
    }
}
