/*
 * Wraps one inflated item_open_orders layout and keeps typed, non-null references to 23 of its
 * descendant views, so callers can fill an open-order row without repeated lookups. Either inflate
 * creates the views and passes the new root to bind, or a caller passes an already inflated root
 * to bind directly. bind resolves every required ID in a fixed order and throws a
 * NullPointerException naming the first absent one. Only when all IDs are found does it call the
 * private constructor, so no instance exists with a missing view. All references are final and
 * stay fixed for the life of the object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.RoundTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implementing ViewBinding lets shared code reach the row root through getRoot() without knowing
 * this concrete class.
 */
public final class ItemOpenOrdersBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed by getRoot(), which narrows the return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnAdd;
  @NonNull
  public final ConstraintLayout clActivationPriceContainer;
  /**
   * A separate child view looked up by R.id.get_root that only shares a name with the getRoot()
   * method: binding.getRoot is this View, while binding.getRoot() is the LinearLayout root.
   */
  @NonNull
  public final View getRoot;
  @NonNull
  public final ImageView ivHint;
  /**
   * Typed as plain View, so any subclass behaviour needs a cast by the caller.
   */
  @NonNull
  public final View line;
  @NonNull
  public final TextView llStopPrice;
  @NonNull
  public final RoundTextView rtProgress;
  @NonNull
  public final TextView tvActivationPrice;
  @NonNull
  public final TextView tvActivationPriceTitle;
  @NonNull
  public final TextView tvActivationType;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAmountHint;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvFilled;
  @NonNull
  public final TextView tvFilledHint;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final TextView tvMarginType;
  @NonNull
  public final TextView tvPair;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceHint;
  @NonNull
  public final TextView tvStopPrice;
  @NonNull
  public final TextView tvType;
  /**
   * Private so instances come only from bind, which has already rejected every null; the
   * constructor just stores the references in parameter order.
   */
  private ItemOpenOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull ConstraintLayout clActivationPriceContainer, @NonNull View getRoot, @NonNull ImageView ivHint, @NonNull View line, @NonNull TextView llStopPrice, @NonNull RoundTextView rtProgress, @NonNull TextView tvActivationPrice, @NonNull TextView tvActivationPriceTitle, @NonNull TextView tvActivationType, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvFilled, @NonNull TextView tvFilledHint, @NonNull TextView tvHint, @NonNull TextView tvMarginType, @NonNull TextView tvPair, @NonNull TextView tvPrice, @NonNull TextView tvPriceHint, @NonNull TextView tvStopPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clActivationPriceContainer = clActivationPriceContainer;
    this.getRoot = getRoot;
    this.ivHint = ivHint;
    this.line = line;
    this.llStopPrice = llStopPrice;
    this.rtProgress = rtProgress;
    this.tvActivationPrice = tvActivationPrice;
    this.tvActivationPriceTitle = tvActivationPriceTitle;
    this.tvActivationType = tvActivationType;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvFilled = tvFilled;
    this.tvFilledHint = tvFilledHint;
    this.tvHint = tvHint;
    this.tvMarginType = tvMarginType;
    this.tvPair = tvPair;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvStopPrice = tvStopPrice;
    this.tvType = tvType;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
   * container; the caller must add the returned root itself.
   */
  @NonNull
  public static ItemOpenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root rather than parent; a
    // non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.item_open_orders, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenOrdersBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID that failed.
    int id;
    // Any null lookup breaks out of this labeled block to the error path and skips the
    // constructor. Lookups stop at the first miss, so only that ID is reported even if several are
    // absent.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches rootView's descendants, not rootView itself, and the generic
      // result is cast to the declared type on assignment.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cl_activation_price_container;
      ConstraintLayout clActivationPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clActivationPriceContainer == null) {
        break missingId;
      }

      id = R.id.get_root;
      View getRoot = ViewBindings.findChildViewById(rootView, id);
      if (getRoot == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_stop_price;
      TextView llStopPrice = ViewBindings.findChildViewById(rootView, id);
      if (llStopPrice == null) {
        break missingId;
      }

      id = R.id.rt_progress;
      RoundTextView rtProgress = ViewBindings.findChildViewById(rootView, id);
      if (rtProgress == null) {
        break missingId;
      }

      id = R.id.tv_activation_price;
      TextView tvActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPrice == null) {
        break missingId;
      }

      id = R.id.tv_activation_price_title;
      TextView tvActivationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_activation_type;
      TextView tvActivationType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationType == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_hint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      // Example: if a layout lacked tv_cancel, the twelve checks from btn_add through
      // tv_amount_hint pass, id becomes R.id.tv_cancel, the lookup returns null, and control
      // leaves the block with that ID.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_filled;
      TextView tvFilled = ViewBindings.findChildViewById(rootView, id);
      if (tvFilled == null) {
        break missingId;
      }

      id = R.id.tv_filled_hint;
      TextView tvFilledHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_margin_type;
      TextView tvMarginType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginType == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_stop_price;
      TextView tvStopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPrice == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ItemOpenOrdersBinding((LinearLayout) rootView, btnAdd, clActivationPriceContainer, getRoot, ivHint, line, llStopPrice, rtProgress, tvActivationPrice, tvActivationPriceTitle, tvActivationType, tvAmount, tvAmountHint, tvCancel, tvDate, tvFilled, tvFilledHint, tvHint, tvMarginType, tvPair, tvPrice, tvPriceHint, tvStopPrice, tvType);
    }
    // getResourceName turns the int ID back into its package:id/entry name, so the tv_cancel
    // example produces a message ending in :id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
