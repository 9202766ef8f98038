package com.velrivex.secureprefs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
