/*
 * Declares an empty class with no fields or methods, usable as a marker.
 */
package com.dormetix.yingshidq.ui.marketUtil;

public class MarketCommentEvent {
}
