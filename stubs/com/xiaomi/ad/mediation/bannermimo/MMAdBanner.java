/*
 * Stand-in for the ad SDK's banner loader. A banner loads for any non-empty ad id, into the
 * container the settings name; the answer comes on the main looper, as the real one comes after
 * its network call.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    private final String adId;

    public MMAdBanner(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adId == null || adId.isEmpty()) {
                    listener.onBannerAdLoadError(new MMAdError(-1, "no ad id"));
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer())));
                }
            }
        });
    }
}
