/*
 * Binds the views of the future_adjust_position_margin layout to final fields so callers can reach
 * each child without their own findViewById calls. Callers either inflate the layout here, which
 * then delegates to bind, or call bind on a view tree that already exists. bind looks up every
 * required id in a fixed order and returns a fully populated instance only when all of them are
 * found. Otherwise it throws, naming the first id it could not find. The instance holds no other
 * state, and its fields never change after construction.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.RadioButton;
import com.velrivex.design.view.DesignSeekBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FutureAdjustPositionMarginBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the passed view to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbReduce;

  @NonNull
  public final RadioButton rbAdd;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DesignSeekBar amountSeekBar;

  /**
   * Typed as EditText, so callers get text-input methods without casting.
   */
  @NonNull
  public final EditText curPrice;

  /**
   * Declared as plain View, so only View methods such as click listeners or visibility are
   * available without a cast.
   */
  @NonNull
  public final View ibClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView sideLever;

  @NonNull
  public final TextView positionAmount;

  @NonNull
  public final RadioGroup marginTypeGroup;

  @NonNull
  public final TextView maxBtn;

  @NonNull
  public final TextView availableMargin;

  @NonNull
  public final TextView currencyUnit;

  @NonNull
  public final TextView leverage;

  @NonNull
  public final TextView positionMargin;

  @NonNull
  public final TextView liqPrice;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only bind calls this constructor, so every field is non-null once construction finishes; the
   * assignment order differs from the parameter order, which is harmless because each field is
   * written exactly once.
   */
  private FutureAdjustPositionMarginBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbReduce, @NonNull RadioButton rbAdd, @NonNull TextView hintText, @NonNull TextView titleText, @NonNull DesignSeekBar amountSeekBar, @NonNull EditText curPrice, @NonNull View ibClose, @NonNull ImageView icon, @NonNull TextView symbolName, @NonNull TextView sideLever, @NonNull TextView positionAmount, @NonNull RadioGroup marginTypeGroup, @NonNull TextView maxBtn, @NonNull TextView availableMargin, @NonNull TextView currencyUnit, @NonNull TextView leverage, @NonNull TextView positionMargin, @NonNull TextView liqPrice, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.rbReduce = rbReduce;
    this.rbAdd = rbAdd;
    this.hintText = hintText;
    this.titleText = titleText;
    this.amountSeekBar = amountSeekBar;
    this.confirmButton = confirmButton;
    this.liqPrice = liqPrice;
    this.positionMargin = positionMargin;
    this.leverage = leverage;
    this.currencyUnit = currencyUnit;
    this.availableMargin = availableMargin;
    this.maxBtn = maxBtn;
    this.marginTypeGroup = marginTypeGroup;
    this.positionAmount = positionAmount;
    this.sideLever = sideLever;
    this.symbolName = symbolName;
    this.curPrice = curPrice;
    this.ibClose = ibClose;
    this.icon = icon;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers can use layout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout parameters are not
   * resolved against a parent.
   */
  @NonNull
  public static FutureAdjustPositionMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static FutureAdjustPositionMarginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; when a parent is given, it is used only to build layout
    // parameters, and attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.future_adjust_position_margin, parent, false);
    // With attachToParent false, the caller owns the root view and must add it to the hierarchy
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureAdjustPositionMarginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; reaching its end means
    // all lookups passed.
    missingId:
    {
      // Lookups run in this order, so when several ids are missing, only the first one here is
      // reported.
      id = R.id.cur_price;
      // findChildViewById returns a generic type, so the assignment casts implicitly; a view of
      // another class under this id throws ClassCastException here, not in the null check.
      EditText curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.ib_close;
      View ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.symbol_name;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.side_lever;
      TextView sideLever = ViewBindings.findChildViewById(rootView, id);
      if (sideLever == null) {
        break missingId;
      }

      id = R.id.position_amount;
      TextView positionAmount = ViewBindings.findChildViewById(rootView, id);
      if (positionAmount == null) {
        break missingId;
      }

      id = R.id.margin_type_group;
      RadioGroup marginTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (marginTypeGroup == null) {
        break missingId;
      }

      id = R.id.max_btn;
      TextView maxBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxBtn == null) {
        break missingId;
      }

      id = R.id.available_margin;
      TextView availableMargin = ViewBindings.findChildViewById(rootView, id);
      if (availableMargin == null) {
        break missingId;
      }

      id = R.id.currency_unit;
      TextView currencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (currencyUnit == null) {
        break missingId;
      }

      id = R.id.leverage;
      TextView leverage = ViewBindings.findChildViewById(rootView, id);
      if (leverage == null) {
        break missingId;
      }

      id = R.id.position_margin;
      TextView positionMargin = ViewBindings.findChildViewById(rootView, id);
      if (positionMargin == null) {
        break missingId;
      }

      id = R.id.liq_price;
      TextView liqPrice = ViewBindings.findChildViewById(rootView, id);
      if (liqPrice == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.amount_seek_bar;
      DesignSeekBar amountSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (amountSeekBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.rb_add;
      RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
      if (rbAdd == null) {
        break missingId;
      }

      id = R.id.rb_reduce;
      RadioButton rbReduce = ViewBindings.findChildViewById(rootView, id);
      if (rbReduce == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's parameter order, not in lookup
      // order, so reordering either side would swap views between same-typed fields.
      return new FutureAdjustPositionMarginBinding((LinearLayout) rootView, rbReduce, rbAdd, hintText, titleText, amountSeekBar, curPrice, ibClose, icon, symbolName, sideLever, positionAmount, marginTypeGroup, maxBtn, availableMargin, currencyUnit, leverage, positionMargin, liqPrice, confirmButton);
    }
    // Example: if cur_price and ib_close are found but icon is missing, id still holds R.id.icon,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
