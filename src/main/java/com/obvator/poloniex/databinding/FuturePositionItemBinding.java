/*
 * Binds one position row built from the future_position_item layout to final fields, one field per
 * required child view plus the LinearLayout root. Rows are obtained through inflate, which loads
 * the layout and calls bind, or through bind alone on an existing tree. bind checks the ids in
 * alphabetical order by name, stores nothing until all of them resolve, then builds the instance
 * in one constructor call. If an id is missing, no instance is created, and a NullPointerException
 * names the first absent id. Each field is final and non-null, so callers can use any of them
 * without null checks.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturePositionItemBinding implements ViewBinding {
  /**
   * The row's root view; bind's cast means the layout root must be a LinearLayout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView amountValue;

  /**
   * This and several other fields are declared as View, so only View-level calls such as
   * setOnClickListener or setVisibility are available on them without a cast.
   */
  @NonNull
  public final View closePosition;

  @NonNull
  public final TextView entryPriceTitle;

  @NonNull
  public final TextView entryPriceValue;

  /**
   * Typed as ImageView, so image-setting methods can be called directly on it.
   */
  @NonNull
  public final ImageView ivEditLeverage;

  /**
   * A LinearLayout found by id inside the row, separate from rootView; callers can add or remove
   * its children at runtime.
   */
  @NonNull
  public final LinearLayout lineCon;

  @NonNull
  public final TextView liquidationTitle;

  @NonNull
  public final TextView liquidationValue;

  /**
   * Also a LinearLayout child, so the implicit cast in bind fails if the layout declares this id
   * on a view of another class.
   */
  @NonNull
  public final LinearLayout llSideContainer;

  @NonNull
  public final View marginEdit;

  @NonNull
  public final TextView marginTitle;

  @NonNull
  public final TextView marginValue;

  @NonNull
  public final TextView markPriceTitle;

  @NonNull
  public final TextView markPriceValue;

  @NonNull
  public final TextView pnlTitle;

  @NonNull
  public final TextView pnlValue;

  @NonNull
  public final TextView ratioValue;

  @NonNull
  public final View reversePosition;

  @NonNull
  public final TextView roeValue;

  @NonNull
  public final View shareIcon;

  @NonNull
  public final View stopLossBtn;

  @NonNull
  public final View tpslCon;

  @NonNull
  public final TextView tvAllTpsl;

  @NonNull
  public final TextView tvAllTpslTitle;

  @NonNull
  public final TextView tvFlagCoupon;

  @NonNull
  public final TextView tvPartTpsl;

  @NonNull
  public final TextView tvPartTpslTitle;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Private constructor with thirty-two parameters; each one is stored into the field of the same
   * name, and all of them are non-null because bind checks each one first.
   */
  private FuturePositionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountTitle, @NonNull TextView amountValue, @NonNull View closePosition, @NonNull TextView entryPriceTitle, @NonNull TextView entryPriceValue, @NonNull ImageView ivEditLeverage, @NonNull LinearLayout lineCon, @NonNull TextView liquidationTitle, @NonNull TextView liquidationValue, @NonNull LinearLayout llSideContainer, @NonNull View marginEdit, @NonNull TextView marginTitle, @NonNull TextView marginValue, @NonNull TextView markPriceTitle, @NonNull TextView markPriceValue, @NonNull TextView pnlTitle, @NonNull TextView pnlValue, @NonNull TextView ratioValue, @NonNull View reversePosition, @NonNull TextView roeValue, @NonNull View shareIcon, @NonNull View stopLossBtn, @NonNull View tpslCon, @NonNull TextView tvAllTpsl, @NonNull TextView tvAllTpslTitle, @NonNull TextView tvFlagCoupon, @NonNull TextView tvPartTpsl, @NonNull TextView tvPartTpslTitle, @NonNull TextView tvPositionMode, @NonNull TextView tvSide, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.amountValue = amountValue;
    this.closePosition = closePosition;
    this.entryPriceTitle = entryPriceTitle;
    this.entryPriceValue = entryPriceValue;
    this.ivEditLeverage = ivEditLeverage;
    this.lineCon = lineCon;
    this.liquidationTitle = liquidationTitle;
    this.liquidationValue = liquidationValue;
    this.llSideContainer = llSideContainer;
    this.marginEdit = marginEdit;
    this.marginTitle = marginTitle;
    this.marginValue = marginValue;
    this.markPriceTitle = markPriceTitle;
    this.markPriceValue = markPriceValue;
    this.pnlTitle = pnlTitle;
    this.pnlValue = pnlValue;
    this.ratioValue = ratioValue;
    this.reversePosition = reversePosition;
    this.roeValue = roeValue;
    this.shareIcon = shareIcon;
    this.stopLossBtn = stopLossBtn;
    this.tpslCon = tpslCon;
    this.tvAllTpsl = tvAllTpsl;
    this.tvAllTpslTitle = tvAllTpslTitle;
    this.tvFlagCoupon = tvFlagCoupon;
    this.tvPartTpsl = tvPartTpsl;
    this.tvPartTpslTitle = tvPartTpslTitle;
    this.tvPositionMode = tvPositionMode;
    this.tvSide = tvSide;
    this.tvSymbol = tvSymbol;
  }

  /**
   * Returns the same LinearLayout passed in by bind, which is the row's top-level view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is returned detached, and any layout parameters
   * it has are not resolved against a parent.
   */
  @NonNull
  public static FuturePositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturePositionItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached, so the value returned is the row itself, never the
    // parent.
    View root = inflater.inflate(R.layout.future_position_item, parent, false);
    // A true flag with a null parent fails at addView; callers attaching the row must supply its
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturePositionItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that when a break happens it identifies the view whose lookup
    // returned null.
    int id;
    // Labeled block used as an early exit: a break skips the remaining lookups and the return and
    // goes straight to the exception.
    missingId:
    {
      // The lookup order determines which missing id is reported: with both amount_title and
      // tv_symbol absent, only amount_title is named.
      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.close_position;
      View closePosition = ViewBindings.findChildViewById(rootView, id);
      if (closePosition == null) {
        break missingId;
      }

      id = R.id.entry_price_title;
      TextView entryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryPriceTitle == null) {
        break missingId;
      }

      id = R.id.entry_price_value;
      TextView entryPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (entryPriceValue == null) {
        break missingId;
      }

      // The generic return of findChildViewById casts implicitly on assignment; a view under this
      // id that is not an ImageView throws ClassCastException here.
      id = R.id.iv_edit_leverage;
      ImageView ivEditLeverage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLeverage == null) {
        break missingId;
      }

      // Checked like any other child; a missing line_con stops binding even though the views
      // looked up before it were found.
      id = R.id.line_con;
      LinearLayout lineCon = ViewBindings.findChildViewById(rootView, id);
      if (lineCon == null) {
        break missingId;
      }

      id = R.id.liquidation_title;
      TextView liquidationTitle = ViewBindings.findChildViewById(rootView, id);
      if (liquidationTitle == null) {
        break missingId;
      }

      id = R.id.liquidation_value;
      TextView liquidationValue = ViewBindings.findChildViewById(rootView, id);
      if (liquidationValue == null) {
        break missingId;
      }

      // A second LinearLayout lookup; both this and line_con must exist with this type for bind to
      // succeed.
      id = R.id.ll_side_container;
      LinearLayout llSideContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSideContainer == null) {
        break missingId;
      }

      id = R.id.margin_edit;
      View marginEdit = ViewBindings.findChildViewById(rootView, id);
      if (marginEdit == null) {
        break missingId;
      }

      id = R.id.margin_title;
      TextView marginTitle = ViewBindings.findChildViewById(rootView, id);
      if (marginTitle == null) {
        break missingId;
      }

      id = R.id.margin_value;
      TextView marginValue = ViewBindings.findChildViewById(rootView, id);
      if (marginValue == null) {
        break missingId;
      }

      id = R.id.mark_price_title;
      TextView markPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (markPriceTitle == null) {
        break missingId;
      }

      id = R.id.mark_price_value;
      TextView markPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (markPriceValue == null) {
        break missingId;
      }

      id = R.id.pnl_title;
      TextView pnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (pnlTitle == null) {
        break missingId;
      }

      id = R.id.pnl_value;
      TextView pnlValue = ViewBindings.findChildViewById(rootView, id);
      if (pnlValue == null) {
        break missingId;
      }

      id = R.id.ratio_value;
      TextView ratioValue = ViewBindings.findChildViewById(rootView, id);
      if (ratioValue == null) {
        break missingId;
      }

      // View-typed lookups still require a non-null result; only the class check is relaxed to
      // View.
      id = R.id.reverse_position;
      View reversePosition = ViewBindings.findChildViewById(rootView, id);
      if (reversePosition == null) {
        break missingId;
      }

      id = R.id.roe_value;
      TextView roeValue = ViewBindings.findChildViewById(rootView, id);
      if (roeValue == null) {
        break missingId;
      }

      id = R.id.share_icon;
      View shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.stop_loss_btn;
      View stopLossBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopLossBtn == null) {
        break missingId;
      }

      // tpsl_con is found as a plain View, while its related text fields are looked up separately
      // below as TextViews.
      id = R.id.tpsl_con;
      View tpslCon = ViewBindings.findChildViewById(rootView, id);
      if (tpslCon == null) {
        break missingId;
      }

      id = R.id.tv_all_tpsl;
      TextView tvAllTpsl = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTpsl == null) {
        break missingId;
      }

      id = R.id.tv_all_tpsl_title;
      TextView tvAllTpslTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTpslTitle == null) {
        break missingId;
      }

      id = R.id.tv_flag_coupon;
      TextView tvFlagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagCoupon == null) {
        break missingId;
      }

      id = R.id.tv_part_tpsl;
      TextView tvPartTpsl = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTpsl == null) {
        break missingId;
      }

      id = R.id.tv_part_tpsl_title;
      TextView tvPartTpslTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTpslTitle == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all thirty-one child ids resolved to
      // non-null views.
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Arguments are passed by position, and many share the type TextView or View, so a
      // misordered argument would compile and silently bind the wrong view to a field.
      return new FuturePositionItemBinding((LinearLayout) rootView, amountTitle, amountValue, closePosition, entryPriceTitle, entryPriceValue, ivEditLeverage, lineCon, liquidationTitle, liquidationValue, llSideContainer, marginEdit, marginTitle, marginValue, markPriceTitle, markPriceValue, pnlTitle, pnlValue, ratioValue, reversePosition, roeValue, shareIcon, stopLossBtn, tpslCon, tvAllTpsl, tvAllTpslTitle, tvFlagCoupon, tvPartTpsl, tvPartTpslTitle, tvPositionMode, tvSide, tvSymbol);
    }
    // Example: if margin_edit is missing, id still holds R.id.margin_edit, getResourceName gives
    // its full name, and the message becomes "Missing required view with ID: " followed by that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
