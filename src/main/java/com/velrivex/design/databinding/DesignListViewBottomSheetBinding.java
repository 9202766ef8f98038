/*
 * Gives typed, non-null references to the list view, divider, negative button and positive button
 * of the list-view bottom sheet layout, whose root is a LinearLayout. Both inflate overloads end
 * in bind. bind resolves the four views in a fixed order and either builds the holder or throws
 * naming the first absent ID.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignListViewBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final View divider;

  @NonNull
  public final Button negButton;

  @NonNull
  public final Button posButton;

  public DesignListViewBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ListView listView, @NonNull View divider, @NonNull Button negButton, @NonNull Button posButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.divider = divider;
    this.negButton = negButton;
    this.posButton = posButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignListViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignListViewBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached and addView follows, so bind gets the layout's own root rather
    // than parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.design_list_view_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignListViewBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried. The
    // error below therefore names the first missing view in lookup order.
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.neg_button;
      Button negButton = ViewBindings.findChildViewById(rootView, id);
      if (negButton == null) {
        break missingId;
      }

      id = R.id.pos_button;
      Button posButton = ViewBindings.findChildViewById(rootView, id);
      if (posButton == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException instead of
      // the missing-view error.
      return new DesignListViewBottomSheetBinding((LinearLayout) rootView, listView, divider, negButton, posButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
