/*
 * Binds a FrameLayout root holding one BasicSwitchView. The no-parent inflate delegates to the
 * three-argument form. That form inflates detached, attaches if asked, and passes the root to bind
 * for the single required lookup.
 */
package com.obvator.poloniex.databinding;

import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.velrivex.design.view.BasicSwitchView;

public final class ItemHideOtherBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BasicSwitchView switchView;

    public ItemHideOtherBinding(FrameLayout rootView, BasicSwitchView switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ItemHideOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideOtherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hide_other, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideOtherBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block. A missing switch_view throws at once with its
    // resource name. Otherwise the root is cast to FrameLayout, which throws ClassCastException
    // for any other root type.
    int id;
    id = R.id.switch_view;
    BasicSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
    if (switchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemHideOtherBinding((FrameLayout) rootView, switchView);
  }
}
