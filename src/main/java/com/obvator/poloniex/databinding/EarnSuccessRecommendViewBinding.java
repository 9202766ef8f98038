/*
 * Holds direct references to the views of the earn_success_recommend_view layout, so callers can
 * set an icon, currency, balance, type and content without looking the views up again. Either
 * inflate method creates the layout and passes its root to bind, which finds seven child views by
 * ID and builds the instance. bind can also be called on its own for a view tree inflated
 * elsewhere. Every field is final and set once, so an instance stays tied to the one tree it was
 * bound to.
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

public final class EarnSuccessRecommendViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvCurrency;
  @NonNull
  public final TextView tvBalance;
  @NonNull
  public final LinearLayout layoutSingleProduct;
  @NonNull
  public final TextView tvType;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final LinearLayout layoutProduct;
  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EarnSuccessRecommendViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvCurrency, @NonNull TextView tvBalance, @NonNull LinearLayout layoutSingleProduct, @NonNull TextView tvType, @NonNull TextView tvContent, @NonNull LinearLayout layoutProduct) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCurrency = tvCurrency;
    this.tvBalance = tvBalance;
    this.layoutSingleProduct = layoutSingleProduct;
    this.tvType = tvType;
    this.tvContent = tvContent;
    this.layoutProduct = layoutProduct;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnSuccessRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarnSuccessRecommendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.earn_success_recommend_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnSuccessRecommendViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still holds the ID that was missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.layout_single_product;
      LinearLayout layoutSingleProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleProduct == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The lookup order above decides which ID is
      // reported when several are absent.
      return new EarnSuccessRecommendViewBinding((LinearLayout) rootView, ivIcon, tvCurrency, tvBalance, layoutSingleProduct, tvType, tvContent, layoutProduct);
    }
    // Turns the numeric ID into its resource name, so a missing tv_balance, for example, is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
