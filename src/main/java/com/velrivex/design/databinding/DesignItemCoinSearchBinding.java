/*
 * Inflates a coin search list item and binds its code text and its checkable full-name text to a
 * LinearLayout root. inflate returns the item's own root, attaching it to parent only on request,
 * and bind fails with a NullPointerException naming the first view missing.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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

public final class DesignItemCoinSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  /**
   * Typed as CheckedTextView, so callers can set and read its checked state directly.
   */
  @NonNull
  public final CheckedTextView fullName;

  private DesignItemCoinSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView code, @NonNull CheckedTextView fullName) {
    this.rootView = rootView;
    this.code = code;
    this.fullName = fullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignItemCoinSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignItemCoinSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root rather than parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.design_item_coin_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignItemCoinSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.full_name;
      CheckedTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item layout root is not a LinearLayout.
      return new DesignItemCoinSearchBinding((LinearLayout) rootView, code, fullName);
    }
    // id names whichever lookup failed, e.g. R.id.full_name when only the code text exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
