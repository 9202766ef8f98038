package com.belbetor.commonapi;

public final class BuildConfig {
}
