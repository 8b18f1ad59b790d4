package com.ixrazo.common_library.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.ixrazo.common_library.utils.ToastUtils;

/**
 * Base of every screen. Subclasses pick the window style with setSteepStatusBar or
 * setAllowFullScreen before calling super.onCreate, which applies it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate has run.
     */
    protected Context mContext;
    private boolean isSteepStatusBar;
    private boolean isAllowFullScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are set on the window before any content view exists.
        if (isAllowFullScreen) {
            // Hides the status bar for this window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isSteepStatusBar) {
            steepStatusBar();
        }
        super.onCreate(savedInstanceState);
        // Null for anything that runs before this line, including work done inside super.onCreate
        // such as restoring fragments.
        mContext = this;
    }

    /**
     * Lets the content draw under a translucent status bar; below KitKat nothing changes.
     */
    private void steepStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat, API 19, on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Takes effect only when called before super.onCreate.
     */
    public void setSteepStatusBar(boolean isSteepStatusBar) {
        this.isSteepStatusBar = isSteepStatusBar;
    }

    /**
     * Takes effect only when called before super.onCreate.
     */
    public void setAllowFullScreen(boolean isAllowFullScreen) {
        this.isAllowFullScreen = isAllowFullScreen;
    }

    public void showToast(int resId) {
        // Both overloads use this activity as the context.
        ToastUtils.showToast(this, resId);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
