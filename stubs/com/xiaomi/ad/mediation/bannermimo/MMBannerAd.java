/*
 * Stand-in for a loaded banner. Showing it puts one plain placeholder view, a solid amber block,
 * into its container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();
    }

    private final ViewGroup container;
    private View view;

    public MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        if (view == null) {
            view = new View(container.getContext());
            view.setBackgroundColor(Color.rgb(255, 179, 0));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listener.onAdShow();
    }
}
