/*
 * Binds the security_item_subtitle layout, a LinearLayout root with one TextView named subtitle.
 * Both inflate overloads funnel into bind, which uses a labeled block so that a missing subtitle
 * breaks out to a single throw naming the absent resource.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.commonui.R;

public final class SecurityItemSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  public SecurityItemSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityItemSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityItemSubtitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.security_item_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityItemSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup sits in the block, but a failed check still jumps past the return to the
    // throw below, with id left at R.id.subtitle.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SecurityItemSubtitleBinding((LinearLayout) rootView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
