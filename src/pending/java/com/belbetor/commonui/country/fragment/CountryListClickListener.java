/*
 * Click listener for CountryListFragment that either closes its hosting activity or clears the
 * search field, chosen by actionId, then reports the click to SensorsDataAutoTrackHelper.
 */
package com.belbetor.commonui.country.fragment;

import android.app.Activity;
import android.view.View;

import com.belbetor.commonui.databinding.FragmentCountrySelectionBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CountryListClickListener implements View.OnClickListener {
   // 0 closes the screen, any other value clears the search text.
   public final int actionId;
   public final CountryListFragment fragment;

   public CountryListClickListener(CountryListFragment fragment, int actionId) {
      this.actionId = actionId;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.actionId;
      CountryListFragment host;
      if (action != 0) {
         host = this.fragment;
         int flags = CountryListFragment.staticFlags;
         // The fragment's binding must be a FragmentCountrySelectionBinding or the cast throws;
         // setting an empty string clears the search box.
         FragmentCountrySelectionBinding binding = (FragmentCountrySelectionBinding)host.getBinding();
         binding.searchInput.setText("");
      } else {
         host = this.fragment;
         int flags = CountryListFragment.staticFlags;
         Activity activity = host.getActivity();
         // getActivity returns null when the fragment is detached, and then the click is only
         // tracked.
         if (activity != null) {
            activity.finish();
         }
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
