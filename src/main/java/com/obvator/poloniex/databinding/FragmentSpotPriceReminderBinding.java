/*
 * Binds the fragment_spot_price_reminder layout: a ConstraintLayout root holding a create button
 * with its progress bar, a price input with tip and fiat labels, two text views used as buttons,
 * and frequency and ticket labels. inflate builds the tree and calls bind, which looks up ten
 * children in a fixed order, stops at the first one missing and throws NullPointerException naming
 * it. Unlike most bindings in this document, rootView is private, and getRoot returns it typed as
 * ConstraintLayout so callers need no cast.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentSpotPriceReminderBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btCreateReminder;

    @NonNull
    public final EditText etPrice;

    @NonNull
    public final TextView tvInputFiat;

    @NonNull
    public final TextView tvInputTips;

    @NonNull
    public final TextView tvReminderFrequency;

    @NonNull
    public final TextView tvTicketInfo;

    @NonNull
    public final TextView fixedButton;

    @NonNull
    public final TextView borrowButton;

    @NonNull
    public final TextView trailingInputTips;

    @NonNull
    public final ProgressBar createReminderProgressbar;

    /**
     * Takes the root followed by the ten children in the same order that bind looks them up.
     */
    public FragmentSpotPriceReminderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCreateReminder, @NonNull EditText etPrice, @NonNull TextView tvInputFiat, @NonNull TextView tvInputTips, @NonNull TextView tvReminderFrequency, @NonNull TextView tvTicketInfo, @NonNull TextView fixedButton, @NonNull TextView borrowButton, @NonNull TextView trailingInputTips, @NonNull ProgressBar createReminderProgressbar) {
        this.rootView = rootView;
        this.btCreateReminder = btCreateReminder;
        this.etPrice = etPrice;
        this.tvInputFiat = tvInputFiat;
        this.tvInputTips = tvInputTips;
        this.tvReminderFrequency = tvReminderFrequency;
        this.tvTicketInfo = tvTicketInfo;
        this.fixedButton = fixedButton;
        this.borrowButton = borrowButton;
        this.trailingInputTips = trailingInputTips;
        this.createReminderProgressbar = createReminderProgressbar;
    }

    /**
     * Java allows the narrower ConstraintLayout return type because it is a View subtype, so this
     * still satisfies ViewBinding.getRoot().
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpotPriceReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotPriceReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_spot_price_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind keeps one lookup path for freshly inflated and already existing
        // trees.
        return bind(root);
    }

    @NonNull
    public static FragmentSpotPriceReminderBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the missing view for the
        // message after the block.
        missingId:
        {
            id = R.id.bt_create_reminder;
            Button btCreateReminder = ViewBindings.findChildViewById(rootView, id);
            if (btCreateReminder == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.tv_input_fiat;
            TextView tvInputFiat = ViewBindings.findChildViewById(rootView, id);
            if (tvInputFiat == null) {
                break missingId;
            }

            id = R.id.tv_input_tips;
            TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTips == null) {
                break missingId;
            }

            id = R.id.tv_reminder_frequency;
            TextView tvReminderFrequency = ViewBindings.findChildViewById(rootView, id);
            if (tvReminderFrequency == null) {
                break missingId;
            }

            id = R.id.tv_ticket_info;
            TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketInfo == null) {
                break missingId;
            }

            // The result of findChildViewById is cast to TextView when assigned, so fixed_button
            // and borrow_button must be TextViews or subclasses, or this line throws
            // ClassCastException.
            id = R.id.fixed_button;
            TextView fixedButton = ViewBindings.findChildViewById(rootView, id);
            if (fixedButton == null) {
                break missingId;
            }

            id = R.id.borrow_button;
            TextView borrowButton = ViewBindings.findChildViewById(rootView, id);
            if (borrowButton == null) {
                break missingId;
            }

            id = R.id.trailing_input_tips;
            TextView trailingInputTips = ViewBindings.findChildViewById(rootView, id);
            if (trailingInputTips == null) {
                break missingId;
            }

            id = R.id.create_reminder_progressbar;
            ProgressBar createReminderProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (createReminderProgressbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new FragmentSpotPriceReminderBinding((ConstraintLayout) rootView, btCreateReminder, etPrice, tvInputFiat, tvInputTips, tvReminderFrequency, tvTicketInfo, fixedButton, borrowButton, trailingInputTips, createReminderProgressbar);
        }
        // For example, a missing create_reminder_progressbar leaves id at that value, and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
