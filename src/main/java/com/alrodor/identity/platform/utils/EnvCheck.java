/*
 * Enumerates environment check results: success, or a failure on OS, CPU, camera permission or
 * camera presence.
 */
package com.alrodor.identity.platform.utils;

public class EnvCheck {

    public enum EnvErrorType {
        ENV_SUCCESS,
        ENV_ERROR_LOW_OS,
        ENV_ERROR_UNSUPPORTED_CPU,
        ENV_ERROR_NO_PERMISSION_OF_CAMERA,
        ENV_ERROR_NO_FRONT_CAMERA,
        ENV_ERROR_NO_BACK_CAMERA;
    }
}
