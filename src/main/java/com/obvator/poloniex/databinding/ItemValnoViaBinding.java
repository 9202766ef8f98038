/*
 * Holds typed references to the 35 child views of the item_valno_via layout under a LinearLayout
 * root. These are three ImageViews, three plain Views and twenty-nine TextViews, sixteen of which
 * form eight numbered value-and-hint pairs, tv_line1 to tv_line8. bind resolves all of them by id
 * in a fixed order and throws on the first that is missing, so a binding either has every field
 * set or is never created. The inflate methods only build the tree and delegate to bind, and the
 * private constructor is called from bind alone.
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

public final class ItemValnoViaBinding implements ViewBinding {
  /**
   * Public and final, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * ivFeeDesc, ivRightArrow and ivShare need an ImageView or subclass in the layout; any other
   * class throws ClassCastException during bind.
   */
  @NonNull
  public final ImageView ivFeeDesc;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivShare;

  /**
   * line, lineShare and mark are plain Views, so their lookups accept any widget class and callers
   * get only View methods on them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineShare;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFeeOriginal;

  @NonNull
  public final TextView tvFlagCoupon;

  /**
   * tvLine1 to tvLine8 each pair with a matching Hint view; this class attaches no meaning to the
   * numbers, so a pair's content is set entirely by whatever code fills these fields.
   */
  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine1Hint;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine2Hint;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final TextView tvLine3Hint;

  @NonNull
  public final TextView tvLine4;

  @NonNull
  public final TextView tvLine4Hint;

  @NonNull
  public final TextView tvLine5;

  @NonNull
  public final TextView tvLine5Hint;

  @NonNull
  public final TextView tvLine6;

  @NonNull
  public final TextView tvLine6Hint;

  @NonNull
  public final TextView tvLine7;

  @NonNull
  public final TextView tvLine7Hint;

  @NonNull
  public final TextView tvLine8;

  @NonNull
  public final TextView tvLine8Hint;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdHint;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStpl;

  @NonNull
  public final TextView tvStplHint;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final TextView tvSymbol;

  /**
   * 36 positional parameters, root first, then the children in bind's lookup order; many share the
   * TextView type, so a swap here or in bind's call compiles but binds fields to the wrong views.
   */
  private ItemValnoViaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFeeDesc, @NonNull ImageView ivRightArrow, @NonNull ImageView ivShare, @NonNull View line, @NonNull View lineShare, @NonNull View mark, @NonNull TextView tvDate, @NonNull TextView tvFeeOriginal, @NonNull TextView tvFlagCoupon, @NonNull TextView tvLine1, @NonNull TextView tvLine1Hint, @NonNull TextView tvLine2, @NonNull TextView tvLine2Hint, @NonNull TextView tvLine3, @NonNull TextView tvLine3Hint, @NonNull TextView tvLine4, @NonNull TextView tvLine4Hint, @NonNull TextView tvLine5, @NonNull TextView tvLine5Hint, @NonNull TextView tvLine6, @NonNull TextView tvLine6Hint, @NonNull TextView tvLine7, @NonNull TextView tvLine7Hint, @NonNull TextView tvLine8, @NonNull TextView tvLine8Hint, @NonNull TextView tvOrderId, @NonNull TextView tvOrderIdHint, @NonNull TextView tvOrderType, @NonNull TextView tvPositionMode, @NonNull TextView tvSide, @NonNull TextView tvState, @NonNull TextView tvStpl, @NonNull TextView tvStplHint, @NonNull TextView tvSuper, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.ivFeeDesc = ivFeeDesc;
    this.ivRightArrow = ivRightArrow;
    this.ivShare = ivShare;
    this.line = line;
    this.lineShare = lineShare;
    this.mark = mark;
    this.tvDate = tvDate;
    this.tvFeeOriginal = tvFeeOriginal;
    this.tvFlagCoupon = tvFlagCoupon;
    this.tvLine1 = tvLine1;
    this.tvLine1Hint = tvLine1Hint;
    this.tvLine2 = tvLine2;
    this.tvLine2Hint = tvLine2Hint;
    this.tvLine3 = tvLine3;
    this.tvLine3Hint = tvLine3Hint;
    this.tvLine4 = tvLine4;
    this.tvLine4Hint = tvLine4Hint;
    this.tvLine5 = tvLine5;
    this.tvLine5Hint = tvLine5Hint;
    this.tvLine6 = tvLine6;
    this.tvLine6Hint = tvLine6Hint;
    this.tvLine7 = tvLine7;
    this.tvLine7Hint = tvLine7Hint;
    this.tvLine8 = tvLine8;
    this.tvLine8Hint = tvLine8Hint;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdHint = tvOrderIdHint;
    this.tvOrderType = tvOrderType;
    this.tvPositionMode = tvPositionMode;
    this.tvSide = tvSide;
    this.tvState = tvState;
    this.tvStpl = tvStpl;
    this.tvStplHint = tvStplHint;
    this.tvSuper = tvSuper;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemValnoViaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemValnoViaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.item_valno_via, parent, false);
    // This is the only use of parent, so it may be null unless attachToParent is true, where
    // addView needs it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemValnoViaBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves the return unreached and falls to the throw, with id holding
    // the failed lookup's id.
    missingId:
    {
      // Lookups run in alphabetical order of id name, and a successful bind performs all 35 of
      // them; the first null ends the block, so only that one id is reported.
      id = R.id.iv_fee_desc;
      ImageView ivFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivFeeDesc == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_share;
      View lineShare = ViewBindings.findChildViewById(rootView, id);
      if (lineShare == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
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

      id = R.id.tv_flag_coupon;
      TextView tvFlagCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagCoupon == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line1_hint;
      TextView tvLine1Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1Hint == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_line2_hint;
      TextView tvLine2Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2Hint == null) {
        break missingId;
      }

      id = R.id.tv_line3;
      TextView tvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3 == null) {
        break missingId;
      }

      id = R.id.tv_line3_hint;
      TextView tvLine3Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine3Hint == null) {
        break missingId;
      }

      id = R.id.tv_line4;
      TextView tvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine4 == null) {
        break missingId;
      }

      id = R.id.tv_line4_hint;
      TextView tvLine4Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine4Hint == null) {
        break missingId;
      }

      id = R.id.tv_line5;
      TextView tvLine5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine5 == null) {
        break missingId;
      }

      id = R.id.tv_line5_hint;
      TextView tvLine5Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine5Hint == null) {
        break missingId;
      }

      id = R.id.tv_line6;
      TextView tvLine6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine6 == null) {
        break missingId;
      }

      id = R.id.tv_line6_hint;
      TextView tvLine6Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine6Hint == null) {
        break missingId;
      }

      id = R.id.tv_line7;
      TextView tvLine7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine7 == null) {
        break missingId;
      }

      id = R.id.tv_line7_hint;
      TextView tvLine7Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine7Hint == null) {
        break missingId;
      }

      id = R.id.tv_line8;
      TextView tvLine8 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine8 == null) {
        break missingId;
      }

      id = R.id.tv_line8_hint;
      TextView tvLine8Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvLine8Hint == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_id_hint;
      TextView tvOrderIdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdHint == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_stpl;
      TextView tvStpl = ViewBindings.findChildViewById(rootView, id);
      if (tvStpl == null) {
        break missingId;
      }

      id = R.id.tv_stpl_hint;
      TextView tvStplHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStplHint == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the layout root must be a LinearLayout
      // or this cast throws ClassCastException.
      return new ItemValnoViaBinding((LinearLayout) rootView, ivFeeDesc, ivRightArrow, ivShare, line, lineShare, mark, tvDate, tvFeeOriginal, tvFlagCoupon, tvLine1, tvLine1Hint, tvLine2, tvLine2Hint, tvLine3, tvLine3Hint, tvLine4, tvLine4Hint, tvLine5, tvLine5Hint, tvLine6, tvLine6Hint, tvLine7, tvLine7Hint, tvLine8, tvLine8Hint, tvOrderId, tvOrderIdHint, tvOrderType, tvPositionMode, tvSide, tvState, tvStpl, tvStplHint, tvSuper, tvSymbol);
    }
    // getResourceName gives the package:id/name form, so a missing tv_stpl leaves id at
    // R.id.tv_stpl and the message ends with id/tv_stpl.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the NullPointerException, so any inflate or bind call on a layout
    // without one of these ids fails at once instead of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
