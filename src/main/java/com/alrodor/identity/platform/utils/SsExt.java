package com.alrodor.identity.platform.utils;

import java.lang.reflect.Method;

/**
 * Reflective access to an optional device token provider.
 */
public class SsExt {
    public static String token = "";
    public static boolean initialized;
    public static Class bridgeClass;
    public static Class bridgeClassAlt;
    public static Object bridgeInstance;
    public static Method reportMethod;
    public static Method tokenMethod;

    /**
     * Gets device token.
     *
     * @param token the token
     * @return the device token
     */
    public static String getDeviceToken(String token) {
        // Without both a bridge class and an instance, this returns "" and does no reflection.
        if (bridgeClass == null || bridgeInstance == null) {
            return "";
        }
        try {
            // The method is looked up on every call. Its result must expose public fields "code"
            // (an int) and "token".
            Object tokenObject = bridgeClass.getMethod("getDeviceToken", String.class)
                    .invoke(bridgeInstance, token);
            if (tokenObject != null) {
                int code = (int) tokenObject.getClass().getField("code").get(tokenObject);
                Object object = tokenObject.getClass().getField("token").get(tokenObject);
                String tokenStr = object == null ? "" : String.valueOf(object);
                // The token is returned when code is 10000 or the token text is non-empty. A null
                // token becomes the empty string. Any reflection or cast
                // failure gives "".
                if (10000 == code || !tokenStr.isEmpty()) {
                    return tokenStr;
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Report code.
     *
     * @param code the code
     * @param msg  the msg
     */
    public static void reportCode(int code, String msg) {
        // Both the instance and reportMethod must be set. Exceptions from the call are swallowed.
        if (bridgeInstance == null) {
            return;
        }
        if (reportMethod == null) {
            return;
        }
        try {
            reportMethod.invoke(bridgeInstance, code, msg);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The type Qm constants.
     */
    public static class QMConstants {
    }
}
