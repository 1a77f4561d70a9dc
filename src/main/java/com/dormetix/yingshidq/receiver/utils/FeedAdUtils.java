/*
 * Builds a plain vertical box for a self-rendered feed ad and returns it for the caller to place;
 * the ad SDK is told which of its views belong to the ad.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Collections;

/**
 * Lays out a self-rendered feed ad: its title and description; a tap on either reports a click.
 */
public class FeedAdUtils {

    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(24, 16, 24, 16);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        title.setTextColor(Color.WHITE);
        TextView description = new TextView(activity);
        description.setText(ad.getDescription());
        description.setTextColor(Color.LTGRAY);
        box.addView(title);
        box.addView(description);
        // Registers the box as the ad's container, the title as its click view and the description
        // as its creative view; listener hears the ad's interactions.
        ad.registerViewForInteraction(box, Collections.singletonList(title), Collections.singletonList(description), listener);
        return box;
    }
}
