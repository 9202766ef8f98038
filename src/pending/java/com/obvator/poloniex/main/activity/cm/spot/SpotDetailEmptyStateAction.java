/*
 * Kotlin no-argument callback tied to an ActivitySpotDetailFragment, where the int type picks what
 * invoke does. Type 0 handles a no-network result. If the trade list adapter has no rows, it shows
 * the fragment's empty state with the no-Wi-Fi image and the nowifi text. If the adapter has rows,
 * it keeps the list and hands the nowifi message to ToastUtils. Any other type asks the host
 * activity to handle back. Both paths return Unit.INSTANCE.
 */
package com.obvator.poloniex.main.activity.cm.spot;

import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obvator.poloniex.R;
import com.obvator.poloniex.databinding.TradedetailControllerBinding;
import com.obvator.poloniex.main.transhistory.adapter.TradeDetailListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpotDetailEmptyStateAction implements Function0 {
    public final int type;
    public final ActivitySpotDetailFragment fragment;

    public SpotDetailEmptyStateAction(ActivitySpotDetailFragment activitySpotDetailFragment, int i) {
        this.type = i;
        this.fragment = activitySpotDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        ActivitySpotDetailFragment activitySpotDetailFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = ActivitySpotDetailFragment.DEFAULT_VALUE;
                TradeDetailListAdapter tradeDetailListAdapter = (TradeDetailListAdapter) activitySpotDetailFragment.tradeAdapter.getValue();
                // Empty data decides between the two messages: a list with no rows gets the full
                // empty state, while a list already showing rows is left in place.
                if (tradeDetailListAdapter.data.isEmpty()) {
                    // Nothing loaded yet: show the no-network empty state
                    activitySpotDetailFragment.setEmptyVisible(true);
                    ((TradedetailControllerBinding) activitySpotDetailFragment.getBinding()).emptyImage
                            .setImageResource(R.drawable.svg_no_wifi);
                    TextView emptyText = ((TradedetailControllerBinding) activitySpotDetailFragment.getBinding()).emptyText;
                    com.jallelor.sdk.SdkHelpers.setTextRes(((TradedetailControllerBinding) activitySpotDetailFragment.getBinding()).rootView,
                            R.string.nowifi, emptyText);
                } else {
                    // Data already shown: only notify with a toast
                    String string = ((TradedetailControllerBinding) activitySpotDetailFragment.getBinding()).rootView.getContext()
                            .getString(R.string.nowifi);
                    // No values are supplied, so the message goes to format with an empty argument
                    // array.
                    Object[] args = new Object[0];
                    ToastUtils defaultMaker = ToastUtils.b;
                    ToastUtils.a(0, StringUtils.format(string, args));
                }
                return Unit.INSTANCE;
            default:
                int i3 = ActivitySpotDetailFragment.DEFAULT_VALUE;
                ComponentActivity activity = activitySpotDetailFragment.getActivity();
                // getActivity is null once the fragment is detached, so back is triggered only
                // while it is attached.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
        }
    }
}
