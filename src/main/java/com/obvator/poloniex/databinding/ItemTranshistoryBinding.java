/*
 * Wraps the item_transhistory layout, whose LinearLayout root holds an arrow ImageView, a divider
 * View and seventeen TextViews. bind looks each one up by id, stops at the first that is absent
 * and reports it by resource name. Otherwise it passes the root and all nineteen children to the
 * private constructor. The two inflate methods only create the tree and delegate to bind, so every
 * instance passes the same checks.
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

public final class ItemTranshistoryBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivRightArrow;
  /**
   * A plain View, so whatever widget class the layout uses for line is accepted and only View
   * methods are available on it.
   */
  @NonNull
  public final View line;
  @NonNull
  public final TextView tvActivationPrice;
  @NonNull
  public final TextView tvActivationPriceHint;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAmountHint;
  @NonNull
  public final TextView tvAvgPrice;
  @NonNull
  public final TextView tvAvgPriceHint;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvFeeOriginal;
  @NonNull
  public final TextView tvFilled;
  @NonNull
  public final TextView tvFilledHint;
  @NonNull
  public final TextView tvMarginType;
  @NonNull
  public final TextView tvPair;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvPriceHint;
  @NonNull
  public final TextView tvState;
  @NonNull
  public final TextView tvSuper;
  @NonNull
  public final TextView tvType;
  /**
   * Takes the root plus nineteen children in the exact order bind passes them; the two lists must
   * stay aligned, because same-typed TextViews can be swapped without a compile error.
   */
  private ItemTranshistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightArrow, @NonNull View line, @NonNull TextView tvActivationPrice, @NonNull TextView tvActivationPriceHint, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvAvgPrice, @NonNull TextView tvAvgPriceHint, @NonNull TextView tvDate, @NonNull TextView tvFeeOriginal, @NonNull TextView tvFilled, @NonNull TextView tvFilledHint, @NonNull TextView tvMarginType, @NonNull TextView tvPair, @NonNull TextView tvPrice, @NonNull TextView tvPriceHint, @NonNull TextView tvState, @NonNull TextView tvSuper, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.line = line;
    this.tvActivationPrice = tvActivationPrice;
    this.tvActivationPriceHint = tvActivationPriceHint;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvAvgPrice = tvAvgPrice;
    this.tvAvgPriceHint = tvAvgPriceHint;
    this.tvDate = tvDate;
    this.tvFeeOriginal = tvFeeOriginal;
    this.tvFilled = tvFilled;
    this.tvFilledHint = tvFilledHint;
    this.tvMarginType = tvMarginType;
    this.tvPair = tvPair;
    this.tvPrice = tvPrice;
    this.tvPriceHint = tvPriceHint;
    this.tvState = tvState;
    this.tvSuper = tvSuper;
    this.tvType = tvType;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranshistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view unattached; the
    // caller adds it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranshistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes LayoutInflater hand back the layout root itself, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.item_transhistory, parent, false);
    // parent is marked Nullable, but this branch calls addView on it, so a null parent is valid
    // only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranshistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a check breaks out of this block id names
    // exactly the view that was not found.
    missingId: {
      // Lookups run in alphabetical order of id name; the first null ends the search, so later ids
      // are not checked in that call.
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Looked up as View, so this check fails only when the id is absent, never because of the
      // widget's class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_activation_price;
      TextView tvActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPrice == null) {
        break missingId;
      }

      id = R.id.tv_activation_price_hint;
      TextView tvActivationPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPriceHint == null) {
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

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_hint;
      TextView tvAvgPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fee_original;
      TextView tvFeeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeOriginal == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemTranshistoryBinding((LinearLayout) rootView, ivRightArrow, line, tvActivationPrice, tvActivationPriceHint, tvAmount, tvAmountHint, tvAvgPrice, tvAvgPriceHint, tvDate, tvFeeOriginal, tvFilled, tvFilledHint, tvMarginType, tvPair, tvPrice, tvPriceHint, tvState, tvSuper, tvType);
    }
    // For example, if tv_fee_original is missing, id still holds R.id.tv_fee_original here and the
    // message ends with id/tv_fee_original.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate unhandled, so a layout edit that drops
    // one of these ids shows up at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
