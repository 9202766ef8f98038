package com.velrivex.poloniex.apikumex;

public final class BuildConfig {
}
