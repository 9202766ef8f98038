/*
 * Holds the message text and action button of a frozen-account panel. inflate builds the layout
 * and hands its root to bind. bind returns a binding only when both children exist and otherwise
 * throws, naming the missing one. Callers set the message and attach a click handler through the
 * two fields.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FuturesFrozenAccountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button actionButton;

  private FuturesFrozenAccountViewBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesFrozenAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesFrozenAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the panel only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.futures_frozen_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesFrozenAccountViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error names message_text if both views are absent,
    // and action_button if only the button is.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new FuturesFrozenAccountViewBinding((LinearLayout) rootView, messageText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
