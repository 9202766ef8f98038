/*
 * Binds the controller_repay_ways layout, a LinearLayout root with twenty required children: a
 * Button, a ConstraintLayout, two nested LinearLayouts, two ImageViews, two RecyclerViews and
 * twelve TextViews. Fields and lookups follow the alphabetical order of their id names, from
 * bt_confirm to tv_transfer_to_repay. So when several views are missing, the reported one is the
 * first alphabetically. The inflate overloads hand the inflated root to bind, which either fills
 * every field through the private constructor or throws on the first absent id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ControllerRepayWaysBinding implements ViewBinding {
  /**
   * Root given to bind, exposed only as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as Button, so the view with id bt_confirm must be a Button or subclass; bind assigns it
   * through an unchecked generic cast.
   */
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final ConstraintLayout clTransferContainer;
  @NonNull
  public final LinearLayout extraStepLayout;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivTradeExpand;
  /**
   * lastStepNumber, middleStepNumber and repayMethodsStepNumber are three separate TextViews with
   * their own ids, each required by bind.
   */
  @NonNull
  public final TextView lastStepNumber;
  @NonNull
  public final TextView middleStepNumber;
  /**
   * repayMethodsLayout and repayMethodsList are distinct lookups; the list is searched from the
   * root, not from this layout, so it binds wherever it sits below the root.
   */
  @NonNull
  public final LinearLayout repayMethodsLayout;
  @NonNull
  public final RecyclerView repayMethodsList;
  @NonNull
  public final TextView repayMethodsStepNumber;
  /**
   * Second RecyclerView of the binding, separate from repayMethodsList; both ids must exist or
   * bind throws.
   */
  @NonNull
  public final RecyclerView tradeList;
  @NonNull
  public final TextView tvBorrowedCurrency;
  @NonNull
  public final TextView tvBorrowedQuantity;
  /**
   * The repay options appear as text pairs, such as tvDeposit with tvDepositToRepay, and likewise
   * for trade and transfer; each of the six is its own required id.
   */
  @NonNull
  public final TextView tvDeposit;
  @NonNull
  public final TextView tvDepositToRepay;
  @NonNull
  public final TextView tvOtherPayTips;
  @NonNull
  public final TextView tvTrade;
  @NonNull
  public final TextView tvTradeToRepay;
  @NonNull
  public final TextView tvTransfer;
  @NonNull
  public final TextView tvTransferToRepay;
  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private ControllerRepayWaysBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull ConstraintLayout clTransferContainer, @NonNull LinearLayout extraStepLayout, @NonNull ImageView ivClose, @NonNull ImageView ivTradeExpand, @NonNull TextView lastStepNumber, @NonNull TextView middleStepNumber, @NonNull LinearLayout repayMethodsLayout, @NonNull RecyclerView repayMethodsList, @NonNull TextView repayMethodsStepNumber, @NonNull RecyclerView tradeList, @NonNull TextView tvBorrowedCurrency, @NonNull TextView tvBorrowedQuantity, @NonNull TextView tvDeposit, @NonNull TextView tvDepositToRepay, @NonNull TextView tvOtherPayTips, @NonNull TextView tvTrade, @NonNull TextView tvTradeToRepay, @NonNull TextView tvTransfer, @NonNull TextView tvTransferToRepay) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clTransferContainer = clTransferContainer;
    this.extraStepLayout = extraStepLayout;
    this.ivClose = ivClose;
    this.ivTradeExpand = ivTradeExpand;
    this.lastStepNumber = lastStepNumber;
    this.middleStepNumber = middleStepNumber;
    this.repayMethodsLayout = repayMethodsLayout;
    this.repayMethodsList = repayMethodsList;
    this.repayMethodsStepNumber = repayMethodsStepNumber;
    this.tradeList = tradeList;
    this.tvBorrowedCurrency = tvBorrowedCurrency;
    this.tvBorrowedQuantity = tvBorrowedQuantity;
    this.tvDeposit = tvDeposit;
    this.tvDepositToRepay = tvDepositToRepay;
    this.tvOtherPayTips = tvOtherPayTips;
    this.tvTrade = tvTrade;
    this.tvTradeToRepay = tvTradeToRepay;
    this.tvTransfer = tvTransfer;
    this.tvTransferToRepay = tvTransferToRepay;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerRepayWaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerRepayWaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns this layout's root rather than parent;
    // attaching is done manually afterwards.
    View root = inflater.inflate(R.layout.controller_repay_ways, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerRepayWaysBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that it names the failing view after a break; the remaining
    // lookups are then skipped.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_transfer_container;
      ConstraintLayout clTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTransferContainer == null) {
        break missingId;
      }

      id = R.id.extra_step_layout;
      LinearLayout extraStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraStepLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_trade_expand;
      ImageView ivTradeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeExpand == null) {
        break missingId;
      }

      id = R.id.last_step_number;
      TextView lastStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (lastStepNumber == null) {
        break missingId;
      }

      id = R.id.middle_step_number;
      TextView middleStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (middleStepNumber == null) {
        break missingId;
      }

      id = R.id.repay_methods_layout;
      LinearLayout repayMethodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (repayMethodsLayout == null) {
        break missingId;
      }

      id = R.id.repay_methods_list;
      RecyclerView repayMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (repayMethodsList == null) {
        break missingId;
      }

      id = R.id.repay_methods_step_number;
      TextView repayMethodsStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (repayMethodsStepNumber == null) {
        break missingId;
      }

      id = R.id.trade_list;
      RecyclerView tradeList = ViewBindings.findChildViewById(rootView, id);
      if (tradeList == null) {
        break missingId;
      }

      id = R.id.tv_borrowed_currency;
      TextView tvBorrowedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowedCurrency == null) {
        break missingId;
      }

      id = R.id.tv_borrowed_quantity;
      TextView tvBorrowedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowedQuantity == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_to_repay;
      TextView tvDepositToRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositToRepay == null) {
        break missingId;
      }

      id = R.id.tv_other_pay_tips;
      TextView tvOtherPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPayTips == null) {
        break missingId;
      }

      id = R.id.tv_trade;
      TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvTrade == null) {
        break missingId;
      }

      id = R.id.tv_trade_to_repay;
      TextView tvTradeToRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeToRepay == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer_to_repay;
      TextView tvTransferToRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferToRepay == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ControllerRepayWaysBinding((LinearLayout) rootView, btConfirm, clTransferContainer, extraStepLayout, ivClose, ivTradeExpand, lastStepNumber, middleStepNumber, repayMethodsLayout, repayMethodsList, repayMethodsStepNumber, tradeList, tvBorrowedCurrency, tvBorrowedQuantity, tvDeposit, tvDepositToRepay, tvOtherPayTips, tvTrade, tvTradeToRepay, tvTransfer, tvTransferToRepay);
    }
    // Example: if only tv_other_pay_tips is missing, the fifteen earlier lookups succeed, id holds
    // R.id.tv_other_pay_tips at the break, and the exception message ends with a name of the form
    // package:id/tv_other_pay_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
