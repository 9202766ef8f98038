/*
 * Wraps a view that is itself a TextView as a ViewBinding; there is no inflate, so callers must
 * create the view and pass it to bind.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSeeAllCommentBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemSeeAllCommentBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemSeeAllCommentBinding bind(@NonNull View rootView) {
    // Null is rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSeeAllCommentBinding((TextView) rootView);
  }

}
