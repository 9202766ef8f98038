/*
 * Wraps item_add_payment_qrcode_type, a LinearLayout holding three ImageViews, and exposes them as
 * fields. inflate produces the view tree and hands the root to bind. bind fills the private
 * constructor only after confirming that every image view exists, and otherwise throws with the
 * missing id's name.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemAddPaymentQrcodeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivAddPhoto;
  @NonNull
  public final ImageView ivDeleteQrcode;
  @NonNull
  public final ImageView ivQrcode;
  /**
   * Private, so instances come only from bind with all three views already found.
   */
  private ItemAddPaymentQrcodeTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddPhoto, @NonNull ImageView ivDeleteQrcode, @NonNull ImageView ivQrcode) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
    this.ivDeleteQrcode = ivDeleteQrcode;
    this.ivQrcode = ivQrcode;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPaymentQrcodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPaymentQrcodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself. The optional attach below
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_add_payment_qrcode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPaymentQrcodeTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_add_photo, iv_delete_qrcode, iv_qrcode. Example: if only iv_qrcode is absent,
    // the first two succeed, id is left as R.id.iv_qrcode, and the exception names it.
    missingId: {
      id = R.id.iv_add_photo;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_delete_qrcode;
      ImageView ivDeleteQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteQrcode == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new ItemAddPaymentQrcodeTypeBinding((LinearLayout) rootView, ivAddPhoto, ivDeleteQrcode, ivQrcode);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
