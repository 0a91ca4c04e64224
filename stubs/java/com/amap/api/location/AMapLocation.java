// Stand-in for the AMap location SDK (com.amap.api.location): one fix with its address parts.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

	/** 0 = located; 12 = no permission; 4 = no fix available. */
	int errorCode;
	String country = "";
	String province = "";
	String city = "";
	String district = "";
	String street = "";
	String streetNum = "";
	String poiName = "";
	String address = "";

	public AMapLocation(String provider) {
		super(provider);
	}

	AMapLocation(Location fix) {
		super(fix);
	}

	void setAddress(Address a) {
		country = text(a.getCountryName());
		province = text(a.getAdminArea());
		city = text(a.getLocality());
		district = text(a.getSubLocality());
		street = text(a.getThoroughfare());
		streetNum = text(a.getSubThoroughfare());
		poiName = text(a.getFeatureName());
		address = a.getMaxAddressLineIndex() >= 0 ? text(a.getAddressLine(0)) : "";
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNum() {
		return streetNum;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddress() {
		return address;
	}
}
