/*
 * Declares an empty public class that holds no state or behavior.
 */
package com.alrodor.identity.platform.network.wss;

public class TimeoutConfig {}
