/*
 * Gives typed access to the fragment_reminder_manager_list layout: a LinearLayout root with two
 * TextViews, a PullToRefreshLayout, a RecyclerView, a CheckBox, a Button, a header LinearLayout
 * and a plain View. inflate builds the tree and calls bind. bind resolves all eight children by id
 * in one pass and returns a holder only if none is missing. Otherwise it throws, naming the first
 * missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentReminderManagerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvQuit;

    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final Button btDelete;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup without a
     * narrower cast.
     */
    @NonNull
    public final View headerDivider;

    /**
     * Private, so only bind creates holders, after all eight lookups succeed.
     */
    private FragmentReminderManagerListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType, @NonNull TextView tvQuit, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull CheckBox cbAll, @NonNull Button btDelete, @NonNull LinearLayout headerLayout, @NonNull View headerDivider) {
        this.rootView = rootView;
        this.tvType = tvType;
        this.tvQuit = tvQuit;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.cbAll = cbAll;
        this.btDelete = btDelete;
        this.headerLayout = headerLayout;
        this.headerDivider = headerDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderManagerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the return value is this layout's root, not parent. parent, if
        // given, still supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_reminder_manager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderManagerListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id pointing at the first view not
        // found. For example, with cb_all missing, id is R.id.cb_all, and bt_delete, header_layout
        // and header_divider are never looked up.
        missingId:
        {
            id = R.id.tv_type;
            // The lookup's generic result is assigned to TextView, so a view of another class with
            // this id would fail with ClassCastException rather than reach the null check.
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_quit;
            TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
            if (tvQuit == null) {
                break missingId;
            }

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

            id = R.id.cb_all;
            CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.bt_delete;
            Button btDelete = ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            return new FragmentReminderManagerListBinding((LinearLayout) rootView, tvType, tvQuit, pullToRefreshLayout, recyclerView, cbAll, btDelete, headerLayout, headerDivider);
        }
        // Converts the failing id to its resource name so the exception points at the exact view
        // absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
