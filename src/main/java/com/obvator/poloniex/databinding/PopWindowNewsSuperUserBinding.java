/*
 * Inflates the pop_window_news_super_user layout and wraps its ConstraintLayout root after
 * checking that an iv_delete child exists; only the root is kept, so callers reach children
 * through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class PopWindowNewsSuperUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopWindowNewsSuperUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowNewsSuperUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so no container-based layout params are applied to
    // the root here.
    View root = inflater.inflate(R.layout.pop_window_news_super_user, null, false);
    int id;
    missingId: {
      // If iv_delete is absent, the break leaves id set to it, and getResourceName turns that ID
      // into the resource name shown in the exception.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(root, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new PopWindowNewsSuperUserBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
