/*
 * Stand-in for the Cocos engine's JsbBridge, the channel between the game's script and the native
 * side. It carries both ends: sendToNative hands a script call to the callback the native side
 * registered, and what the native side sends with sendToScript reaches the listener the script
 * side set.
 */
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String funcType, String data);
    }

    private static ICallback callback;
    private static ICallback scriptListener;

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void sendToScript(String funcType, String data) {
        if (scriptListener != null) {
            scriptListener.onScript(funcType, data);
        }
    }

    /** The script's side: a call from the script to the native callback. */
    public static void sendToNative(String funcType, String data) {
        if (callback != null) {
            callback.onScript(funcType, data);
        }
    }

    /** The script's side: receives what the native side sends with sendToScript. */
    public static void setScriptListener(ICallback listener) {
        scriptListener = listener;
    }
}
