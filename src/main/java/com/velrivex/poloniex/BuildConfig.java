package com.velrivex.poloniex;

public final class BuildConfig {
}
