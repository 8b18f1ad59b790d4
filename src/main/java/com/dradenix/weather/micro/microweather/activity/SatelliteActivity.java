/*
 * Shows a vertical list of satellite cloud images from a JSON response fetched through NetRequest.
 * When a copy stored today is in SPUtils, that copy is used instead of a new request. One listener
 * handles both the cached data and the network callbacks; it parses the JSON into SatelliteBean,
 * builds the adapter and saves the raw JSON with a timestamp for later loads. Tapping a list item
 * scales up a full-screen PhotoView overlay showing that image. Tapping the image or pressing back
 * closes the overlay before the activity itself can close.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.dradenix.weather.micro.microweather.R;
import com.dradenix.weather.micro.microweather.beans.SatelliteBean;
import com.dradenix.weather.micro.microweather.beans.SatelliteData;
import com.dradenix.weather.micro.microweather.constant.Constant;
import com.dradenix.weather.micro.microweather.utils.StatisticsManager;
import com.dradenix.weather.micro.weather.net.NetRequest;
import com.ixrazo.common_library.base.BaseActivity;
import com.ixrazo.common_library.utils.SPUtils;
import com.ixrazo.common_library.utils.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SatelliteActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.tv_tools_bar_title)
    TextView tv_tools_bar_title;
    @BindView(R.id.iv_tools_bar_right)
    ImageView iv_tools_bar_right;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.iv_big_img)
    PhotoView iv_big_img;
    @BindView(R.id.rlv_big_img)
    RelativeLayout rlv_big_img;

    /**
     * Null until the first successful load, when it is assigned and gets this activity as its item
     * click listener.
     */
    private CommonAdapter commonAdapter;
    /**
     * The parsed response, which onItemClick uses to look up the image URL for a tapped position.
     */
    private SatelliteBean satelliteBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setSteepStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite);
        ButterKnife.bind(this);

        tv_tools_bar_title.setText(R.string.weather_img);
        iv_tools_bar_right.setVisibility(View.GONE);

        // Runs after binding, because the listener's callbacks change the bound views.
        loadImg();
        StatisticsManager.addEvent(this, "卫星云图展示");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image overlay; only a second press leaves the screen.
        if (rlv_big_img.getVisibility() == View.VISIBLE) {
            rlv_big_img.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The cached path calls onRequestSuccess directly, so onRequestStart runs only for real
     * network requests.
     */
    NetRequest.OnNetWorkResultListener listener = new NetRequest.OnNetWorkResultListener() {
        @Override
        public void onRequestStart() {
            progress_bar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onRequestSuccess(String json) {
            progress_bar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Replaces the stored bean on every success, and the new adapter below is built from
            // the new data.
            satelliteBean = new Gson().fromJson(json, SatelliteBean.class);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // A new adapter and layout manager are installed on each success, replacing any
            // earlier ones.
            recyclerView.setAdapter(commonAdapter = new CommonAdapter<SatelliteData>(mContext, R.layout
                    .item_sate, satelliteBean.getData()) {
                @Override
                protected void convert(ViewHolder holder, SatelliteData satelliteData, int position) {
                    Glide.with(mContext).load(satelliteData.getPic()).into((ImageView) holder.getView(R.id
                            .iv_img));
                }
            });
            commonAdapter.setOnItemClickListener(SatelliteActivity.this);
            // The raw JSON and the current time are saved, and loadImg compares that time with
            // today before reusing the JSON.
            SPUtils.putString(Constant.SATELLITE_IMAGE_DATA, json);
            SPUtils.putLong(Constant.SATELLITE_IMAGE_TIME, System.currentTimeMillis());
        }

        @Override
        public void onRequestFaild(String errorMsg) {
            progress_bar.setVisibility(View.GONE);
            // On failure, the list is shown again with whatever it held before, and a toast
            // reports the error.
            recyclerView.setVisibility(View.VISIBLE);
            showToast(getString(R.string.request_error));
        }
    };

    // Reuses the cached response when it was stored today, otherwise requests it again
    private void loadImg() {
        long lastTime = SPUtils.getLong(Constant.SATELLITE_IMAGE_TIME, 0);
        String data = SPUtils.getString(Constant.SATELLITE_IMAGE_DATA, null);
        // Both the timestamp and the data are needed to use the cache; a missing string always
        // leads to a new request.
        if (TimeUtils.isToday(lastTime) && data != null) {
            listener.onRequestSuccess(data);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("version", "v8");
            params.put("appid", "YOUR_APP_ID");
            params.put("appsecret", "YOUR_APP_SECRET");
            // The listener receives the start, success and failure callbacks for this request.
            NetRequest.request("https://www.tianqiapi.com/api/", params, listener);
        }
    }

    @OnClick({R.id.iv_tools_bar_left, R.id.iv_big_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tools_bar_left:
                onBackPressed();
                break;
            case R.id.iv_big_img:
                endImageAnimation();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores negative positions, which RecyclerView reports for a row no longer in the
        // adapter.
        if (position >= 0) {
            // The overlay starts growing before Glide has loaded the full image into it.
            enterImageAnimation();
            Log.i("rqq", "saa");
            Glide.with(mContext).load(satelliteBean.getData().get(position).getPic()).into
                    (iv_big_img);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    private void enterImageAnimation() {
        rlv_big_img.setVisibility(View.VISIBLE);
        // Grows the overlay from size 0 to full size around the parent's centre over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation
                .RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
        scaleAnimation.setDuration(300);
        rlv_big_img.startAnimation(scaleAnimation);
    }

    private void endImageAnimation() {
        // Shrinks the overlay from full size to 0 around the same centre point.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation
                .RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay is hidden only when the animation ends, so the shrink stays visible
                // until it finishes.
                rlv_big_img.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlv_big_img.startAnimation(scaleAnimation);
    }
}
