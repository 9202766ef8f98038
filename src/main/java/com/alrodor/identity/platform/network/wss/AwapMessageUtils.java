/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.alrodor.identity.platform.network.wss;

public class AwapMessageUtils {}
