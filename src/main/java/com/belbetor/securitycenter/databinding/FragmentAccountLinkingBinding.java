/*
 * Inflates the account linking layout and wraps its root ConstraintLayout together with the
 * RecyclerView found by id.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.belbetor.securitycenter.R;

public final class FragmentAccountLinkingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public FragmentAccountLinkingBinding(ConstraintLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAccountLinkingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses plain findViewById with no null check, so an absent recyclerView id leaves the field
    // null instead of throwing; the root must be a ConstraintLayout or the cast fails.
    return new FragmentAccountLinkingBinding((ConstraintLayout) root, root.findViewById(R.id.recyclerView));
  }
}
