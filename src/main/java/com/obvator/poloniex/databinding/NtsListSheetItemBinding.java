/*
 * Builds the nts_list_sheet_item row. inflate creates the LinearLayout root without attaching it,
 * then in the same method finds the divider and name views before wrapping all three. There is no
 * separate bind step, so parent only supplies layout parameters for the new root.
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

import com.obvator.poloniex.R;

public final class NtsListSheetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final TextView viewName;

  public NtsListSheetItemBinding(@NonNull LinearLayout rootView, @NonNull View viewDivider,
      @NonNull TextView viewName) {
    this.rootView = rootView;
    this.viewDivider = viewDivider;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NtsListSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.nts_list_sheet_item, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewName;
      // A view under viewName that is not a TextView throws ClassCastException at this assignment
      // rather than being reported as missing.
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new NtsListSheetItemBinding((LinearLayout) rootView, viewDivider, viewName);
    }
    // The resource name has the form package:id/entry, e.g. com.obvator.poloniex:id/viewName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
