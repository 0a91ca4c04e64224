/*
 * Holds one optional StandardName per fixed resolution, each stored and returned unchanged. A
 * resolution the reply leaves out reads null, so a caller must check for null before calling
 * getName.
 */
package com.jallanex.bean.product;

import java.io.Serializable;

/**
 * Display names of the video resolutions (D144P..D1080P), each as {"name":..}.
 */
public class VideoStandardBean implements Serializable {

	/**
	 * Adding a resolution means adding a new field with its own getter and setter, since there is
	 * no map or list to extend.
	 */
	private StandardName D144P;
	private StandardName D288P;
	private StandardName D360P;
	private StandardName D480P;
	private StandardName D720P;
	private StandardName D1080P;

	public StandardName getD144P() {
		return D144P;
	}

	public void setD144P(StandardName D144P) {
		this.D144P = D144P;
	}

	public StandardName getD288P() {
		return D288P;
	}

	public void setD288P(StandardName D288P) {
		this.D288P = D288P;
	}

	public StandardName getD360P() {
		return D360P;
	}

	public void setD360P(StandardName D360P) {
		this.D360P = D360P;
	}

	public StandardName getD480P() {
		return D480P;
	}

	public void setD480P(StandardName D480P) {
		this.D480P = D480P;
	}

	public StandardName getD720P() {
		return D720P;
	}

	public void setD720P(StandardName D720P) {
		this.D720P = D720P;
	}

	public StandardName getD1080P() {
		return D1080P;
	}

	public void setD1080P(StandardName D1080P) {
		this.D1080P = D1080P;
	}

	/**
	 * This is a static nested class, so it can be built and serialized without an outer
	 * VideoStandardBean. It holds one name string.
	 */
	public static class StandardName implements Serializable {

		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
