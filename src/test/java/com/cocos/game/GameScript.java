package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android does, from the manifest's launcher intent, and talks to it as the
 * script does, through the engine's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameScript {
    /** What the native side sent to the script, each as "funcType data". */
    protected final List<String> toScript = new ArrayList<>();
    protected ActivityController<? extends Activity> controller;
    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        JsbBridge.setScriptListener(new JsbBridge.ICallback() {
            @Override
            public void onScript(String funcType, String data) {
                toScript.add(funcType + " " + data);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launched = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launched, intent).setup();
        activity = (AppActivity) controller.get();
    }

    /** Sends one script call and lets the main looper run what it posted. */
    protected void script(String funcType, String data) {
        JsbBridge.sendToNative(funcType, data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
