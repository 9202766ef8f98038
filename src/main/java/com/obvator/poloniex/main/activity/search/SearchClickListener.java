/*
 * Handles clicks on the spot-pair search screen's controls, with the action chosen by the id fixed
 * at construction. Both branches report the click to the SensorsData auto-track helper after
 * acting, so every click is tracked.
 */
package com.obvator.poloniex.main.activity.search;

import android.app.Activity;
import android.view.View;

import com.obvator.poloniex.databinding.SpotPairSearchControllerBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SearchClickListener implements View.OnClickListener {
   /**
    * Selects the action in onClick; it is final, so one listener always performs the same action.
    */
   public final int classId;
   public final ActivitySpotSearchFragment fragment;

   public SearchClickListener(ActivitySpotSearchFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   // 0 closes the screen; any other id clears the search field.
   @Override
   public final void onClick(View view) {
      int classId = this.classId;
      ActivitySpotSearchFragment fragment = this.fragment;
      switch (classId) {
         case 0: {
            int defaultIndex = ActivitySpotSearchFragment.defaultIndex;
            Activity activity = fragment.getActivity();
            // getActivity returns null when the fragment is not attached to an activity, so
            // finishing is skipped instead of throwing.
            if (activity != null) {
               activity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         }
         // Setting the empty string on the binding's etSearch clears the field. The cast throws if
         // the fragment's binding is of another type.
         default: {
            int defaultIndex = ActivitySpotSearchFragment.defaultIndex;
            ((SpotPairSearchControllerBinding) fragment.getBinding()).etSearch.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
         }
      }
   }
}
