package com.dormetix.yingshidq.bean;

/**
 * A chosen tag of the home and classify tabs (kept in lists that are never filled).
 */
public class SelectTagBean {
}
