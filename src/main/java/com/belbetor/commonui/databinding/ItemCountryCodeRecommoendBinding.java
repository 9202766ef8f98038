/*
 * Binds the row from item_country_code_recommoend: an icon with country name and code texts under
 * a LinearLayout root. It has the same three views as ItemCountryCodeBinding, but no spacer views.
 * inflate delegates to bind, which requires all three children and throws, naming the first absent
 * one.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.commonui.R;

/**
 * Binding for item_country_code_recommoend.
 */
public final class ItemCountryCodeRecommoendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final TextView viewCountryName;

  @NonNull
  public final TextView viewCountryCode;

  /**
   * Private, so only bind constructs it, after every field has been resolved.
   */
  private ItemCountryCodeRecommoendBinding(@NonNull LinearLayout rootView, @NonNull ImageView viewIcon, @NonNull TextView viewCountryName, @NonNull TextView viewCountryCode) {
    this.rootView = rootView;
    this.viewIcon = viewIcon;
    this.viewCountryName = viewCountryName;
    this.viewCountryCode = viewCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeRecommoendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeRecommoendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the row itself, and bind casts that
    // row.
    View root = inflater.inflate(R.layout.item_country_code_recommoend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeRecommoendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, name, then code. The first null jumps past the return to the error path
      // with id still set.
      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_country_name;
      TextView viewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryName == null) {
        break missingId;
      }

      id = R.id.view_country_code;
      TextView viewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (viewCountryCode == null) {
        break missingId;
      }

      return new ItemCountryCodeRecommoendBinding((LinearLayout) rootView, viewIcon, viewCountryName, viewCountryCode);
    }
    // If only view_country_code is absent, id is R.id.view_country_code here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
