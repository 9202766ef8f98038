package com.velrivex.poloniex.apix;

public final class BuildConfig {
}
