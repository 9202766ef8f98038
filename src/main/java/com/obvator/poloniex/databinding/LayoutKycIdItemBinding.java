/*
 * Binds two ImageViews and one TextView of the layout_kyc_id_item layout to typed fields. inflate
 * creates the tree from that layout and passes its root to bind. bind resolves icon, text and
 * check in that order and builds a binding only when all three exist. Otherwise it throws an
 * exception naming the first id it could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for layout_kyc_id_item.
 */
public final class LayoutKycIdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView check;

  private LayoutKycIdItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull ImageView check) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.check = check;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKycIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout parameters apply; attachment then happens
    // only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_kyc_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKycIdItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the right view. For example, with icon and
    // text present but check missing, the message names check.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the cast requires a LinearLayout root.
      return new LayoutKycIdItemBinding((LinearLayout) rootView, icon, text, check);
    }
    // getResourceName gives the readable name used in the thrown message in place of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
