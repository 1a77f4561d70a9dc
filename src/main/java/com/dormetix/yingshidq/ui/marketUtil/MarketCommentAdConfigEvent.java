package com.dormetix.yingshidq.ui.marketUtil;

/**
 * 评论去广告成功，再次请求广告配置成功，关闭页面
 */
public class MarketCommentAdConfigEvent {
}
