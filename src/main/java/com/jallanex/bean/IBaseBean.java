package com.jallanex.bean;

/**
 * Marker type for beans handed to list callbacks.
 */
public interface IBaseBean {
}
