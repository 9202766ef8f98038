package com.alrodor.identity.quality.service;

public final class BuildConfig {
}
