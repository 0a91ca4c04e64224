/*
 * Home-screen location listener: on each AMap callback it logs the address, or "error" when the
 * address is null, and then has the grab-order fragment stop locating.
 */
package com.jallanex.ui.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jallanex.utils.LogUtils;

/***首页地址监听***/
class HomeLocationListener implements AMapLocationListener {
    final GrabOrderFragment fragment;

    HomeLocationListener(GrabOrderFragment f){
    fragment = f;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if(amapLocation!=null){
            LogUtils.logError("IOP", " home location   "
                    + (amapLocation.getAddress() == null ? "error" : amapLocation.getAddress()));
        }
        // Runs even when amapLocation is null, so a failed fix also ends locating.
        fragment.stopLocation();
    }
}
