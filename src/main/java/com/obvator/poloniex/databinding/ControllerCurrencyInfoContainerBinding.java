/*
 * Binds the controller_currency_info_container layout: a LinearLayout root holding a TabLayout, a
 * ViewPager, a further LinearLayout and a TextView. bind resolves those four children in that
 * order and, if all are present, wraps them with the root in a new binding. Otherwise it throws a
 * NullPointerException naming the first id it missed. Nothing here connects the tab layout to the
 * pager; that is left to whoever holds the binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class ControllerCurrencyInfoContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout llGuide;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Only stores the references it is given. No listener, adapter or state is set up, so a fresh
     * binding's views look exactly as they were inflated.
     */
    private ControllerCurrencyInfoContainerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull LinearLayout llGuide, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.llGuide = llGuide;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerCurrencyInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent carries no nullness annotation, but the same rule applies: attachToParent true with a
     * null parent throws at addView.
     */
    @NonNull
    public static ControllerCurrencyInfoContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.controller_currency_info_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerCurrencyInfoContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Example of the reporting order: if both ll_guide and tv_confirm are missing, the
            // break here fires first and only ll_guide is named.
            id = R.id.ll_guide;
            LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
            if (llGuide == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast even when all four children were
            // found.
            return new ControllerCurrencyInfoContainerBinding((LinearLayout) rootView, tabLayout, viewPager, llGuide, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
