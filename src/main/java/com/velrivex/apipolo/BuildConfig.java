package com.velrivex.apipolo;

public final class BuildConfig {
}
