/*
 * Wraps the LinearLayout root of fragment_withdrawal_address_book and its seven required children
 * in final fields: four ImageViews, a TabLayout, a ViewPager2 and a plain View. inflate inflates
 * the resource and delegates to bind. bind checks each child by ID in order and throws, naming the
 * first one absent, so a returned instance never holds null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentWithdrawalAddressBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivSet;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Typed as plain View, so whatever view type carries divider2 in the layout is accepted.
     */
    @NonNull
    public final View divider2;

    private FragmentWithdrawalAddressBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin, @NonNull ImageView ivEdit, @NonNull ImageView ivFinish, @NonNull ImageView ivSet, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2, @NonNull View divider2) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.ivEdit = ivEdit;
        this.ivFinish = ivFinish;
        this.ivSet = ivSet;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalAddressBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. With attachToParent true it must be
        // non-null, since addView below is called on it.
        View root = inflater.inflate(R.layout.fragment_withdrawal_address_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWithdrawalAddressBookBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the break for a missing view leaves that view's ID
        // for the error message. With two IDs missing, only the earlier one in this order is
        // reported, for example iv_coin before iv_edit.
        missingId:
        {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_set;
            ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
            if (ivSet == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            // The LinearLayout cast holds only if the layout root is a LinearLayout; otherwise it
            // throws ClassCastException.
            return new FragmentWithdrawalAddressBookBinding((LinearLayout) rootView, ivCoin, ivEdit, ivFinish, ivSet, tabLayout, viewPager2, divider2);
        }
        // getResourceName expands id to package:type/entry, so a missing tab_layout is reported by
        // that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
