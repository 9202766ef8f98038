/*
 * Declares the two protocol choices, HTTP and HTTPS, with no extra state.
 */
package com.geetest.sdk.utils;

import com.geetest.sdk.NoProguard;

public enum  GT3Protocol implements NoProguard {
    HTTP, HTTPS;

    GT3Protocol(){

    }
}
