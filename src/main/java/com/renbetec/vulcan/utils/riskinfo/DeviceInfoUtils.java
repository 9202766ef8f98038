/*
 * Reads Android system properties by trying several sources in turn; every miss becomes an empty
 * string, so callers never get null.
 */
package com.renbetec.vulcan.utils.riskinfo;

import android.text.TextUtils;

import com.renbetec.vulcan.core.SecurityKey;

import java.lang.reflect.Method;

public class DeviceInfoUtils {

    /**
     * Returns the SecurityKey.jspg result when it is non-empty; otherwise it reflectively calls
     * the hidden native_get, then the public get.
     */
    public static String getSystemProperty(String key) {
        String value = SecurityKey.jspg(key);
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (TextUtils.isEmpty(value)) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("native_get", String.class); //隐藏函数 ()
                method.setAccessible(true);
                value = (String) method.invoke(clazz, key);
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(value)) {
                // Reached when reflection failed or native_get gave a null or empty value.
                value = getSystemPropertyViaGet(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
            }
            return value;
        } else {
            return value;
        }
    }

    /**
     * Falls back to defaultValue on an empty lookup, or to "" when that default is null or empty.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = getSystemProperty(key);
        if (TextUtils.isEmpty(value)) {
            value = TextUtils.isEmpty(defaultValue) ? "" : defaultValue;
        }
        return value;
    }

    /**
     * Any failure here, including a null result, leaves the value as "".
     */
    public static String getSystemPropertyViaGet(String key) {
        String value = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            value = method.invoke(null, key).toString();
        } catch (Throwable ignored) {
        }
        return value;
    }
}
