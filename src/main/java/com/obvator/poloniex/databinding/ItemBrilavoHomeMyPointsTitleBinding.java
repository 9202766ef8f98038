/*
 * Binds the item_brilavo_home_my_points_title layout, a ConstraintLayout root with one TextView
 * child of ID label. inflate creates the tree and bind checks for label before building the
 * binding.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBrilavoHomeMyPointsTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView label;

  public ItemBrilavoHomeMyPointsTitleBinding(@NonNull ConstraintLayout root,
      @NonNull TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemBrilavoHomeMyPointsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the attachToParent branch adds the view itself, and would
    // fail on a null parent.
    View rootView = inflater.inflate(R.layout.item_brilavo_home_my_points_title, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ItemBrilavoHomeMyPointsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemBrilavoHomeMyPointsTitleBinding((ConstraintLayout) rootView, label);
    }
    // getResourceName gives the full name, such as one ending in id/label, so the message shows
    // which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
