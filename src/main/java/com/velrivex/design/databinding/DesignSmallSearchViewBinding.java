/*
 * Binds the edit field and clear icon of the design_small_search_view layout under a LinearLayout
 * root. inflate creates the tree detached, adds it to a parent on request and passes it to bind.
 * bind looks up the same ids with the same types and root cast as DesignSearchViewBinding.bind, so
 * the two bindings accept the same shapes of view tree.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignSmallSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  /**
   * Public, so a binding can be built from views the caller already holds, without the id checks
   * bind performs.
   */
  public DesignSmallSearchViewBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull ImageView clearButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSmallSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignSmallSearchViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the layout root as what bind sees; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.design_small_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignSmallSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws if the layout's root element is not a
      // LinearLayout.
      return new DesignSmallSearchViewBinding((LinearLayout) rootView, searchInput, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
