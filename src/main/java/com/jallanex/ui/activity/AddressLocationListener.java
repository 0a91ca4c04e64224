/*
 * Turns a location fix into the ShortVideoSendActivity fields latitude, longitude and curPos,
 * where curPos is a JSON-serialized AddressBean. A successful fix stops location updates, resets
 * the activity's retry counter flag and fills every AddressBean field, using an empty string
 * wherever the fix lacks a value. Error codes 2, 4, 6 and 11 are retried until flag reaches 2, and
 * a null fix stops updates at once. Both failure paths leave curPos as "{}" and both coordinates
 * as "0". Any other non-zero error code changes nothing.
 */
package com.jallanex.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jallanex.bean.utils.AddressBean;
import com.jallanex.utils.JsonUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.StringUtils;

class AddressLocationListener implements AMapLocationListener {

    final ShortVideoSendActivity activity;

    AddressLocationListener(ShortVideoSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Once a fix is accepted, updates are stopped and flag goes back to 0, so the
                // retry count starts over.
                activity.stopLocation();
                activity.flag = 0;

                activity.latitude = String.valueOf(amapLocation.getLatitude());
                activity.longitude = String.valueOf(amapLocation.getLongitude());

                AddressBean ad = new AddressBean();
                if (!StringUtils.isEmpty(amapLocation.getStreet())) {
                    ad.setStreet(amapLocation.getStreet());
                    if (!StringUtils.isEmpty(amapLocation.getStreetNum())) {
                        // Thoroughfare joins street and street number with no separator, e.g.
                        // street "Main Rd" and number "12" give "Main Rd12"; without a number it
                        // is the street alone.
                        ad.setThoroughfare(amapLocation.getStreet() + amapLocation.getStreetNum());
                    } else {
                        ad.setThoroughfare(amapLocation.getStreet());
                    }
                } else {
                    ad.setStreet("");
                    ad.setThoroughfare("");
                }

                if (!StringUtils.isEmpty(amapLocation.getCountry())) {
                    ad.setCountry(amapLocation.getCountry());
                    // Only a country equal to the literal "中国" maps to "CN"; any other non-empty
                    // country gets the other fixed literal instead of a country code.
                    if (amapLocation.getCountry().equals("中国")) {
                        ad.setCountryCode("CN");
                    } else {
                        ad.setCountryCode("国外");
                    }
                } else {
                    ad.setCountry("");
                    ad.setCountryCode("");
                }

                if (!StringUtils.isEmpty(amapLocation.getCity())) {
                    ad.setCity(amapLocation.getCity());
                } else {
                    ad.setCity("");
                }

                if (!StringUtils.isEmpty(amapLocation.getPoiName())) {
                    ad.setName(amapLocation.getPoiName());
                } else {
                    ad.setName("");
                }

                if (!StringUtils.isEmpty(amapLocation.getDistrict())) {
                    ad.setSubLocality(amapLocation.getDistrict());
                } else {
                    ad.setSubLocality("");
                }

                if (!StringUtils.isEmpty(amapLocation.getProvince())) {
                    ad.setState(amapLocation.getProvince());
                } else {
                    ad.setState("");
                }

                if (!StringUtils.isEmpty(amapLocation.getAddress())) {
                    // The full address is stored as a one-element array; an empty address still
                    // yields one element holding an empty string, never an empty array.
                    ad.setFormattedAddressLines(new String[]{amapLocation.getAddress()});
                } else {
                    ad.setFormattedAddressLines(new String[]{""});
                }

                activity.curPos = JsonUtils.toJson(ad);
                LogUtils.logError("BDLocation", activity.curPos);
            } else if (amapLocation.getErrorCode() == 2 || amapLocation.getErrorCode() == 4 || amapLocation.getErrorCode() == 6 || amapLocation.getErrorCode() == 11) {
                // retry a couple of times before giving up on the location
                if (activity.flag < 2) {
                    // Failures with codes 2, 4, 6 or 11 are counted in flag. At flag 0 and 1
                    // location keeps running, and on the third such failure it is stopped; every
                    // pass clears the position either way.
                    activity.flag++;
                    activity.curPos = "{}";
                    activity.latitude = "0";
                    activity.longitude = "0";
                } else {
                    activity.stopLocation();
                    activity.curPos = "{}";
                    activity.latitude = "0";
                    activity.longitude = "0";
                }
            }
        } else {
            activity.curPos = "{}";
            activity.latitude = "0";
            activity.longitude = "0";
            activity.stopLocation();
        }
    }

}
