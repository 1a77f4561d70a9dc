package com.dormetix.yingshidq.bean;

/**
 * An entry of the (unused) event lists of the home and classify tabs.
 */
public class EventBean {
}
