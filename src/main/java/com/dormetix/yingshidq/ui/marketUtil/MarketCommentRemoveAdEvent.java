package com.dormetix.yingshidq.ui.marketUtil;

/**
 * 关闭评论去广告位置
 */
public class MarketCommentRemoveAdEvent {
}
