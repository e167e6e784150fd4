/*
 * Static access point that asks TTAdSdk for its ad manager on every call, caching nothing itself.
 */
package org.cocos2dx.javascript.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告: hands out the SDK's ad manager
 */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
