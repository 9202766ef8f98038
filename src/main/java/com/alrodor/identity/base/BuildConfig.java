package com.alrodor.identity.base;

public final class BuildConfig {
}
