/*
 * Holds typed references to the four child views of the convert_trx_item layout, a LinearLayout
 * row with a check image and three text views. inflate builds the row and passes its root to bind,
 * which looks up each child by id and reports the first absent one by resource name.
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

public final class ConvertTrxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final TextView tvCoin;
  @NonNull
  public final TextView tvTrx;
  @NonNull
  public final TextView tvUsdt;
  /**
   * Private so instances come only from bind, after all four lookups have returned non-null views.
   */
  private ConvertTrxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull TextView tvCoin, @NonNull TextView tvTrx, @NonNull TextView tvUsdt) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvCoin = tvCoin;
    this.tvTrx = tvTrx;
    this.tvUsdt = tvUsdt;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertTrxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertTrxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while the literal false keeps the new row unattached;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.convert_trx_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertTrxItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order; a break on the first null skips the return and leaves id naming that
    // view.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_trx;
      TextView tvTrx = ViewBindings.findChildViewById(rootView, id);
      if (tvTrx == null) {
        break missingId;
      }

      id = R.id.tv_usdt;
      TextView tvUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdt == null) {
        break missingId;
      }

      // Assumes the row's root is a LinearLayout; another root type fails with a
      // ClassCastException here.
      return new ConvertTrxItemBinding((LinearLayout) rootView, ivCheck, tvCoin, tvTrx, tvUsdt);
    }
    // Converts the failing id to its package:type/name form, e.g. a missing tv_usdt ends in
    // ":id/tv_usdt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
