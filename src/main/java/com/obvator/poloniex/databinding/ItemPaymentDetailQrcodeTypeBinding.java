/*
 * Binds the item_payment_detail_qrcode_type layout: one QR code image inside a ConstraintLayout
 * root. Both inflate overloads end in bind, which requires the iv_qrcode child and throws naming
 * it when absent. The private constructor makes these static methods the only way to get an
 * instance.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemPaymentDetailQrcodeTypeBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivQrcode;
  private ItemPaymentDetailQrcodeTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
  }
  /**
   * Returns the ConstraintLayout type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemPaymentDetailQrcodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The view is added before bind checks for
   * iv_qrcode.
   */
  @NonNull
  public static ItemPaymentDetailQrcodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_detail_qrcode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailQrcodeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_qrcode is the only id checked, so it is the only name a failure here can report.
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // Reaching this return means the single lookup succeeded. The root cast follows, and it
      // throws ClassCastException for any other root type.
      return new ItemPaymentDetailQrcodeTypeBinding((ConstraintLayout) rootView, ivQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
