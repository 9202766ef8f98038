package com.belbetor.spotearn;

public final class BuildConfig {
}
