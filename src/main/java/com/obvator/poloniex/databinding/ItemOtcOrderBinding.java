/*
 * Gives typed access to the twelve views of the item_otc_order layout: two plain Views, isBold and
 * lideDivider, two ImageViews and eight TextViews, all under a LinearLayout root. The inflate
 * overloads create the tree and delegate to bind, so bind is the single place where ids are
 * resolved and checked. Each lookup must succeed before the next runs, and any miss aborts with an
 * exception, so a half-filled binding is never returned. Views are held by reference only, so
 * changes made through a field show on the item itself.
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

public final class ItemOtcOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Declared as a plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull
  public final View isBold;
  @NonNull
  public final ImageView ivCoin;
  @NonNull
  public final ImageView ivNoData;
  @NonNull
  public final View lideDivider;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final TextView tvMerchantName;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvQuantity;
  @NonNull
  public final TextView tvSide;
  @NonNull
  public final TextView tvState;
  @NonNull
  public final TextView tvUnreadCount;
  /**
   * Takes the root and the twelve children in the same order bind resolves them; it is private, so
   * bind is the only way to create an instance.
   */
  private ItemOtcOrderBinding(@NonNull LinearLayout rootView, @NonNull View isBold, @NonNull ImageView ivCoin, @NonNull ImageView ivNoData, @NonNull View lideDivider, @NonNull TextView tvAmount, @NonNull TextView tvHint, @NonNull TextView tvMerchantName, @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvSide, @NonNull TextView tvState, @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.isBold = isBold;
    this.ivCoin = ivCoin;
    this.ivNoData = ivNoData;
    this.lideDivider = lideDivider;
    this.tvAmount = tvAmount;
    this.tvHint = tvHint;
    this.tvMerchantName = tvMerchantName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvSide = tvSide;
    this.tvState = tvState;
    this.tvUnreadCount = tvUnreadCount;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes from the layout file are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_otc_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: with iv_coin and tv_price both absent, the
      // break happens at iv_coin and that name goes into the message.
      id = R.id.is_bold;
      View isBold = ViewBindings.findChildViewById(rootView, id);
      if (isBold == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.lide_divider;
      View lideDivider = ViewBindings.findChildViewById(rootView, id);
      if (lideDivider == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a view of another type passed to
      // bind fails here with ClassCastException after all lookups have passed.
      return new ItemOtcOrderBinding((LinearLayout) rootView, isBold, ivCoin, ivNoData, lideDivider, tvAmount, tvHint, tvMerchantName, tvPrice, tvQuantity, tvSide, tvState, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
