/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.jallanex.bean;

public class NullBean {

}
