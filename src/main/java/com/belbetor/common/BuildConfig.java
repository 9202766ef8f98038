package com.belbetor.common;

public final class BuildConfig {
}
