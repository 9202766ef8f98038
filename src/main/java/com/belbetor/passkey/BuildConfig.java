package com.belbetor.passkey;

public final class BuildConfig {
}
