package com.velrivex.poloniex.cache;

public final class BuildConfig {
}
