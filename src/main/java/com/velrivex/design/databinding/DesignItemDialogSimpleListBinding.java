/*
 * Inflates a simple dialog list item and binds its text and a divider view to a LinearLayout root.
 * The one-argument inflate passes a null parent; the three-argument form uses the given parent for
 * layout params and adds the item to it only when attachToParent is true.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignItemDialogSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Typed only as View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private DesignItemDialogSimpleListBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull View divider) {
    this.rootView = rootView;
    this.text = text;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignItemDialogSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignItemDialogSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_item_dialog_simple_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since only this branch dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignItemDialogSimpleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or the cast throws.
      return new DesignItemDialogSimpleListBinding((LinearLayout) rootView, text, divider);
    }
    // Reached with id set to text or divider, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
