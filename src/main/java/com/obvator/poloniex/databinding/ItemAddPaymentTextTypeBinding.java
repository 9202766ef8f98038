/*
 * Wraps item_add_payment_text_type, a LinearLayout with two TextViews and an ImageView, exposing
 * them as typed fields. inflate creates the views and bind resolves each child by id before
 * calling the private constructor. A missing child makes bind throw a NullPointerException naming
 * that child's id.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemAddPaymentTextTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Held as a TextView, so only TextView methods are available through this field without a cast.
   */
  @NonNull
  public final TextView etValue;
  @NonNull
  public final ImageView ivNeed;
  @NonNull
  public final TextView tvName;
  /**
   * Private, so every instance is built by bind with all three views already resolved.
   */
  private ItemAddPaymentTextTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView etValue, @NonNull ImageView ivNeed, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.ivNeed = ivNeed;
    this.tvName = tvName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPaymentTextTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPaymentTextTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding to it is left to the check
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_add_payment_text_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPaymentTextTypeBinding bind(@NonNull View rootView) {
    int id;
    // The block checks et_value, iv_need, then tv_name. The first one missing leaves id pointing
    // at it and skips the constructor call.
    missingId: {
      id = R.id.et_value;
      TextView etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.iv_need;
      ImageView ivNeed = ViewBindings.findChildViewById(rootView, id);
      if (ivNeed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or the cast throws.
      return new ItemAddPaymentTextTypeBinding((LinearLayout) rootView, etValue, ivNeed, tvName);
    }
    // Reports the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
