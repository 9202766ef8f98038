/*
 * Activity-result callback that passes a result back to a static BaseFragment handler chosen by
 * callbackId.
 */
package com.belbetor.common;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class BaseFragmentResultCallback implements ActivityResultCallback {
   // 0 receives a permission result, any other value a picked Uri.
   public final int callbackId;
   public final BaseFragment fragment;

   public BaseFragmentResultCallback(BaseFragment fragment, int callbackId) {
      this.callbackId = callbackId;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      int callback = this.callbackId;
      if (callback != 0) {
         // The cast means the result must be a Uri or null here, and a Boolean or null in the
         // other branch; any other type throws ClassCastException.
         BaseFragment.onContentPicked(this.fragment, (Uri)result);
      } else {
         BaseFragment.onPermissionResult(this.fragment, (Boolean)result);
      }
   }
}
