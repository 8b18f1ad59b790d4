/*
 * A two-button message dialog whose title, content, alignment and button labels are set through
 * chained setters after construction. Button taps arrive through the bound onClick handler and are
 * passed to an optional OnButtonClickListener. The dialog does not dismiss itself on either
 * button, so the listener has to call dismiss when it wants the dialog closed.
 */
package com.dradenix.weather.micro.microweather.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.weather.micro.microweather.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NormalDialog extends BaseDialog {

    @BindView(R.id.tv_dialog_title)
    TextView tv_dialog_title;
    @BindView(R.id.iv_dialog_icon)
    ImageView iv_dialog_icon;
    @BindView(R.id.iv_dialog_icon_bg)
    CircleImageView iv_dialog_icon_bg;

    @BindView(R.id.tv_dialog_content)
    TextView tv_dialog_content;

    @BindView(R.id.btn_cancel)
    TextView btn_cancel;

    @BindView(R.id.btn_ok)
    TextView btn_ok;

    OnButtonClickListener mListener;


    /**
     * layoutId must contain every view id bound above, because the binding step in the base
     * constructor requires each of them.
     */
    public NormalDialog(Context ctx, int layoutId) {
        super(ctx, layoutId);
    }

    @Override
    public BaseDialog show() {
        return super.show();
    }

    @Override
    public BaseDialog dismiss() {
        return super.dismiss();
    }

    public NormalDialog setTitle(String title){
        tv_dialog_title.setText(title);
        return this;
    }

    public NormalDialog setContent(String content){
        tv_dialog_content.setText(content);
        return this;
    }

    /**
     * LinkMovementMethod lets clickable spans inside the text react to taps; the String overload
     * leaves the movement method unchanged.
     */
    public NormalDialog setContent(SpannableString content){
        tv_dialog_content.setText(content);
        tv_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public NormalDialog setContentGravity(int gravity){
        tv_dialog_content.setGravity(gravity);
        return this;
    }

    /**
     * Setting the label also forces the button visible, so a button whose label is never set keeps
     * the visibility it has in the layout.
     */
    public NormalDialog setCancelText(String cancelText){
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setText(cancelText);
        return this;
    }

    public NormalDialog setOkText(String okText){
        btn_ok.setVisibility(View.VISIBLE);
        btn_ok.setText(okText);
        return this;
    }

    public NormalDialog setOnButtonClickListener(OnButtonClickListener listener){
        mListener = listener;
        return this;
    }

    /**
     * Both buttons route here; with no listener set, taps are ignored.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if(mListener!=null){
                    mListener.onClickCancel();
                }
                break;
            case R.id.btn_ok:
                if(mListener!=null){
                    mListener.onClickOk();
                }
                break;
        }
    }

    public interface OnButtonClickListener{
        void onClickOk();
        void onClickCancel();
    }

}
