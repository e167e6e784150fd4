/*
 * Builds a device identifier by joining ANDROID_ID with build properties into one string and
 * turning that string into a name-based (MD5) UUID. The UUID is printed as 32 hex digits with its
 * dashes removed.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceIdUtil {
    /**
     * 设备id: the device's own identifiers hashed to hex, the same on every call.
     */
    public static String getDeviceId(Context context) {
        // A null ANDROID_ID joins the string as the text "null", so a hash is still produced.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceInfo = androidId + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(deviceInfo.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
