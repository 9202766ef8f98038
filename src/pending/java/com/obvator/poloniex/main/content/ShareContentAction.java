/*
 * Deferred actions for ShareContentActivity chosen by variant: 0 builds the share image with no
 * follow-up, 2 finishes the activity, and 1 shares the cached image URI or, when none exists yet,
 * builds the image and hands over a variant-3 action. Variant 3 and higher share only if the URI
 * is set and otherwise do nothing.
 */
package com.obvator.poloniex.main.content;

import android.net.Uri;

import com.obvator.poloniex.utils.ShareUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareContentAction implements Function0 {
  public final int variant;

  public final ShareContentActivity activity;

  public ShareContentAction(ShareContentActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        ShareContentActivity.Companion companion = ShareContentActivity.Companion;
        activity.createShareImage(null);
        return Unit.INSTANCE;
      }
      case 1: {
        Uri shareImageUri = activity.shareImageUri;
        if (shareImageUri != null) {
          ShareUtils.shareImage(activity, shareImageUri, 0);
        } else {
          // Create the image first, then share it once it exists.
          activity.createShareImage(new ShareContentAction(activity, 3));
        }
        return Unit.INSTANCE;
      }
      case 2: {
        ShareContentActivity.Companion companion = ShareContentActivity.Companion;
        activity.finish();
        return Unit.INSTANCE;
      }
      // Passed by variant 1 to createShareImage; if shareImageUri is still null when this runs, no
      // share happens.
      default: {
        Uri shareImageUri = activity.shareImageUri;
        if (shareImageUri != null) {
          ShareUtils.shareImage(activity, shareImageUri, 0);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
