/*
 * Binds the account-switching screen's layout: back and edit ImageViews, a RecyclerView named list
 * and an add TextView under a LinearLayout root. inflate builds the tree and defers to bind. bind
 * finds the four children by id in order and returns the binding only when every one is present;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.authentication.R;

/**
 * Binding for fragment_switch_account.
 */
public final class FragmentSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  /**
   * The RecyclerView itself; its rows are not part of this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView btnAdd;

  private FragmentSwitchAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnEdit, @NonNull RecyclerView list, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.list = list;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off. When attachToParent is true, the root is added to parent by hand,
    // so parent cannot be null then.
    View root = inflater.inflate(R.layout.fragment_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor call and leaves id at the failed
    // lookup.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; the layout's top element must be one.
      return new FragmentSwitchAccountBinding((LinearLayout) rootView, btnBack, btnEdit, list, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
