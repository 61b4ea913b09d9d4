/*
 * Stand-in for the game-center SDK's exit listener (spelled as the SDK spells it).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
