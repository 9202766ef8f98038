/*
 * Binds the fragment_market_change_setting layout, exposing only its ConstraintLayout root and no
 * child views. inflate creates the tree and passes it to bind, which checks the root for null and
 * casts it. Because no child is looked up, no missing-view error can arise, and the only failures
 * are a null root or a root of another type.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class FragmentMarketChangeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentMarketChangeSettingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketChangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketChangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_market_change_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketChangeSettingBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the message rootView before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentMarketChangeSettingBinding((ConstraintLayout) rootView);
  }
}
