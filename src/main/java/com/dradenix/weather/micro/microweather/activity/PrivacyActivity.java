package com.dradenix.weather.micro.microweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradenix.weather.micro.microweather.R;
import com.ixrazo.common_library.base.BaseActivity;

/**
 * Shows one of the two documents: the user agreement for extra "type" 1, the privacy policy for 2.
 */
public class PrivacyActivity extends BaseActivity {

    public static final int TYPE_USER_AGREEMENT = 1;
    public static final int TYPE_PRIVACY_POLICY = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which applies the flag to the window.
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The binding only wires the back button, so the text views are looked up here.
        ButterKnife.bind(this);

        TextView tv_tools_bar_title = findViewById(R.id.tv_tools_bar_title);
        TextView tv_privacy_content = findViewById(R.id.tv_privacy_content);
        // A missing extra also shows the user agreement.
        int type = getIntent().getIntExtra("type", TYPE_USER_AGREEMENT);
        // Any other value falls back to the user agreement.
        if (type == TYPE_PRIVACY_POLICY) {
            tv_tools_bar_title.setText("隐私政策");
            tv_privacy_content.setText(R.string.privacy_policy);
        } else {
            tv_tools_bar_title.setText("用户协议");
            tv_privacy_content.setText(R.string.privacy_user_agreement);
        }
    }

    /**
     * Only closes the screen. The binding calls it for the back button.
     */
    public void onClick(View view) {
        finish();
    }
}
