/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each view by id under
 * a root view and fills the activity's four annotated fields. It also attaches listeners that pass
 * clicks to onClick and checked changes to onCheck. Every view that gets a listener is also kept
 * in a private field here, so unbind can detach the listener and drop the reference later. unbind
 * clears the activity's fields and may run only once.
 */
package com.dradenix.weather.micro.microweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.weather.micro.microweather.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view2131230991;
    private View view2131230952;
    private View view2131230951;
    private View view2131230842;
    private View view2131230758;
    private View view2131230757;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no root given, the search covers the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_tools_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_tools_bar_title, "field 'tv_tools_bar_title'", TextView.class);
        // If the id is missing, findRequiredView fails with an error that includes this
        // description string, so a layout without this view breaks at bind time. This view is both
        // a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_default_city, "field 'tv_default_city' and method 'onClick'");
        // castView fails if the found view is not a TextView.
        target.tv_default_city = Utils.castView(view, R.id.tv_default_city, "field 'tv_default_city'", TextView.class);
        view2131230991 = view;
        // Clicks go through a debouncing listener, which filters rapid repeated clicks before
        // target.onClick is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_simple, "field 'switch_simple' and method 'onCheck'");
        target.switch_simple = Utils.castView(view, R.id.switch_simple, "field 'switch_simple'", SwitchCompat.class);
        view2131230952 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheck(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_location, "field 'switch_location' and method 'onCheck'");
        target.switch_location = Utils.castView(view, R.id.switch_location, "field 'switch_location'", SwitchCompat.class);
        view2131230951 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheck(buttonView, isChecked);
            }
        });
        // The toolbar back icon and the two buttons below only have a method binding, so they are
        // stored here for unbind and not on the activity.
        view = Utils.findRequiredView(source, R.id.iv_tools_bar_left, "method 'onClick'");
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_city, "method 'onClick'");
        view2131230758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about_us, "method 'onClick'");
        view2131230757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a later call fails at the check above even if the rest of
        // the method did not finish.
        this.target = null;

        target.tv_tools_bar_title = null;
        target.tv_default_city = null;
        target.switch_simple = null;
        target.switch_location = null;
        // Removing each listener stops the views from calling back into an activity whose fields
        // are now null.
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
        ((CompoundButton) view2131230952).setOnCheckedChangeListener(null);
        view2131230952 = null;
        ((CompoundButton) view2131230951).setOnCheckedChangeListener(null);
        view2131230951 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230758.setOnClickListener(null);
        view2131230758 = null;
        view2131230757.setOnClickListener(null);
        view2131230757 = null;
    }
}
