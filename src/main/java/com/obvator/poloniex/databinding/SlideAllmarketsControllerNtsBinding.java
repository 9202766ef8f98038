/*
 * Ties the views of the slide_allmarkets_controller_nts layout, including a search box, a tab
 * strip, a chip filter group and a pager, to typed fields. Both inflate overloads end in bind, and
 * bind can also be called on a root that was inflated elsewhere. bind looks up each required child
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it, so every field of a returned binding refers to a view that was found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class SlideAllmarketsControllerNtsBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewSearchContainer;

    @NonNull
    public final EditText viewSearchInput;

    @NonNull
    public final ImageView viewSearchClearBtn;

    @NonNull
    public final LinearLayout llTopContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ChipGroup marketFilters;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
     * reaches it as null.
     */
    private SlideAllmarketsControllerNtsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewSearchContainer, @NonNull EditText viewSearchInput, @NonNull ImageView viewSearchClearBtn, @NonNull LinearLayout llTopContainer, @NonNull TabLayout tabs, @NonNull ChipGroup marketFilters, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.viewSearchContainer = viewSearchContainer;
        this.viewSearchInput = viewSearchInput;
        this.viewSearchClearBtn = viewSearchClearBtn;
        this.llTopContainer = llTopContainer;
        this.tabs = tabs;
        this.marketFilters = marketFilters;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideAllmarketsControllerNtsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideAllmarketsControllerNtsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, and parent only supplies matching layout parameters; passing
        // attachToParent true requires a non-null parent, because addView is then called on it
        // directly.
        View root = inflater.inflate(R.layout.slide_allmarkets_controller_nts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideAllmarketsControllerNtsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource id in id before searching, so after a break the variable
        // holds the id that was not found; for example, if the tab strip is absent, the first four
        // lookups succeed and id equals R.id.tabs at the throw.
        missingId:
        {
            id = R.id.view_search_container;
            LinearLayout viewSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchContainer == null) {
                break missingId;
            }

            id = R.id.view_search_input;
            EditText viewSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchInput == null) {
                break missingId;
            }

            id = R.id.view_search_clear_btn;
            ImageView viewSearchClearBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchClearBtn == null) {
                break missingId;
            }

            id = R.id.ll_top_container;
            LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.market_filters;
            ChipGroup marketFilters = ViewBindings.findChildViewById(rootView, id);
            if (marketFilters == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails here with a ClassCastException.
            return new SlideAllmarketsControllerNtsBinding((LinearLayout) rootView, viewSearchContainer, viewSearchInput, viewSearchClearBtn, llTopContainer, tabs, marketFilters, viewpager);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
