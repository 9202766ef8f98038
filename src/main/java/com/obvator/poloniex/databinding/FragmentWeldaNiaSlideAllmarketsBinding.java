/*
 * Binds the views of the all-markets slide layout to typed final fields. inflate builds the view
 * tree and passes its root to bind. bind finds each required child by ID and either returns a
 * filled instance or throws, naming the first missing ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentWeldaNiaSlideAllmarketsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout marketFilters;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View viewSearchClearBtn;

  @NonNull
  public final FrameLayout viewSearchContainer;

  @NonNull
  public final TextView viewSearchInput;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentWeldaNiaSlideAllmarketsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout marketFilters, @NonNull TabLayout tabs, @NonNull View viewSearchClearBtn, @NonNull FrameLayout viewSearchContainer, @NonNull TextView viewSearchInput, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.marketFilters = marketFilters;
    this.tabs = tabs;
    this.viewSearchClearBtn = viewSearchClearBtn;
    this.viewSearchContainer = viewSearchContainer;
    this.viewSearchInput = viewSearchInput;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaSlideAllmarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeldaNiaSlideAllmarketsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to derive layout params, and false so that it does not attach.
    // The addView below does the attaching when asked. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welda_nia_slide_allmarkets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaSlideAllmarketsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id on the first view not
    // found. Views after it are not checked, and the message below names only that one.
    missingId:
    {
      id = R.id.market_filters;
      LinearLayout marketFilters = ViewBindings.findChildViewById(rootView, id);
      if (marketFilters == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_search_clear_btn;
      View viewSearchClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchClearBtn == null) {
        break missingId;
      }

      id = R.id.view_search_container;
      FrameLayout viewSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchContainer == null) {
        break missingId;
      }

      id = R.id.view_search_input;
      TextView viewSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchInput == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentWeldaNiaSlideAllmarketsBinding((LinearLayout) rootView, marketFilters, tabs, viewSearchClearBtn, viewSearchContainer, viewSearchInput, viewpager);
    }
    // getResourceName converts the numeric ID to its package:type/entry name, so a missing tabs
    // view gives a name ending in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
