/*
 * Checks the back key's exit dialog and the privacy flow. pressBack asserts that the key is
 * consumed and returns the dialog now showing. Clicking a button runs the exit listener; idling
 * then lets any posted work finish before the process is checked through ShadowProcess.
 * privacyAgreed answers with a login message carrying the account as JSON, followed by
 * initAdResult.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class GameCenterTest extends GameScript {
    private AlertDialog pressBack() {
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backKeyAsksAndConfirmLeavesTheGame() {
        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming kills the game's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cancellingTheExitDialogKeepsTheGame() {
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Cancelling neither kills the process nor finishes the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyAgreedReportsConsentLogsInAndStartsAds() throws Exception {
        script("privacyAgreed", "{\"report\":\"1\",\"login\":\"1\"}");
        // Exactly two answers, with the login coming before initAdResult.
        assertEquals(2, toScript.size());
        assertTrue(toScript.get(0).startsWith("login "));
        JSONObject account = new JSONObject(toScript.get(0).substring("login ".length()));
        assertFalse(account.getString("uid").isEmpty());
        assertFalse(account.getString("sessionId").isEmpty());
        // The keys are read exactly as the login message names them.
        assertFalse(account.getString("nikename").isEmpty());
        assertEquals("initAdResult true", toScript.get(1));
    }

    @Test
    public void privacyFlagsDecideConsentAndLogin() {
        // Without consent the login is refused and nothing is sent; the ad SDK starts all the same.
        script("privacyAgreed", "{\"report\":\"0\",\"login\":\"1\"}");
        // Only initAdResult arrives, because the refused login sends nothing.
        assertEquals(Collections.singletonList("initAdResult true"), toScript);
        // A missing login flag keeps its default of "1": consent is reported and the login now goes through.
        script("privacyAgreed", "{\"report\":\"1\"}");
        // Index 1 because the first call's initAdResult is still in the list.
        assertTrue(toScript.get(1).startsWith("login {"));
        // With login "0" there is no login.
        toScript.clear();
        script("privacyAgreed", "{\"report\":\"1\",\"login\":\"0\"}");
        assertEquals(Collections.singletonList("initAdResult true"), toScript);
    }
}
