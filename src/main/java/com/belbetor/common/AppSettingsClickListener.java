/*
 * Click listener for a BaseFragment that opens the system app-details settings screen for the
 * app's own package, then reports the click to SensorsDataAutoTrackHelper.
 */
package com.belbetor.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class AppSettingsClickListener implements View.OnClickListener {
   // Both actions open the app's system settings page.
   public final int actionId;
   public final BaseFragment fragment;

   public AppSettingsClickListener(BaseFragment fragment, int actionId) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.actionId;
      Fragment host = this.fragment;
      BaseFragment.Companion companion;
      if (action != 0) {
         companion = BaseFragment.Companion;
         // The Uri is built as package: plus the package name, for example
         // package:com.example.app; requireContext throws if the fragment is not attached to a
         // context.
         host.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
               Uri.parse("package:" + host.requireContext().getPackageName())));
      } else {
         companion = BaseFragment.Companion;
         host.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
               Uri.parse("package:" + host.requireContext().getPackageName())));
      }

      // Tracking runs after the settings intent is started, whatever the id.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
