package com.cylabex.sdk.function;

import com.bumptech.glide.l.a;

/**
 * Carries no members; everything comes from its supertype.
 */
public class KuCoinGlideModule extends a {}
