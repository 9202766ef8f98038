package com.belbetor.securityverify;

public final class BuildConfig {
}
