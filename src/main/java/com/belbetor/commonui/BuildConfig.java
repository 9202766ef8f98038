package com.belbetor.commonui;

public final class BuildConfig {
}
