/*
 * Wraps the view tree of the controller_market_detail_container layout in one object, with a final
 * field for each of its seven named children: three TextViews, a TabLayout, a ViewPager, a
 * ConstraintLayout and a MaterialCardView. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor. bind looks up every child id in a fixed order and
 * returns an instance only when all seven are found. Otherwise it throws, naming the first id it
 * could not find, so a returned binding never holds a null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerMarketDetailContainerBinding implements ViewBinding {
    /**
     * The view handed to bind, kept private and reachable only through getRoot, typed as the
     * layout's ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView symbolTitle;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ConstraintLayout slideContainer;

    /**
     * Looked up from the root like every other field, not from slideContainer, so it binds
     * wherever the slide_content id sits below the root.
     */
    @NonNull
    public final MaterialCardView slideContent;

    private ControllerMarketDetailContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton, @NonNull TextView symbolTitle, @NonNull TextView shareButton, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull ConstraintLayout slideContainer, @NonNull MaterialCardView slideContent) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.symbolTitle = symbolTitle;
        this.shareButton = shareButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.slideContainer = slideContainer;
        this.slideContent = slideContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControllerMarketDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: no container builds layout params for the root and nothing is
        // attached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControllerMarketDetailContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with true it would return parent
        // instead of the layout's root and bind would then search the wrong view; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.controller_market_detail_container, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControllerMarketDetailContainerBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that, after a break, it still holds the id that
        // failed; the order below decides which missing view is reported when several are absent.
        missingId:
        {
            id = R.id.back_button;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.symbol_title;
            TextView symbolTitle = ViewBindings.findChildViewById(rootView, id);
            if (symbolTitle == null) {
                break missingId;
            }

            id = R.id.share_button;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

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

            id = R.id.slide_container;
            ConstraintLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
            if (slideContainer == null) {
                break missingId;
            }

            id = R.id.slide_content;
            MaterialCardView slideContent = ViewBindings.findChildViewById(rootView, id);
            if (slideContent == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException rather than the missing-id error.
            return new ControllerMarketDetailContainerBinding((ConstraintLayout) rootView, backButton, symbolTitle, shareButton, tabLayout, viewPager, slideContainer, slideContent);
        }
        // The label and this local share the name missingId, which Java allows because labels and
        // variables live in separate namespaces. Example: if tab_layout is absent, the first three
        // lookups succeed, id still holds R.id.tab_layout at the break, and the message ends with
        // a name of the form package:id/tab_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
