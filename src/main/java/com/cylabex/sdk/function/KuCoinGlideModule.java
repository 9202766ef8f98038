/*
 * Extends Glide's AppGlideModule without overriding any of its methods.
 */
package com.cylabex.sdk.function;

import com.bumptech.glide.module.AppGlideModule;

public class KuCoinGlideModule extends AppGlideModule {}
