package com.belbetor.authentication;

public final class BuildConfig {
}
