/*
 * Binds the custom_intervaltype_item layout, whose root must be a FrameLayout, to its three child
 * views. inflate builds the tree and passes its root to bind. bind finds each child by ID in turn
 * and throws a NullPointerException naming the first one it cannot find, so a returned binding
 * never holds a null child.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * One interval type row: a content box with the type name and a check icon.
 */
public final class CustomIntervaltypeItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ImageView viewIconChecked;

  @NonNull
  public final TextView viewTypeName;

  private CustomIntervaltypeItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewContent, @NonNull ImageView viewIconChecked, @NonNull TextView viewTypeName) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.viewIconChecked = viewIconChecked;
    this.viewTypeName = viewTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIntervaltypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomIntervaltypeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout parameters. Attaching happens below, so bind gets the item's
    // own FrameLayout root. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_intervaltype_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomIntervaltypeItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the error message reports if that lookup comes
    // back null.
    int id;
    missingId:
    {
      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewIconChecked;
      ImageView viewIconChecked = ViewBindings.findChildViewById(rootView, id);
      if (viewIconChecked == null) {
        break missingId;
      }

      id = R.id.viewTypeName;
      TextView viewTypeName = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeName == null) {
        break missingId;
      }

      // All three children were found. The cast fails with ClassCastException if the root is not a
      // FrameLayout.
      return new CustomIntervaltypeItemBinding((FrameLayout) rootView, viewContent, viewIconChecked, viewTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
