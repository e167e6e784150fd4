/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), with no network:
 * its constants.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
