/*
 * Binds the bottom-sheet list header layout: a LinearLayout root holding a TextView with id
 * text_view. Both inflate overloads inflate the layout, attach it if asked, and pass the inflated
 * root to bind, which does the lookup and builds the binding.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignBottomSheetListViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public DesignBottomSheetListViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBottomSheetListViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBottomSheetListViewHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // receives the right view while parent still supplies layout params. Passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.design_bottom_sheet_list_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBottomSheetListViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the shared error path,
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DesignBottomSheetListViewHeaderBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
