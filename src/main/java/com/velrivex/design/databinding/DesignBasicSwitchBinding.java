/*
 * Inflates the basic switch layout and binds its text and its SwitchCompat to a LinearLayout root.
 * The one-argument inflate passes no parent and does not attach; the three-argument form inflates
 * against parent for layout params and adds the root only when asked.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignBasicSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final SwitchCompat switchCompat;

  public DesignBasicSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull SwitchCompat switchCompat) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBasicSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBasicSwitchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the new root is returned rather than the parent;
    // attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.design_basic_switch, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBasicSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      // getRoot returns LinearLayout, so the root must be one; another root type fails this cast.
      return new DesignBasicSwitchBinding((LinearLayout) rootView, tvContent, switchCompat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
