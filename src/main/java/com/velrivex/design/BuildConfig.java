package com.velrivex.design;

public final class BuildConfig {
}
