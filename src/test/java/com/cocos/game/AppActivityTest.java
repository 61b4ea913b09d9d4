/*
 * Checks four things: that the manifest's launcher is AppActivity, that its lifecycle calls reach
 * SDKWrapper in order, that a bridge call from another thread is posted to the main looper, and
 * that vibrate uses the given duration. The SDKWrapper stub logs each call under its own tag, so
 * sdkCalls reads the calls back from ShadowLog in the order they were made.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends GameScript {
    private static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKWrapper")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void launcherStartsGameWithSdkAndBridge() throws InterruptedException {
        assertEquals(AppActivity.class, activity.getClass());
        // setup() runs create, start and resume, which produce these three calls in this order.
        assertEquals(Arrays.asList("init", "onStart", "onResume"), sdkCalls());
        // A call from the script's thread reaches the registered callback, which moves it onto the
        // UI thread.
        Thread gameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                JsbBridge.sendToNative("setAdId", "{}");
            }
        });
        gameThread.start();
        gameThread.join();
        // After join, the call has only been posted; idle() then runs it on the main looper.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleReachesSdkWrapper() {
        // Clearing drops the launch entries, so only the calls below are compared.
        ShadowLog.clear();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        Intent request = new Intent(Intent.ACTION_PICK);
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        Bundle state = new Bundle();
        // restart() is followed by a start, so onRestart comes before a second onStart, as the
        // expected list shows.
        controller.pause().saveInstanceState(state).stop().restart().restoreInstanceState(state).resume();
        activity.onLowMemory();
        activity.onBackPressed();
        controller.destroy();
        assertEquals(Arrays.asList("onConfigurationChanged", "onNewIntent", "onActivityResult", "onPause",
                "onSaveInstanceState", "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onResume",
                "onLowMemory", "onBackPressed", "onDestroy"), sdkCalls());
    }

    @Test
    public void vibrateRunsForTheGivenMilliseconds() {
        // The data is the duration in milliseconds, as a decimal string.
        script("vibrate", "40");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }
}
