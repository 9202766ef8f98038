package com.velrivex.poloniex.apiwallet;

public final class BuildConfig {
}
