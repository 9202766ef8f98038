/*
 * Binds the item_top_cs_message layout: a ConstraintLayout root with TextViews message and tv_cs.
 * The constructor is private, so instances come only from inflate or bind. The one-argument
 * inflate forwards a null parent and no attaching to the three-argument form, which builds the
 * tree and calls bind.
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

public final class ItemTopCsMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvCs;

  private ItemTopCsMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message, @NonNull TextView tvCs) {
    this.rootView = rootView;
    this.message = message;
    this.tvCs = tvCs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopCsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopCsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_cs_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopCsMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, message then tv_cs; the first one missing ends the block and becomes
    // the ID reported.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_cs;
      TextView tvCs = ViewBindings.findChildViewById(rootView, id);
      if (tvCs == null) {
        break missingId;
      }

      return new ItemTopCsMessageBinding((ConstraintLayout) rootView, message, tvCs);
    }
    // E.g. if message exists but tv_cs does not, id holds R.id.tv_cs here and the exception names
    // tv_cs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
