/*
 * Looks up the running app's own package in the package manager and returns its versionName
 * string.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {
    /**
     * 获得版本号: the app's versionName. A failure is thrown to the caller.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 requests no optional package data.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
