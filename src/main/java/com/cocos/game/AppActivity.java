/*
 * Hosts the Cocos game on Android and acts as the native end of a string-keyed message bridge with
 * the game script. Script messages arrive through the JsbBridge callback, are moved onto the UI
 * thread and dispatched by funcType to handlers for privacy consent, login, ad ids, rewarded
 * video, interstitial and banner ads, and vibration. Results go back through sendToScript, which
 * posts them to the game thread. Ad state lives in instance fields reached through the static app
 * reference set in onCreate, so every bridge entry point assumes onCreate has run. Lifecycle
 * events are forwarded to SDKWrapper, and the back key opens the platform exit dialog instead of
 * finishing the activity.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridge;
import com.cocos.service.SDKWrapper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends CocosActivity {
    /**
     * Set in onCreate and used by every listener and bridge handler to reach this activity's ad
     * fields and helpers.
     */
    private static AppActivity app;
    /**
     * The jsFuncType_ values are the message types this activity sends to the script; the script
     * side must listen under these exact strings.
     */
    private static String jsFuncType_login = "login";
    private static String jsFuncType_showInterstitialAdCallBack = "showInterstitialAdCallBack";
    private static String jsFuncType_getBannerAdCallBack = "getBannerAdCallBack";
    private static String jsFuncType_showVideoAdCallBack = "showVideoAdCallBack";
    private static String jsFuncType_initAdResult = "initAdResult";
    /**
     * The nativeFuncType_ values are the message types the setOnScript dispatcher accepts; any
     * other funcType is ignored without a reply.
     */
    private static String nativeFuncType_privacyAgreed = "privacyAgreed";
    private static String nativeFuncType_setAdId = "setAdId";
    private static String nativeFuncType_showVideoAd = "showVideoAd";
    private static String nativeFuncType_preLoadVideoAd = "preLoadVideoAd";
    private static String nativeFuncType_showInterstitialAd = "showInterstitialAd";
    private static String nativeFuncType_getBannerAd = "getBannerAd";
    private static String nativeFuncType_showBannerAd = "showBannerAd";
    private static String nativeFuncType_hideBannerAd = "hideBannerAd";

    private static String nativeFuncType_vibrate = "vibrate";

    /**
     * The loader objects for the rewarded video and interstitial ads; each is replaced on every
     * load and set to null by its destroy method.
     */
    private MMAdRewardVideo rewardVideo;
    private MMAdFullScreenInterstitial interstitial;

    private MMAdConfig videoAdConfig;
    private String videoAdId = "YOUR_VIDEO_AD_ID";
    /**
     * True from the start of loadVideoAd until its load callback fires, so a show request during a
     * load only sets isLoadShowVideoAd instead of starting a second load.
     */
    private Boolean isLoadingVideoAd = false;
    private MMRewardVideoAd rewardVideoAd;
    /**
     * Set when the script asked to show a video that was not ready yet; the load callback shows
     * the ad at once if it is set, then clears it.
     */
    private Boolean isLoadShowVideoAd = false;

    private MMAdConfig interstitialAdConfig;
    private String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";
    private MMFullScreenInterstitialAd interstitialAd;

    /**
     * Banner ids from setAdId; its length caps how many banners getBannerAd will load before it
     * starts reusing loaded ones.
     */
    private JSONArray bannerAdIdList = new JSONArray();
    /**
     * Next loaded banner index handed out once every banner id has a loaded ad; it wraps back to 0
     * after the last one.
     */
    private int curBannerIndex = 0;
    /**
     * bannerAdList, bannerContainerList and bannerFrameLayoutList are parallel lists appended
     * together in the load callback, so one index addresses the ad, its container and its layout
     * params.
     */
    private ArrayList<MMBannerAd> bannerAdList = new ArrayList<>();
    private ArrayList<ViewGroup> bannerContainerList = new ArrayList<>();
    private ArrayList<FrameLayout.LayoutParams> bannerFrameLayoutList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDKWrapper is initialised before app is set and the bridge callback is registered, so
        // the wrapper is ready before any script command can arrive.
        SDKWrapper.shared().init(this);
        app = this;
        // Registers the JsbBridge callback; until this runs, script messages have no native
        // handler.
        myInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // SDKWrapper is torn down only when this activity is the root of its task; otherwise the
        // method returns after the superclass cleanup.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.shared().onDestroy();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key by returning true keeps the default finish from running; leaving
        // the game goes only through the exit dialog in onExitGame.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onExitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onExitGame(){
        // Any exit code other than 10001 leaves the game running, so dismissing the dialog just
        // returns to play.
        MiCommplatform.getInstance().miAppExit(app, new OnExitListner(){
            @Override
            public void onExit(int code) {
                // 10001: the user confirmed leaving the game
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }
    private void myInit(){
        setOnScript();
    }
    public void login() {
        // Type 0 is treated as a successful login; any other type sends nothing to the script, so
        // the script gets no login reply on failure or cancel.
        MiCommplatform.getInstance().miLogin( app, new OnLoginProcessListener() {
            public void finishLoginProcess(int type, MiAccountInfo info) {
                if (0 == type) {
                    String uid = info.getUid();
                    String sessionId = info.getSessionId();
                    String nickname = info.getNikename();
                    // The reply is a JSON string with uid, sessionId and nikename keys, the last
                    // spelled as written here, which the script must read under the same names.
                    JSONObject userInfoJsonObject = new JSONObject();
                    try {
                        userInfoJsonObject.put("uid", uid);
                        userInfoJsonObject.put("sessionId", sessionId);
                        userInfoJsonObject.put("nikename", nickname);
                        app.sendToScript(jsFuncType_login, userInfoJsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
            }
        });
    }

    public void sendToScript(final String funcType, final String data) {
        // The bridge call is queued on the game thread rather than made on the caller's thread, so
        // UI-thread handlers and SDK listeners can all reply through this one method.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToScript(funcType, data);
            }
        });
    }

    public void setOnScript() {
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(final String funcType, final String data) {
                // Each command is handled on the UI thread, where the banner views are added and
                // the ad SDK calls are made.
                app.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expects data such as {"report":"1","login":"1"}; both default to "1", so
                        // if parsing fails the consent report and login still happen, and
                        // initAdSdk runs for every privacyAgreed message.
                        if (funcType.equals(nativeFuncType_privacyAgreed)){
                            String reportType = "1";
                            String loginType = "1";
                            try {
                                JSONObject obj = new JSONObject (data);
                                reportType = obj.getString("report");
                                loginType = obj.getString("login");
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                            if (reportType.equals("1")){
                                MiCommplatform.getInstance().onUserAgreed(app);
                            }
                            if (loginType.equals("1")) {
                                app.login();
                            }
                            app.initAdSdk();
                        }else if (funcType.equals(nativeFuncType_setAdId)){
                            app.setAdId(data);
                        }else if (funcType.equals(nativeFuncType_showVideoAd)){
                            // Three cases: a loaded ad is shown now; during a load the flag makes
                            // the load callback show it; with neither, the flag is set and a load
                            // starts that will show on arrival.
                            if (rewardVideoAd!=null){
                                isLoadShowVideoAd = false;
                                app.showVideoAd();
                            }else if (isLoadingVideoAd){
                                isLoadShowVideoAd = true;
                            }else {
                                isLoadShowVideoAd = true;
                                app.loadVideoAd();
                            }
                        }else if (funcType.equals(nativeFuncType_preLoadVideoAd)){
                            // Starts a load only if none is running and no ad is held, so an
                            // already loaded video is kept for the next show.
                            app.preLoadVideoAd();
                        }else if (funcType.equals(nativeFuncType_showInterstitialAd)){
                            // Every showInterstitialAd command triggers a fresh load, and the ad
                            // is shown as soon as it loads.
                            app.loadInterstitialAd();
                        }else if (funcType.equals(nativeFuncType_getBannerAd)) {
                            try {
                                // Expects data such as {"adViewKey":"k","width":90,"bottom":0}; on
                                // malformed data the exception is only printed and no
                                // getBannerAdCallBack reply is sent.
                                JSONObject obj = new JSONObject (data);
                                String adKey = obj.getString("adViewKey");
                                int width = obj.getInt("width");// 使用百分比宽度
                                int bottom = obj.getInt("bottom");
                                app.getBannerAd(adKey, width, bottom);
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                        }else if (funcType.equals(nativeFuncType_showBannerAd)){
                            try {
                                JSONObject obj = new JSONObject (data);
                                // bannerIndex should be a value previously returned by
                                // getBannerAdCallBack; width and bottom resize the banner the same
                                // way as in getBannerAd.
                                int bannerIndex = obj.getInt("bannerIndex");
                                int width = obj.getInt("width");
                                int bottom = obj.getInt("bottom");
                                app.showBannerAd(bannerIndex, width, bottom);
                            } catch (Exception e) {
                                e.printStackTrace ();
                            }
                        }else if (funcType.equals(nativeFuncType_hideBannerAd)) {
                            // Here data is the banner index as a plain decimal string, not JSON.
                            int bannerIndex = Integer.parseInt (data);
                            app.hideBannerAd(bannerIndex);
                        }else if (funcType.equals(nativeFuncType_vibrate)){
                            // data is the vibration length in milliseconds as a decimal string;
                            // devices without a vibrator do nothing.
                            Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
                            if(vibrator != null){
                                if(vibrator.hasVibrator()){
                                    vibrator.vibrate(Long.parseLong (data));
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Expects data such as {"video":[...],"screen":[...],"banner":[...]}. getJSONArray throws if a
     * key is missing or not an array, and all three are read before any field is set, so one bad
     * key leaves all previous ids in place. Only the first video and screen ids are used, while
     * the whole banner array replaces bannerAdIdList; an empty array keeps the current value.
     */
    public void setAdId(String data){
        try {
            JSONObject adIdObj = new JSONObject(data);
            JSONArray videoIdList = adIdObj.getJSONArray("video");
            JSONArray screenIdList = adIdObj.getJSONArray("screen");
            JSONArray bannerIdList = adIdObj.getJSONArray("banner");
            if(!(videoIdList==null||videoIdList.length()==0)){
                videoAdId = videoIdList.get(0).toString();
            }
            if(!(screenIdList==null||screenIdList.length()==0)){
                interstitialAdId = screenIdList.get(0).toString();
            }
            if(!(bannerIdList==null||bannerIdList.length()==0)){
                bannerAdIdList = bannerIdList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAdSdk() {

        // Debug logging of the ad SDK is turned off here.
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .build();
        // The outcome goes to the script as initAdResult: "true" on success, or "errorCode:"
        // followed by the failure code.
        MiMoNewSdk.init(getApplicationContext(), "YOUR_MIMO_APP_ID", "趣味叠叠乐", config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                app.sendToScript (jsFuncType_initAdResult,"true");
            }

            @Override
            public void onFailed(int code) {
                app.sendToScript(jsFuncType_initAdResult,"errorCode:"+code);
            }
        });
    }

    /**
     * Each call either loads one new banner for the next unused id or, once loaded banners reach
     * the id count, hands out an already loaded index in rotation. With 2 ids and 2 loaded banners
     * and curBannerIndex 0, calls return 0, then 1 (curBannerIndex becomes 2 and wraps to 0), then
     * 0 again. The reply always goes through getBannerAdCallBack with the caller's adViewKey.
     */
    public void getBannerAd(final String adViewKey, final int widthPercent, final int bottom){
        if (bannerAdList.size()>=bannerAdIdList.length()){
            int bannerIndex = curBannerIndex;
            curBannerIndex += 1;
            if (curBannerIndex>=bannerAdList.size()){
                curBannerIndex = 0;
            }
            app.getBannerAdCallBack(adViewKey, bannerIndex);
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        int displayWidth = display.getWidth();
        // widthPercent is a percentage of the display width and the height is fixed at 20% of the
        // ad width: on a 1080-pixel display with 90, adWidth is 972 and adHeight is 20*972/100 =
        // 194.
        final int adWidth = displayWidth*widthPercent/100;
        final int adHeight = 20*adWidth/100;
        final ViewGroup bannerContainer = new FrameLayout(app);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = adWidth;
        params.height = adHeight;
        params.bottomMargin = bottom;
        // The container is attached bottom-centered, lifted by bottom pixels, before the load
        // starts, so the SDK renders into a view that is already on screen.
        app.addContentView(bannerContainer, params);

        bannerContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = adWidth;
        adConfig.viewHeight = adHeight;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(app);
        // The request takes the banner id at the count of banners already loaded when it starts.
        final int bannerIndex = bannerAdList.size();
        String bannerId = "";
        try {
            bannerId = bannerAdIdList.getString(bannerIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MMAdBanner banner = new MMAdBanner(app, bannerId);
        banner.onCreate();
        banner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // An empty or null list sends no reply, so the script's request for this adViewKey
                // gets no answer.
                if (list != null && list.size() > 0) {
                    //单次显示一个banner
                    MMBannerAd bannerAd = list.get(0);
                    bannerAdList.add(bannerAd);
                    bannerContainerList.add(bannerContainer);
                    bannerFrameLayoutList.add(params);
                    // The index is where the ad was stored, as other requests may have loaded first.
                    app.getBannerAdCallBack(adViewKey, bannerAdList.size()-1);
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // Index -1 signals failure to the script; showBannerAd and hideBannerAd ignore it
                // because it fails their range check.
                app.getBannerAdCallBack(adViewKey, -1);//获取失败返回-1
            }
        });
    }

    /**
     * Replies with {"adViewKey":...,"bannerIndex":...}; echoing adViewKey lets the script match
     * the reply to its request when several banner loads overlap.
     */
    public void getBannerAdCallBack(String adViewKey, int bannerIndex){
        JSONObject obj = new JSONObject ();
        try {
            obj.put("adViewKey", adViewKey);
            obj.put("bannerIndex", bannerIndex);
        } catch (JSONException e) {
            throw new RuntimeException (e);
        }
        app.sendToScript(jsFuncType_getBannerAdCallBack, obj.toString());
    }

    public void showBannerAd(int bannerIndex, int widthPercent, int bottom){
        // The index must be in range of both the ad and container lists; out-of-range indexes,
        // including -1, are ignored without any reply.
        if ((0<=bannerIndex && bannerIndex<bannerAdList.size()) && (bannerIndex<bannerContainerList.size())){
            MMBannerAd bannerAd = bannerAdList.get(bannerIndex);
            ViewGroup bannerContainer = bannerContainerList.get(bannerIndex);
            FrameLayout.LayoutParams params = bannerFrameLayoutList.get(bannerIndex);
            if ((bannerAd!=null) && (bannerContainer!=null) && (params!=null)){
                // The listener methods are empty, so show, click and render failures are not
                // reported to the script.
                bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {}
                    @Override
                    public void onAdRenderFail(int i, String s) {}
                    @Override
                    public void onAdClicked() {}
                    @Override
                    public void onAdDismissed() {}
                });
                // Visibility is restored here because hideBannerAd only makes the container
                // invisible.
                bannerContainer.setVisibility(View.VISIBLE);
                Display display = getWindowManager().getDefaultDisplay();
                int displayWidth = display.getWidth();
                // Size is recomputed with the same formula as in getBannerAd and written into the
                // stored params object, so a banner can be shown at a different width or bottom
                // margin than when it was loaded.
                int adWidth = displayWidth*widthPercent/100;
                int adHeight = 20*adWidth/100;
                params.width = adWidth;
                params.height = adHeight;
                params.bottomMargin = bottom;
            }

        }
    }

    public void hideBannerAd(int bannerIndex){
        if ((0<=bannerIndex && bannerIndex<bannerAdList.size()) && (bannerIndex<bannerContainerList.size())){
            MMBannerAd bannerAd = bannerAdList.get(bannerIndex);
            ViewGroup bannerContainer = bannerContainerList.get(bannerIndex);
            if ((bannerAd!=null) && (bannerContainer!=null)){
                // INVISIBLE keeps the container's layout space, and the ad stays in the lists, so
                // the same index can be shown again later.
                bannerContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The guard matters because loadVideoAd destroys any held ad first; preloading while an ad is
     * held would throw that ad away.
     */
    protected void preLoadVideoAd() {
        if ( (!isLoadingVideoAd) && (rewardVideoAd==null) ) {
            app.loadVideoAd();
        }
    }

    protected void loadVideoAd() {

        // The flag is set before anything else so show requests arriving before the load callback
        // join this load instead of starting another.
        isLoadingVideoAd = true;
        app.destroyVideoAd();

        videoAdConfig = new MMAdConfig();
        videoAdConfig.supportDeeplink = true;
        videoAdConfig.imageHeight = 1920;
        videoAdConfig.imageWidth = 1080;
        videoAdConfig.viewWidth = 1080;
        videoAdConfig.viewHeight = 1920;
        // One reward per view; the portrait 1080x1920 sizes are fixed and do not follow the
        // display.
        videoAdConfig.rewardCount = 1;
        videoAdConfig.setRewardVideoActivity(app);
        rewardVideo = new MMAdRewardVideo(app, videoAdId);
        rewardVideo.onCreate();
        rewardVideo.load(videoAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad is treated as no fill and reported as a showVideoAdCallBack message,
                // not as a load error.
                if (mmRewardVideoAd != null) {
                    rewardVideoAd = mmRewardVideoAd;
                    if (isLoadShowVideoAd){
                        app.showVideoAd();
                    }
                } else {
                    app.sendToScript (jsFuncType_showVideoAdCallBack,"广告无填充");
                }
                // Both flags are cleared after either outcome, so the next show request starts
                // from a clean state and loads again if no ad is held.
                isLoadingVideoAd = false;
                isLoadShowVideoAd = false;
            }
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                app.sendToScript(jsFuncType_showVideoAdCallBack,"广告加载失败:"+mmAdError.toString());
                isLoadingVideoAd = false;
                isLoadShowVideoAd = false;
            }
        });
    }

    /**
     * Returns silently when no ad is held; setOnScript loads first in that case.
     */
    protected void showVideoAd() {
        if (rewardVideoAd == null) {
            return;
        }
        // Close, skip, reward and error each send one showVideoAdCallBack message and destroy the
        // ad, so the next show command always loads a new one. The script sees "true" only from
        // onAdReward, which is the signal to grant the reward.
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                app.sendToScript (jsFuncType_showVideoAdCallBack,"adClose");
                app.destroyVideoAd();
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                app.sendToScript (jsFuncType_showVideoAdCallBack,"adSkipped");
                app.destroyVideoAd();
            }
            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                app.sendToScript (jsFuncType_showVideoAdCallBack,"true");
                app.destroyVideoAd();
            }
            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            }
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            }
            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                app.sendToScript (jsFuncType_showVideoAdCallBack,"onAdError:"+mmAdError.toString());
                app.destroyVideoAd();
            }
            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            }
        });
        rewardVideoAd.showAd(app);
    }

    /**
     * After this, rewardVideoAd is null, which is what setOnScript and preLoadVideoAd check to
     * decide that a new load is needed; only the loaded ad gets destroy(), the loader and config
     * are just dropped.
     */
    public void destroyVideoAd(){
        if (rewardVideo != null) {
            rewardVideo = null;
        }
        if (videoAdConfig != null) {
            videoAdConfig = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }


    public void loadInterstitialAd() {
        // Any earlier interstitial is discarded first, so a new request replaces one still loading
        // or showing.
        app.destroyInterstitialAd();

        interstitialAdConfig = new MMAdConfig();
        interstitialAdConfig.supportDeeplink = true;
        interstitialAdConfig.imageWidth = 1080;
        interstitialAdConfig.imageHeight = 1920;
        interstitialAdConfig.viewWidth = 1080;
        interstitialAdConfig.viewHeight = 1920;
        // The interstitial is requested in vertical orientation with fixed 1080x1920 sizes.
        interstitialAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        interstitialAdConfig.setInsertActivity(app);
        interstitial = new MMAdFullScreenInterstitial(app, interstitialAdId);
        interstitial.onCreate();
        interstitial.load(interstitialAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // The loaded ad is shown at once; a null ad counts as no fill and ends the cycle
                // with a failure message and cleanup.
                if (mmFullScreenInterstitialAd != null) {
                    interstitialAd = mmFullScreenInterstitialAd;
                    app.showInterstitialAd();

                } else {
                    app.sendToScript(jsFuncType_showInterstitialAdCallBack, "无广告填充");
                    app.destroyInterstitialAd();
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                app.sendToScript(jsFuncType_showInterstitialAdCallBack, "加载广告失败:"+mmAdError.toString());
                app.destroyInterstitialAd();
            }
        });
    }

    private void showInterstitialAd() {
        // Returns without a reply when no ad is held; it is only called from the load callback
        // after interstitialAd was set.
        if (interstitialAd == null) {
            return;
        }

        // The script receives "open" when the ad shows and "close" when it is closed or skipped;
        // close, skip and render failure each destroy the ad, while click and video completion do
        // nothing.
        interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                app.sendToScript(jsFuncType_showInterstitialAdCallBack, "open");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                app.sendToScript(jsFuncType_showInterstitialAdCallBack, "close");
                app.destroyInterstitialAd();
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                app.sendToScript(jsFuncType_showInterstitialAdCallBack, "close");
                app.destroyInterstitialAd();
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                app.sendToScript(jsFuncType_showInterstitialAdCallBack, "广告渲染失败");
                app.destroyInterstitialAd();
            }
        });
        interstitialAd.showAd(app);
    }



    /**
     * Mirrors destroyVideoAd: the loader and config are dropped, and only the loaded ad gets
     * onDestroy() before being cleared.
     */
    public void destroyInterstitialAd(){
        if (interstitial != null) {
            interstitial = null;
        }
        if(interstitialAdConfig != null) {
            interstitialAdConfig = null;
        }
        if(interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
    }


}
