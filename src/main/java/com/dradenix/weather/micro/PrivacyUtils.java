/*
 * Shows a user agreement and privacy dialog that cannot be cancelled, only for one distribution
 * channel and only while the stored NEED_SHOW_PRIVACY flag (default true) is set. Agreeing clears
 * the flag, so later launches skip the dialog. Two links inside it open PrivacyActivity on either
 * the user agreement or the privacy policy. The boolean result tells the caller whether the dialog
 * went up.
 */
package com.dradenix.weather.micro;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;

import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.activity.PrivacyActivity;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.dialog.BaseDialog;
import com.dradenix.weather.micro.microweather.dialog.NormalDialog;
import com.dradenix.weather.micro.microweather.utils.ChannelUtils;
import com.ixrazo.common_library.utils.SPUtils;

public class PrivacyUtils {
    /**
     * Static so the anonymous listeners can dismiss it; it is assigned when show() returns, which
     * is before any button can be clicked.
     */
    static BaseDialog dialog;

    public static boolean show(Context context) {
        boolean needShowPrivacy = SPUtils.getBoolean(Constant.NEED_SHOW_PRIVACY, true);
        // Both conditions must hold; any other channel, or a flag already cleared, returns false
        // without touching dialog.
        if ("Tencent".equals(ChannelUtils.getChannel(context))&&needShowPrivacy) {
           SpannableString content= new SpannableString(context.getString(R.string.xieyi));
            dialog = new NormalDialog(context, R.layout.layout_privacy_dialog)
                    .setOnButtonClickListener(new NormalDialog.OnButtonClickListener() {

                        @Override
                        public void onClickOk() {
                            // Persisting false before dismissing is what keeps the dialog from
                            // reappearing on the next call.
                            SPUtils.putBoolean(Constant.NEED_SHOW_PRIVACY,false);
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    })
                    .setTitle("用户协议及隐私政策")
                    .setContent(content)
                    .setOkText("同意")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
            // The link views come from layout_privacy_dialog, so they can only be looked up once
            // the dialog has been built from it.
            dialog.getView(R.id.tv_user).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PrivacyActivity.class);
                    intent.putExtra("type", PrivacyActivity.TYPE_USER_AGREEMENT);
                    v.getContext().startActivity(intent);
                }
            });
            dialog.getView(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PrivacyActivity.class);
                    intent.putExtra("type", PrivacyActivity.TYPE_PRIVACY_POLICY);
                    v.getContext().startActivity(intent);
                }
            });

            return true;
        } else {
            return false;
        }
    }
}
