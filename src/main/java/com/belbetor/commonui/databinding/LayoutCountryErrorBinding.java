/*
 * Binds the layout_country_error layout: a FrameLayout root holding one required text view.
 * FragmentCountrySelectionBinding binds its included error view through bind here, so a fault in
 * this layout surfaces while that fragment is being bound.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.commonui.R;

/**
 * Binding for layout_country_error.
 */
public final class LayoutCountryErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewRoot;

  private LayoutCountryErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView viewRoot) {
    this.rootView = rootView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_country_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup runs, so any failure here always reports view_root.
      id = R.id.view_root;
      TextView viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The root must be a FrameLayout. When called from the fragment binding, this casts the
      // included error view, and it throws ClassCastException if that view is of another type.
      return new LayoutCountryErrorBinding((FrameLayout) rootView, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
