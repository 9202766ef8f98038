package com.velrivex.poloniex.domain;

public final class BuildConfig {
}
