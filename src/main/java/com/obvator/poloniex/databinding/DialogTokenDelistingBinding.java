/*
 * Binds a ConstraintLayout root with a close ImageView and a RecyclerView list. inflate inflates
 * without a parent and passes the view to bind, which resolves both children with nested checks
 * and calls the constructor. The constructor takes its parameters in the order close view, root,
 * list.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogTokenDelistingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView list;

  public DialogTokenDelistingBinding(@NonNull ImageView ivCancel,
      @NonNull ConstraintLayout layoutTokenList, @NonNull RecyclerView rvDelistingList) {
    // The root is the layoutTokenList argument.
    this.root = layoutTokenList;
    this.ivClose = ivCancel;
    this.list = rvDelistingList;
  }

  @NonNull
  public static DialogTokenDelistingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_token_delisting, null, false));
  }

  @NonNull
  public static DialogTokenDelistingBinding bind(@NonNull View rootView) {
    // Nested checks do the work of a labeled block: id changes only once the first lookup
    // succeeds. So on failure it names iv_close if that view is missing, and list otherwise.
    int id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // The cast throws ClassCastException unless the root is a ConstraintLayout.
        return new DialogTokenDelistingBinding(ivClose, (ConstraintLayout) rootView, list);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
