package com.velrivex.poloniex.data;

public final class BuildConfig {
}
