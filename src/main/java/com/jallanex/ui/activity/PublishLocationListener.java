/*
 * Turns AMap location callbacks into the latitude, longitude and extraJson fields that
 * PublishInformationActivity publishes with. A successful fix stops location, resets the retry
 * counter and serialises an AddressBean whose missing parts become empty strings. Retryable codes
 * let location keep running for two failures and stop it on the third, and a null callback stops
 * it at once.
 */
package com.jallanex.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jallanex.bean.utils.AddressBean;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;

class PublishLocationListener implements AMapLocationListener {
    final PublishInformationActivity activity;

    PublishLocationListener(PublishInformationActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills latitude, longitude and extraJson from a location fix. On the failure paths handled
     * here they fall back to "{}" and "0". Error codes other than 0, 2, 4, 6 and 11 change
     * nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            int errorCode = aMapLocation.getErrorCode();
            // Stopping on the first good fix ends the session. Resetting the counter makes later
            // failures count from zero again.
            if (errorCode == 0) {//定位成功
                activity.stopLocation();
                activity.locationRetryCount = 0;//初始化定位次数
                activity.latitude = String.valueOf(aMapLocation.getLatitude());//纬度
                activity.longitude = String.valueOf(aMapLocation.getLongitude());//经度
                AddressBean addressBean = new AddressBean();
                // Thoroughfare joins street and number with no separator, e.g. "X Road" and "12"
                // give "X Road12"; with no number it is the street alone.
                if (!StringUtils.isEmpty(aMapLocation.getStreet())) {
                    addressBean.setStreet(aMapLocation.getStreet());
                    if (!StringUtils.isEmpty(aMapLocation.getStreetNum())) {
                        addressBean.setThoroughfare(aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    } else {
                        addressBean.setThoroughfare(aMapLocation.getStreet());
                    }
                } else {
                    addressBean.setStreet("");
                    addressBean.setThoroughfare("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getCountry())) {
                    addressBean.setCountry(aMapLocation.getCountry());
                    // Only the exact name "中国" maps to "CN"; any other non-empty country gets the
                    // literal "国外" as its code.
                    if (aMapLocation.getCountry().equals("中国")) {
                        addressBean.setCountryCode("CN");
                    } else {
                        addressBean.setCountryCode("国外");
                    }
                } else {
                    addressBean.setCountry("");
                    addressBean.setCountryCode("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getCity())) {
                    addressBean.setCity(aMapLocation.getCity());
                } else {
                    addressBean.setCity("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getPoiName())) {
                    addressBean.setName(aMapLocation.getPoiName());
                } else {
                    addressBean.setName("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getDistrict())) {
                    addressBean.setSubLocality(aMapLocation.getDistrict());
                } else {
                    addressBean.setSubLocality("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getProvince())) {
                    addressBean.setState(aMapLocation.getProvince());
                } else {
                    addressBean.setState("");
                }
                if (!StringUtils.isEmpty(aMapLocation.getAddress())) {
                    // The full address is stored as a one-element array; an empty address still
                    // gives one empty line, never an empty array.
                    String[] addressLines = {aMapLocation.getAddress()};
                    addressBean.setFormattedAddressLines(addressLines);
                } else {
                    String[] addressLines = {""};
                    addressBean.setFormattedAddressLines(addressLines);
                }
                activity.extraJson = JsonUtils.toJson(addressBean);
                // If serialisation comes back empty, an empty JSON object is sent instead.
                if (StringUtils.isEmpty(activity.extraJson)) {
                    activity.extraJson = "{}";
                }
                LogUtils.logError("BDLocation", activity.extraJson);
            } else if (errorCode == 2 || errorCode == 4 || errorCode == 6 || errorCode == 11) {
                // The counter starts at 0, so the first two failures raise it to 1 and 2 and
                // location keeps running. The third failure takes the else branch and stops it. A
                // later successful fix overwrites these placeholders.
                if (activity.locationRetryCount < 2) {
                    activity.locationRetryCount++;
                    activity.extraJson = "{}";
                    activity.latitude = "0";//纬度
                    activity.longitude = "0";//经度
                } else {
                    activity.stopLocation();
                    activity.extraJson = "{}";
                    activity.latitude = "0";//纬度
                    activity.longitude = "0";//经度
                }
            }
        } else {
            // A null location gets no retry: placeholders are written and location stops at once.
            activity.extraJson = "{}";
            activity.latitude = "0";//纬度
            activity.longitude = "0";//经度
            activity.stopLocation();
        }
    }
}
