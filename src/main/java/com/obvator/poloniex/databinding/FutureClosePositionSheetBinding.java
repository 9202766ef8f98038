/*
 * Binds the views of the future_close_position_sheet layout, whose root is a ConstraintLayout, to
 * final fields. The two inflate methods load that layout and hand the root to bind. bind can also
 * be called on a tree that was inflated elsewhere. bind resolves each required child in
 * alphabetical order by id name and builds the instance only when every lookup succeeds. A missing
 * id ends the lookups and throws an exception that names that id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView;

public final class FutureClosePositionSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final EditText amountValue;

  /**
   * Held as a plain View, so click handling works on it whatever widget class the layout uses for
   * it.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final EditText editPriceValue;

  @NonNull
  public final TextView entryValue;

  @NonNull
  public final View ibClose;

  @NonNull
  public final TextView leverLabel;

  @NonNull
  public final TextView markPriceValue;

  @NonNull
  public final TextView orderType;

  /**
   * A custom widget class; bind's implicit cast requires the view under percent_con to be this
   * type or a subclass of it.
   */
  @NonNull
  public final PercentProgressView percentCon;

  @NonNull
  public final TextView pnlValue;

  @NonNull
  public final View pnlValueHint;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvPriceType;

  /**
   * Private; instances come only from bind, after every view has been checked non-null.
   */
  private FutureClosePositionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTxt, @NonNull EditText amountValue, @NonNull View confirmButton, @NonNull EditText editPriceValue, @NonNull TextView entryValue, @NonNull View ibClose, @NonNull TextView leverLabel, @NonNull TextView markPriceValue, @NonNull TextView orderType, @NonNull PercentProgressView percentCon, @NonNull TextView pnlValue, @NonNull View pnlValueHint, @NonNull TextView symbolName, @NonNull TextView totalAmount, @NonNull TextView tvPriceType) {
    this.rootView = rootView;
    this.amountTxt = amountTxt;
    this.amountValue = amountValue;
    this.confirmButton = confirmButton;
    this.editPriceValue = editPriceValue;
    this.entryValue = entryValue;
    this.ibClose = ibClose;
    this.leverLabel = leverLabel;
    this.markPriceValue = markPriceValue;
    this.orderType = orderType;
    this.percentCon = percentCon;
    this.pnlValue = pnlValue;
    this.pnlValueHint = pnlValueHint;
    this.symbolName = symbolName;
    this.totalAmount = totalAmount;
    this.tvPriceType = tvPriceType;
  }

  /**
   * Covariant override of ViewBinding.getRoot returning the ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureClosePositionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureClosePositionSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.future_close_position_sheet, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureClosePositionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check breaks to the error path below, and a normal exit only
    // happens through the return at its end.
    missingId:
    {
      // Lookups follow id names alphabetically; the first missing one in this sequence is the one
      // reported.
      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.amount_value;
      EditText amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_price_value;
      EditText editPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (editPriceValue == null) {
        break missingId;
      }

      id = R.id.entry_value;
      TextView entryValue = ViewBindings.findChildViewById(rootView, id);
      if (entryValue == null) {
        break missingId;
      }

      id = R.id.ib_close;
      View ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.lever_label;
      TextView leverLabel = ViewBindings.findChildViewById(rootView, id);
      if (leverLabel == null) {
        break missingId;
      }

      id = R.id.mark_price_value;
      TextView markPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (markPriceValue == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.percent_con;
      // The implicit generic cast throws ClassCastException if percent_con refers to a view of
      // another class.
      PercentProgressView percentCon = ViewBindings.findChildViewById(rootView, id);
      if (percentCon == null) {
        break missingId;
      }

      id = R.id.pnl_value;
      TextView pnlValue = ViewBindings.findChildViewById(rootView, id);
      if (pnlValue == null) {
        break missingId;
      }

      id = R.id.pnl_value_hint;
      View pnlValueHint = ViewBindings.findChildViewById(rootView, id);
      if (pnlValueHint == null) {
        break missingId;
      }

      id = R.id.symbol_name;
      TextView symbolName = ViewBindings.findChildViewById(rootView, id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor signature; several share type TextView or
      // View, so the compiler would not catch a swap.
      return new FutureClosePositionSheetBinding((ConstraintLayout) rootView, amountTxt, amountValue, confirmButton, editPriceValue, entryValue, ibClose, leverLabel, markPriceValue, orderType, percentCon, pnlValue, pnlValueHint, symbolName, totalAmount, tvPriceType);
    }
    // getResourceName turns the failing id into its full name, for example the full name of
    // amount_txt if that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
