/*
 * Singleton that receives the host activity's setup and lifecycle calls and answers each with one
 * info line in the log naming the call. Apart from the request code of an activity result, the
 * arguments are ignored. No state is kept between calls, so their order and number change nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

/**
 * SDK包装: this app wraps no further SDK, so each call only logs.
 */
public class SDKWrapper {
    /**
     * Every line this class logs carries this tag, so filtering the log by it shows the calls in
     * the order they arrived.
     */
    private final String TAG = "boss-";
    private static SDKWrapper mInstance;

    /**
     * Creates the wrapper on the first call and returns that same object on every later call, so
     * all callers share one instance that lives as long as the process.
     */
    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {
        Log.i(TAG, "SDKWrapper.init");
    }

    /**
     * Neither the view nor the context is kept.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        Log.i(TAG, "SDKWrapper.setGLSurfaceView");
    }

    public void onResume() {
        Log.i(TAG, "SDKWrapper.onResume");
    }

    public void onPause() {
        Log.i(TAG, "SDKWrapper.onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "SDKWrapper.onDestroy");
    }

    /**
     * The request code is the only argument that reaches the log; the result code and the intent
     * are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "SDKWrapper.onActivityResult requestCode : " + requestCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "SDKWrapper.onNewIntent");
    }

    public void onRestart() {
        Log.i(TAG, "SDKWrapper.onRestart");
    }

    public void onStop() {
        Log.i(TAG, "SDKWrapper.onStop");
    }

    public void onBackPressed() {
        Log.i(TAG, "SDKWrapper.onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "SDKWrapper.onConfigurationChanged");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(TAG, "SDKWrapper.onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "SDKWrapper.onSaveInstanceState");
    }

    public void onStart() {
        Log.i(TAG, "SDKWrapper.onStart");
    }
}
