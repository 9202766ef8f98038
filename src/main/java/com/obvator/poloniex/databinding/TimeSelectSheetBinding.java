/*
 * Binds the layout R.layout.time_select_sheet to typed fields. inflate builds the tree and passes
 * its root to bind. bind searches below that LinearLayout root for eleven ids in a fixed order and
 * hands the views to the private constructor. The first id not found ends binding with a
 * NullPointerException naming it. The binding keeps only these final references; whatever the
 * views show is set by the code that uses them.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class TimeSelectSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five selector fields are plain TextViews found under separate ids. bind does not tie
     * them to each other.
     */
    @NonNull
    public final TextView selectorOneDay;

    @NonNull
    public final TextView selectorOneWeek;

    @NonNull
    public final TextView selectorOneMonth;

    @NonNull
    public final TextView selectorThreeMonth;

    @NonNull
    public final TextView selectorSixMonth;

    @NonNull
    public final TextView tvRangeTip;

    /**
     * An ImageButton here, where the strategy sheets use other types for close_button. The view
     * under close_button in this layout must be ImageButton or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * The view under positive_button must be a Button or a subclass.
     */
    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView startDay;

    @NonNull
    public final TextView endDay;

    /**
     * A framework DatePicker. Its date is read and set through its own API, and bind only finds
     * it.
     */
    @NonNull
    public final DatePicker datePicker;

    /**
     * Parameters are positional, and eight of them are TextView. The call in bind must keep this
     * exact order, since a swap still compiles.
     */
    private TimeSelectSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView selectorOneDay, @NonNull TextView selectorOneWeek, @NonNull TextView selectorOneMonth, @NonNull TextView selectorThreeMonth, @NonNull TextView selectorSixMonth, @NonNull TextView tvRangeTip, @NonNull ImageButton closeButton, @NonNull Button positiveButton, @NonNull TextView startDay, @NonNull TextView endDay, @NonNull DatePicker datePicker) {
        this.rootView = rootView;
        this.selectorOneDay = selectorOneDay;
        this.selectorOneWeek = selectorOneWeek;
        this.selectorOneMonth = selectorOneMonth;
        this.selectorThreeMonth = selectorThreeMonth;
        this.selectorSixMonth = selectorSixMonth;
        this.tvRangeTip = tvRangeTip;
        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
        this.startDay = startDay;
        this.endDay = endDay;
        this.datePicker = datePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same root that bind cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static TimeSelectSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from the root's layout_ attributes are not
        // built yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimeSelectSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the sheet root, not the parent, is returned and passed to
        // bind.
        View root = inflater.inflate(R.layout.time_select_sheet, parent, false);
        // A true flag needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeSelectSheetBinding bind(@NonNull View rootView) {
        // Always holds the id being searched, so the failure path can name it.
        int id;
        // A break from this labelled block skips the return and leads to the exception.
        missingId:
        {
            id = R.id.selector_one_day;
            // Lookups search the descendants of rootView and return null on no match. Only the
            // first missing id in this order is reported.
            TextView selectorOneDay = ViewBindings.findChildViewById(rootView, id);
            if (selectorOneDay == null) {
                break missingId;
            }

            id = R.id.selector_one_week;
            TextView selectorOneWeek = ViewBindings.findChildViewById(rootView, id);
            if (selectorOneWeek == null) {
                break missingId;
            }

            id = R.id.selector_one_month;
            TextView selectorOneMonth = ViewBindings.findChildViewById(rootView, id);
            if (selectorOneMonth == null) {
                break missingId;
            }

            id = R.id.selector_three_month;
            TextView selectorThreeMonth = ViewBindings.findChildViewById(rootView, id);
            if (selectorThreeMonth == null) {
                break missingId;
            }

            id = R.id.selector_six_month;
            TextView selectorSixMonth = ViewBindings.findChildViewById(rootView, id);
            if (selectorSixMonth == null) {
                break missingId;
            }

            id = R.id.tv_range_tip;
            TextView tvRangeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeTip == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.start_day;
            TextView startDay = ViewBindings.findChildViewById(rootView, id);
            if (startDay == null) {
                break missingId;
            }

            id = R.id.end_day;
            TextView endDay = ViewBindings.findChildViewById(rootView, id);
            if (endDay == null) {
                break missingId;
            }

            id = R.id.date_picker;
            // date_picker is searched last. A missing date picker is reported only when every id
            // before it was found.
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            // The cast of the root is checked only after all eleven children are found.
            return new TimeSelectSheetBinding((LinearLayout) rootView, selectorOneDay, selectorOneWeek, selectorOneMonth, selectorThreeMonth, selectorSixMonth, tvRangeTip, closeButton, positiveButton, startDay, endDay, datePicker);
        }
        // getResourceName gives a package:id/entry name. A missing end_day, for example, yields a
        // message ending in id/end_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
