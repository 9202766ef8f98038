/*
 * Binds the dialog_future_hold_position_mode layout to one ImageView and two TextViews under a
 * LinearLayout root. A caller either inflates a fresh copy or passes an already inflated view to
 * bind. bind checks the three IDs in declaration order and returns a binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first ID it could not resolve.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogFutureHoldPositionModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView clSingleContainer;

  @NonNull
  public final TextView clDoubleContainer;

  private DialogFutureHoldPositionModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView clSingleContainer, @NonNull TextView clDoubleContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clSingleContainer = clSingleContainer;
    this.clDoubleContainer = clDoubleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureHoldPositionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFutureHoldPositionModeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the returned
    // view as the new root. With attachToParent true, parent must not be null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.dialog_future_hold_position_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFutureHoldPositionModeBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after the block share a name without clashing, because
    // Java keeps labels and variables in separate namespaces. Each break leaves id at the failed
    // lookup, so a missing iv_close stops before the two container IDs are tried.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.cl_single_container;
      TextView clSingleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSingleContainer == null) {
        break missingId;
      }

      id = R.id.cl_double_container;
      TextView clDoubleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDoubleContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new DialogFutureHoldPositionModeBinding((LinearLayout) rootView, ivClose, clSingleContainer,
          clDoubleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
