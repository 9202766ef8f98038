/*
 * Inflates price_lever_list_sheet_view or wraps an existing view, requiring a viewList
 * RecyclerView child and exposing it alongside the ConstraintLayout root; both inflate overloads
 * funnel into bind, which does the lookup.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The price lever bottom sheet: a ConstraintLayout holding the lever list.
 */
public final class PriceLeverListSheetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView viewList;

  public PriceLeverListSheetViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView viewList) {
    this.rootView = rootView;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceLeverListSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceLeverListSheetViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params; attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.price_lever_list_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceLeverListSheetViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id records the ID just before its lookup, so on a break it names the missing view; for
      // example, with no viewList child the exception names that resource.
      id = R.id.viewList;
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails with a
      // ClassCastException.
      return new PriceLeverListSheetViewBinding((ConstraintLayout) rootView, viewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
