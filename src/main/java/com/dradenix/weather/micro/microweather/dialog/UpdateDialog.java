/*
 * Shows the upgrade details reported by the Bugly Beta library and starts its download when the
 * update button is tapped. The constructor fills the text from Beta.getUpgradeInfo. When that is
 * null the fields stay as laid out and show does nothing, so callers can create and show the
 * dialog unconditionally.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;
import com.ixrazo.common_library.utils.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpdateDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.tv_update)
    TextView tv_update;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    UpgradeInfo upgradeInfo;


    public UpdateDialog(Context ctx, int layoutId) {
        super(ctx, layoutId);
        upgradeInfo = Beta.getUpgradeInfo();
        // Bound views are already set at this point, because the base constructor performed the
        // binding.
        if (upgradeInfo == null) return;
        tv_version.setText(upgradeInfo.versionName);
        tv_content.setText(upgradeInfo.newFeature);

        // For upgradeType 2 the dialog cannot be cancelled by back or an outside tap and the close
        // icon is hidden, which leaves the update button as the only way out.
        if (upgradeInfo.upgradeType == 2) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            iv_close.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseDialog show() {
        if (upgradeInfo != null) {
            return super.show();
        }
        return this;
    }

    @OnClick({R.id.iv_close, R.id.tv_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_update:
                // The download continues after the dialog is dismissed below; only a failure
                // reports back, as a long toast using the dialog's context.
                Beta.startDownload().addListener(new DownloadListener() {
                    @Override
                    public void onReceive(DownloadTask downloadTask) {

                    }

                    @Override
                    public void onCompleted(DownloadTask downloadTask) {

                    }

                    @Override
                    public void onFailed(DownloadTask downloadTask, int code, String message) {
                        ToastUtils.showLongToast(mContext,mContext.getString(R.string.dowload_faild));
                    }
                });
                dismiss();
                break;
        }
    }

}
