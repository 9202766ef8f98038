package com.rallazo.contributer.conductor;

public final class R {}
