package com.jallanex.bean.my;

/**
 * Reply of withdraw. Nothing in it is read.
 */
public class OrderPayBean {
}
