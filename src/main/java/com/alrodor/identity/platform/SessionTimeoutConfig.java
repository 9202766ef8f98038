/*
 * Declares an empty public class with no fields or methods, so it holds no settings here.
 */
package com.alrodor.identity.platform;

public class SessionTimeoutConfig {

}
