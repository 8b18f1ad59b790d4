/*
 * Serves WeatherFragment pages to a pager from a list the adapter holds by reference.
 * updateFragments swaps that list and notifies the pager. Because getItemPosition returns
 * POSITION_NONE, the pager then drops every page and asks getItem again, so swapped-in fragments
 * are shown. A list that ListUtils reports empty yields zero pages.
 */
package com.dradenix.weather.micro.microweather.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dradenix.weather.micro.microweather.fragment.WeatherFragment;
import com.ixrazo.common_library.utils.ListUtils;

import java.util.List;

public class WeathrerFragmentAdapter extends FragmentStatePagerAdapter {


    List<WeatherFragment> fragments;

    public WeathrerFragmentAdapter(FragmentManager fm, List<WeatherFragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is empty, but getCount is then zero, so the pager does not
        // request a position.
        return ListUtils.isEmpty(fragments) ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        super.destroyItem(container, position, object);
    }

    public void updateFragments(List<WeatherFragment> fragments) {
        // Only the reference is stored, so later edits the caller makes to this list are seen by
        // getItem and getCount.
        this.fragments = fragments;
        notifyDataSetChanged();

    }


    // 始终返回 POSITION_NONE，使 notifyDataSetChanged 后所有页面重新创建
    @Override
    public int getItemPosition(@NonNull Object object) {

        return POSITION_NONE;
    }


}
