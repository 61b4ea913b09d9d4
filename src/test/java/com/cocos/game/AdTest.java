/*
 * Drives the game's ad calls through the bridge and checks two things: what comes back to the
 * script, and the banner views added to the activity's content view. script() idles the main
 * looper after each call, so stub loads posted there finish before the asserts run. A bare
 * JsbBridge.sendToNative leaves those loads pending. setAdId picks the ids that later loads use,
 * and an empty id makes every stub loader fail.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.lib.JsbBridge;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AdTest extends GameScript {
    /**
     * Expected banner sizes are recomputed from this width, with the same integer division as the
     * game.
     */
    private int displayWidth() {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Banner containers are children of the content view; the tests expect the first one at index
     * 0.
     */
    private ViewGroup bannerContainer(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void rewardVideoRewardsThenCloses() {
        // No setAdId is sent, so the default video id is used; the stub loads it and reports the
        // reward before the close.
        script("showVideoAd", "");
        assertEquals(Arrays.asList("showVideoAdCallBack true", "showVideoAdCallBack adClose"), toScript);
    }

    @Test
    public void setAdIdChoosesTheIdsLaterLoadsUse() {
        // An empty id in each list makes the video, interstitial and banner loads all fail.
        script("setAdId", "{\"video\":[\"\"],\"screen\":[\"\"],\"banner\":[\"\"]}");
        script("showVideoAd", "");
        script("showInterstitialAd", "");
        script("getBannerAd", "{\"adViewKey\":\"home\",\"width\":80,\"bottom\":10}");
        // Each ad kind answers exactly once, with its failure.
        assertEquals(3, toScript.size());
        assertTrue(toScript.get(0).startsWith("showVideoAdCallBack 广告加载失败:MMAdError"));
        assertTrue(toScript.get(1).startsWith("showInterstitialAdCallBack 加载广告失败:MMAdError"));
        // A failed banner load still answers, with bannerIndex -1 under the caller's key.
        assertEquals("getBannerAdCallBack {\"adViewKey\":\"home\",\"bannerIndex\":-1}", toScript.get(2));
    }

    @Test
    public void showRequestDuringLoadShowsOnceAfterIt() {
        JsbBridge.sendToNative("preLoadVideoAd", "");
        JsbBridge.sendToNative("showVideoAd", "");
        // The load is still on the looper, so the show request waits and nothing is sent yet.
        assertEquals(Collections.emptyList(), toScript);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling finishes the load, and the waiting show runs once: one reward and one close, not
        // two of each.
        assertEquals(Arrays.asList("showVideoAdCallBack true", "showVideoAdCallBack adClose"), toScript);
    }

    @Test
    public void preloadedVideoShowsWithoutASecondLoad() {
        // script() idles, so the preload completes here; a finished preload sends nothing.
        script("preLoadVideoAd", "");
        assertEquals(Collections.emptyList(), toScript);
        // The show is answered at once: no load is waiting on the looper.
        JsbBridge.sendToNative("showVideoAd", "");
        assertEquals(Arrays.asList("showVideoAdCallBack true", "showVideoAdCallBack adClose"), toScript);
    }

    @Test
    public void interstitialOpensThenCloses() {
        script("showInterstitialAd", "");
        assertEquals(Arrays.asList("showInterstitialAdCallBack open", "showInterstitialAdCallBack close"), toScript);
    }

    @Test
    public void getBannerAddsContainerAtTheBottom() {
        script("setAdId", "{\"video\":[],\"screen\":[],\"banner\":[\"b1\"]}");
        script("getBannerAd", "{\"adViewKey\":\"home\",\"width\":80,\"bottom\":10}");
        assertEquals(Collections.singletonList("getBannerAdCallBack {\"adViewKey\":\"home\",\"bannerIndex\":0}"), toScript);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer(0).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Width is a percentage of the display: 80 on a 1000-pixel display gives 800 wide, then
        // 800 * 20 / 100 = 160 high.
        assertEquals(displayWidth() * 80 / 100, params.width);
        assertEquals(params.width * 20 / 100, params.height);
        assertEquals(10, params.bottomMargin);
    }

    @Test
    public void loadedBannersAreHandedOutInTurn() {
        script("setAdId", "{\"video\":[],\"screen\":[],\"banner\":[\"b1\",\"b2\"]}");
        for (int i = 0; i < 5; i++) {
            script("getBannerAd", "{\"adViewKey\":\"k\",\"width\":50,\"bottom\":0}");
        }
        // With two loaded banners, five requests cycle through indices 0, 1, 0, 1, 0.
        int[] expected = {0, 1, 0, 1, 0};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("getBannerAdCallBack {\"adViewKey\":\"k\",\"bannerIndex\":" + expected[i] + "}", toScript.get(i));
        }
    }

    @Test
    public void bannersRequestedTogetherGetTheirOwnIndices() {
        script("setAdId", "{\"video\":[],\"screen\":[],\"banner\":[\"b1\",\"b2\"]}");
        // This request is not idled, so its load is still pending when the second one is sent;
        // each must keep its own key and index.
        JsbBridge.sendToNative("getBannerAd", "{\"adViewKey\":\"a\",\"width\":50,\"bottom\":0}");
        script("getBannerAd", "{\"adViewKey\":\"b\",\"width\":50,\"bottom\":0}");
        assertEquals(Arrays.asList("getBannerAdCallBack {\"adViewKey\":\"a\",\"bannerIndex\":0}",
                "getBannerAdCallBack {\"adViewKey\":\"b\",\"bannerIndex\":1}"), toScript);
    }

    @Test
    public void bannerShowsHidesAndShowsAgain() {
        script("setAdId", "{\"video\":[],\"screen\":[],\"banner\":[\"b1\"]}");
        script("getBannerAd", "{\"adViewKey\":\"home\",\"width\":80,\"bottom\":10}");
        ViewGroup container = bannerContainer(0);
        // Showing applies the new width and bottom to the same container.
        script("showBannerAd", "{\"bannerIndex\":0,\"width\":50,\"bottom\":20}");
        assertEquals(View.VISIBLE, container.getVisibility());
        // One child: the shown banner adds its placeholder view once.
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(displayWidth() * 50 / 100, params.width);
        assertEquals(20, params.bottomMargin);

        script("hideBannerAd", "0");
        assertEquals(View.INVISIBLE, container.getVisibility());
        // -1, the index of a failed load, is ignored.
        script("hideBannerAd", "-1");
        script("showBannerAd", "{\"bannerIndex\":-1,\"width\":50,\"bottom\":20}");
        assertEquals(View.INVISIBLE, container.getVisibility());
        script("showBannerAd", "{\"bannerIndex\":0,\"width\":50,\"bottom\":20}");
        assertEquals(View.VISIBLE, container.getVisibility());
        // Showing again after a hide does not add a second view.
        assertEquals(1, container.getChildCount());
    }
}
