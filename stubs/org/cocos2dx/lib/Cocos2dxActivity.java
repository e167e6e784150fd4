/*
 * Stand-in for the Cocos2d-x engine's Java side: the Activity that hosts the game's GL view.
 * No renderer runs here, so the GL thread is the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    /** Runs the task after the code that posted it, in the order posted. */
    public void runOnGLThread(Runnable runnable) {
        // Posts to the main looper, unlike the engine, which queues the task on its GL render
        // thread.
        mGLHandler.post(runnable);
    }
}
