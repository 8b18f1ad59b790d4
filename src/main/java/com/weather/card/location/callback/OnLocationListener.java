/*
 * Callbacks for one location attempt: start, a fix, or an error text.
 */
package com.weather.card.location.callback;

import com.amap.api.location.AMapLocation;

public interface OnLocationListener {
    void onLocationStart();
    void onLocationSuccess(AMapLocation location);
    void onLocationFaild(String erroInfo);
}
