/*
 * Binds the dialog_content_add_invest layout, which holds an amount entry field, its surrounding
 * container, a transfer control, an error text, an all-amount control and an available-balance
 * text. inflate creates the view tree and passes it to bind. bind resolves the six children in a
 * fixed order and stops with an exception naming the first id it cannot find. Every field is final
 * and set once by the private constructor, so each binding reflects one view tree only.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogContentAddInvestBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText amountInput;

  /**
   * Typed only as View, as are ibTransfer and amountAllBtn, so bind accepts any widget under these
   * ids, and callers must cast to use any subclass method.
   */
  @NonNull
  public final View amountInputLayout;

  @NonNull
  public final View ibTransfer;

  @NonNull
  public final TextView tvAmountError;

  @NonNull
  public final View amountAllBtn;

  @NonNull
  public final TextView availableBalanceText;

  private DialogContentAddInvestBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput, @NonNull View amountInputLayout, @NonNull View ibTransfer, @NonNull TextView tvAmountError, @NonNull View amountAllBtn, @NonNull TextView availableBalanceText) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.amountInputLayout = amountInputLayout;
    this.ibTransfer = ibTransfer;
    this.tvAmountError = tvAmountError;
    this.amountAllBtn = amountAllBtn;
    this.availableBalanceText = availableBalanceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentAddInvestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentAddInvestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself. When attaching is
    // requested, it is added to parent by hand, which then must be non-null.
    View root = inflater.inflate(R.layout.dialog_content_add_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentAddInvestBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches below the root, and the generic result is cast to
    // the declared local type, so an id bound to the wrong widget class fails with
    // ClassCastException rather than returning null.
    missingId:
    {
      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amount_input_layout;
      View amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      id = R.id.ib_transfer;
      View ibTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ibTransfer == null) {
        break missingId;
      }

      id = R.id.tv_amount_error;
      TextView tvAmountError = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountError == null) {
        break missingId;
      }

      id = R.id.amount_all_btn;
      View amountAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountAllBtn == null) {
        break missingId;
      }

      id = R.id.available_balance_text;
      TextView availableBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new DialogContentAddInvestBinding((LinearLayout) rootView, amountInput, amountInputLayout, ibTransfer, tvAmountError, amountAllBtn, availableBalanceText);
    }
    // id still holds the value set just before the failed lookup, which makes the message point at
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
