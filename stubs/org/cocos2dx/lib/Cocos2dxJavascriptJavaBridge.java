/*
 * Stand-in for the Cocos2d-x engine's Java side: the bridge into the game's JS. No JS runs here,
 * so each script is logged under this tag to show what reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
