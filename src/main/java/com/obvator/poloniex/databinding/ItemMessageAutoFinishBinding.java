/*
 * Binds a ConstraintLayout that holds two TextViews. inflate inflates detached, attaches if asked,
 * and calls bind. bind resolves message_text then tv_tip and throws, naming the first missing one.
 * The private constructor is reached only from bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemMessageAutoFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvTip;

  /**
   * messageText and tvTip share a type, so the argument order in bind must match this one.
   */
  private ItemMessageAutoFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAutoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAutoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_auto_finish, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAutoFinishBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id on the failed ID. If message_text is found but
    // tv_tip is not, the message names tv_tip.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMessageAutoFinishBinding((ConstraintLayout) rootView, messageText, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
