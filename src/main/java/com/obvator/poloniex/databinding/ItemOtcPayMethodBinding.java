/*
 * Binds the item_otc_pay_method layout: a key text, a value text, a copy image and a QR code
 * image. inflate creates the tree without attaching it to the LinearLayout parent. It looks up the
 * four children in order, then builds the binding or throws naming the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemOtcPayMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView key;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView value;

  /**
   * Parameter order is copy, qrCode, key, value, root, which differs from both the field order and
   * the lookup order. Swapping the two ImageView or the two TextView arguments still compiles.
   */
  public ItemOtcPayMethodBinding(@NonNull ImageView copy, @NonNull ImageView qrCode,
      @NonNull TextView key, @NonNull TextView value, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.copy = copy;
    this.key = key;
    this.qrCode = qrCode;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is typed LinearLayout, so only such a container, or null, can be passed. When it is
   * non-null, it lends layout parameters to the unattached root.
   */
  @NonNull
  public static ItemOtcPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable LinearLayout parent) {
    View rootView = inflater.inflate(R.layout.item_otc_pay_method, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run copy, key, qr_code, value. If key and value are both absent, key is reported.
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The locals are passed in constructor order, not lookup order.
      return new ItemOtcPayMethodBinding(copy, qrCode, key, value, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
