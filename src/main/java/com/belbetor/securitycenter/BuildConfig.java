package com.belbetor.securitycenter;

public final class BuildConfig {
}
