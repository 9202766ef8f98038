package com.alrodor.identity.blink;

public final class BuildConfig {
}
