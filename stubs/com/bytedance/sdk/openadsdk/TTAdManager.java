/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), with no network:
 * the manager that makes ad loaders. It needs no permission.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Empty in this stub; the SDK requests permissions here.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
