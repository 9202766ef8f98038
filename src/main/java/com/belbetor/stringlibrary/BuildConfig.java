package com.belbetor.stringlibrary;

public final class BuildConfig {}
