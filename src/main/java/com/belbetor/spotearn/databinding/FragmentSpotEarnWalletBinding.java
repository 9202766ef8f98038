/*
 * View binding for the spot earn wallet layout, whose root view is a RecyclerView; inflate creates
 * the view and hands it to bind, which casts the root and stores the same object in both fields.
 */
package com.belbetor.spotearn.databinding;

import com.belbetor.spotearn.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSpotEarnWalletBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSpotEarnWalletBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotEarnWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true, so
    // parent supplies layout params and must be non-null in that case.
    View rootView = inflater.inflate(R.layout.fragment_spot_earn_wallet, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static FragmentSpotEarnWalletBinding bind(@NonNull View rootView) {
    // The layout is the list alone, so the root is also recyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentSpotEarnWalletBinding(recyclerView, recyclerView);
  }
}
