/*
 * Stand-in for the Cocos engine's activity. The engine is not rebuilt here: this is a plain
 * Android activity, so that AppActivity runs as the game's launcher activity.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
