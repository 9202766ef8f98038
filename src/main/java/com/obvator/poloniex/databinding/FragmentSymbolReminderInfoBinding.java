/*
 * Binds the fragment_symbol_reminder_info layout: a LinearLayout root plus three ImageViews, a
 * ConstraintLayout, a TextView, a RecyclerView and a Button. The root is private and reachable
 * only through getRoot, while the seven children are public final fields filled by bind. inflate
 * creates the tree and delegates to bind, which verifies each child by ID before the private
 * constructor runs.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentSymbolReminderInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivList;

    @NonNull
    public final ConstraintLayout clTipsContainer;

    @NonNull
    public final TextView tvOpenNotice;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button btCreateReminder;

    private FragmentSymbolReminderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivList, @NonNull ConstraintLayout clTipsContainer, @NonNull TextView tvOpenNotice, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull Button btCreateReminder) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivList = ivList;
        this.clTipsContainer = clTipsContainer;
        this.tvOpenNotice = tvOpenNotice;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.btCreateReminder = btCreateReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Sole accessor for the private root, and the view a caller attaches when it inflated
        // without a parent.
        return rootView;
    }

    @NonNull
    public static FragmentSymbolReminderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSymbolReminderInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; attachment is done manually below, and with
        // attachToParent true a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_symbol_reminder_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSymbolReminderInfoBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so after a break it identifies exactly the
        // view that was missing.
        int id;
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_list;
            ImageView ivList = ViewBindings.findChildViewById(rootView, id);
            if (ivList == null) {
                break missingId;
            }

            // Found by ID anywhere beneath the root, not necessarily as a direct child of it.
            id = R.id.cl_tips_container;
            ConstraintLayout clTipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTipsContainer == null) {
                break missingId;
            }

            id = R.id.tv_open_notice;
            TextView tvOpenNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNotice == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.bt_create_reminder;
            Button btCreateReminder = ViewBindings.findChildViewById(rootView, id);
            if (btCreateReminder == null) {
                break missingId;
            }

            // Succeeds only when all seven lookups returned views and the root is a LinearLayout;
            // otherwise the cast throws ClassCastException.
            return new FragmentSymbolReminderInfoBinding((LinearLayout) rootView, ivBack, ivList, clTipsContainer, tvOpenNotice, ivClose, recyclerView, btCreateReminder);
        }
        // For a layout lacking bt_create_reminder, the six earlier checks pass, the last one
        // breaks, and the message names package:id/bt_create_reminder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
