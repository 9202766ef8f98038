package com.alrodor.identity.service.ocr;

/** @noinspection ALL*/
public final class BuildConfig {
}
