package com.velrivex.mvi;

public final class BuildConfig {
}
