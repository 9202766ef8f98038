/*
 * Gives typed access to the fragment_reminder_rule_list layout: a FrameLayout root holding a
 * PullToRefreshLayout, a RecyclerView and a Button. inflate builds the tree and calls bind. bind
 * looks up the three children by id, in that order, and returns a holder only when all are found;
 * otherwise it throws.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentReminderRuleListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button btCreateReminder;

    /**
     * Private, so instances come only from bind.
     */
    private FragmentReminderRuleListBinding(@NonNull FrameLayout rootView, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull Button btCreateReminder) {
        this.rootView = rootView;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.btCreateReminder = btCreateReminder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderRuleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderRuleListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root rather than parent, and bind must receive
        // that root to cast it to FrameLayout. parent still provides layout params.
        View root = inflater.inflate(R.layout.fragment_reminder_rule_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderRuleListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break keeps the id that failed. If recycler_view is
        // missing, id is R.id.recycler_view and bt_create_reminder is not searched.
        missingId:
        {
            id = R.id.pull_to_refresh_layout;
            PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshLayout == null) {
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

            // The cast requires the root of the passed tree to be a FrameLayout; any other type
            // throws ClassCastException.
            return new FragmentReminderRuleListBinding((FrameLayout) rootView, pullToRefreshLayout, recyclerView, btCreateReminder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
