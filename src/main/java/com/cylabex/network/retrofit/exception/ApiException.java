/*
 * Unchecked exception that pairs a message with a string code and an arbitrary data object; when
 * data is a Throwable, printStackTrace prints that Throwable's trace instead of its own.
 */
package com.cylabex.network.retrofit.exception;

public class ApiException extends RuntimeException {

    public static String JSON_ERROR = "-1";

    public final String code;

    public final Object data;

    public ApiException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void printStackTrace() {
        if (data != null && data instanceof Throwable) {
            ((Throwable) data).printStackTrace();
        } else {
            super.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Appends the code directly after the standard class-and-message text, with no separator.
        return super.toString() + code;
    }
}
