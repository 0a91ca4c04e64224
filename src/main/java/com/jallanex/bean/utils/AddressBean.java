/*
 * Stores one address as eight strings and an array of formatted lines, with plain getters and
 * setters that convert nothing. Unset fields read null.
 */
package com.jallanex.bean.utils;

import java.io.Serializable;

/**
 * A located address, sent as the cur_pos JSON of a new post.
 */
public class AddressBean implements Serializable {

	/**
	 * street and thoroughfare are separate fields, and nothing here merges or checks them.
	 */
	private String street;
	private String thoroughfare;
	private String country;
	/**
	 * The country code is held as given, with no case or length check.
	 */
	private String countryCode;
	private String city;
	private String name;
	private String subLocality;
	private String state;
	/**
	 * The getter returns this array itself, so writing into it changes this bean. The setter
	 * likewise keeps the caller's array rather than a copy.
	 */
	private String[] formattedAddressLines;

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getThoroughfare() {
		return thoroughfare;
	}

	public void setThoroughfare(String thoroughfare) {
		this.thoroughfare = thoroughfare;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubLocality() {
		return subLocality;
	}

	public void setSubLocality(String subLocality) {
		this.subLocality = subLocality;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String[] getFormattedAddressLines() {
		return formattedAddressLines;
	}

	public void setFormattedAddressLines(String[] formattedAddressLines) {
		this.formattedAddressLines = formattedAddressLines;
	}
}
