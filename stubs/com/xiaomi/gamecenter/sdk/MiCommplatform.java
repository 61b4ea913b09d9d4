/*
 * Stand-in for the game-center SDK, a sign-in service that is not rebuilt here. It keeps the
 * privacy consent per activity, logs the player in as a guest once consent is given, and asks
 * with a dialog whether to leave the game.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Records consent per activity in a weak set. miLogin answers on the main looper: -1 with no
 * account unless that activity agreed, otherwise a random guest account. miAppExit shows a dialog
 * whose buttons report 10001 or 10002.
 */
public class MiCommplatform {
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_NOT_AGREED = -1;
    private static final int EXIT_CONFIRMED = 10001;
    private static final int EXIT_CANCELLED = 10002;

    private static final MiCommplatform instance = new MiCommplatform();
    private final Set<Activity> agreedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        agreedActivities.add(activity);
    }

    public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!agreedActivities.contains(activity)) {
                    listener.finishLoginProcess(LOGIN_NOT_AGREED, null);
                    return;
                }
                String uid = String.valueOf(ThreadLocalRandom.current().nextLong(1, 10000000000L));
                listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo(uid, UUID.randomUUID().toString(), "Guest" + uid));
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CONFIRMED);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(EXIT_CANCELLED);
                    }
                })
                .show();
    }
}
