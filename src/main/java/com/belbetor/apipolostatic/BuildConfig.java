package com.belbetor.apipolostatic;

public final class BuildConfig {
}
