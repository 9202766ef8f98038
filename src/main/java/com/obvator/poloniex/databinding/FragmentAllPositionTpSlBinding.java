/*
 * Binds the all-position take-profit/stop-loss form: amount, order price and trigger price inputs,
 * separate take-profit and stop-loss widgets, two ConstraintLayout containers, and confirm and
 * cancel text views. bind resolves thirteen child ids in declaration order and stops at the first
 * missing one, throwing with its resource name. The inflate overloads only produce the view tree
 * and delegate to bind. Four fields are typed as plain View, so callers get no widget-specific
 * methods on them without a cast.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureAllPositionTpSlWidget;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.FutureTriggerPriceEditText;
import com.obvator.poloniex.widget.NewsInputEditText;

public final class FragmentAllPositionTpSlBinding implements ViewBinding {
  /**
   * The root is not searched for; it is the view passed to bind, cast to LinearLayout. Being
   * public, it can be read directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewsInputEditText amountInput;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clAllPositionInputContainer;

  @NonNull
  public final ConstraintLayout clTpSlInfoContainer;

  /**
   * clientTag, confirmButton, stopLossInput and takeProfitInput are bound as plain View, so bind
   * checks only that they are present, not their concrete type.
   */
  @NonNull
  public final View clientTag;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final CommonInputEditText orderPriceInput;

  /**
   * slWidget and tpWidget share the FutureAllPositionTpSlWidget type and are told apart only by
   * the ids sl_widget and tp_widget.
   */
  @NonNull
  public final FutureAllPositionTpSlWidget slWidget;

  @NonNull
  public final View stopLossInput;

  @NonNull
  public final View takeProfitInput;

  @NonNull
  public final FutureAllPositionTpSlWidget tpWidget;

  @NonNull
  public final FutureTriggerPriceEditText triggerPriceInput;

  private FragmentAllPositionTpSlBinding(@NonNull LinearLayout rootView, @NonNull NewsInputEditText amountInput, @NonNull TextView btConfirm, @NonNull TextView btnCancel, @NonNull ConstraintLayout clAllPositionInputContainer, @NonNull ConstraintLayout clTpSlInfoContainer, @NonNull View clientTag, @NonNull View confirmButton, @NonNull CommonInputEditText orderPriceInput, @NonNull FutureAllPositionTpSlWidget slWidget, @NonNull View stopLossInput, @NonNull View takeProfitInput, @NonNull FutureAllPositionTpSlWidget tpWidget, @NonNull FutureTriggerPriceEditText triggerPriceInput) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.btConfirm = btConfirm;
    this.btnCancel = btnCancel;
    this.clAllPositionInputContainer = clAllPositionInputContainer;
    this.clTpSlInfoContainer = clTpSlInfoContainer;
    this.clientTag = clientTag;
    this.confirmButton = confirmButton;
    this.orderPriceInput = orderPriceInput;
    this.slWidget = slWidget;
    this.stopLossInput = stopLossInput;
    this.takeProfitInput = takeProfitInput;
    this.tpWidget = tpWidget;
    this.triggerPriceInput = triggerPriceInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllPositionTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no annotation but must be non-null when attachToParent is true, because addView
   * is called on it; with attachToParent false it may be null, as the one-argument overload
   * passes.
   */
  @NonNull
  public static FragmentAllPositionTpSlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_position_tp_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPositionTpSlBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in a fixed order, and a null result breaks out with id set to that
    // lookup's id. For example, if amount_input and bt_confirm are found but btn_cancel is not, id
    // is R.id.btn_cancel and the remaining ten views are never looked up.
    missingId:
    {
      id = R.id.amount_input;
      NewsInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_all_position_input_container;
      ConstraintLayout clAllPositionInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAllPositionInputContainer == null) {
        break missingId;
      }

      id = R.id.cl_tp_sl_info_container;
      ConstraintLayout clTpSlInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTpSlInfoContainer == null) {
        break missingId;
      }

      id = R.id.client_tag;
      View clientTag = ViewBindings.findChildViewById(rootView, id);
      if (clientTag == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.order_price_input;
      CommonInputEditText orderPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceInput == null) {
        break missingId;
      }

      id = R.id.sl_widget;
      FutureAllPositionTpSlWidget slWidget = ViewBindings.findChildViewById(rootView, id);
      if (slWidget == null) {
        break missingId;
      }

      id = R.id.stop_loss_input;
      View stopLossInput = ViewBindings.findChildViewById(rootView, id);
      if (stopLossInput == null) {
        break missingId;
      }

      id = R.id.take_profit_input;
      View takeProfitInput = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitInput == null) {
        break missingId;
      }

      id = R.id.tp_widget;
      FutureAllPositionTpSlWidget tpWidget = ViewBindings.findChildViewById(rootView, id);
      if (tpWidget == null) {
        break missingId;
      }

      id = R.id.trigger_price_input;
      FutureTriggerPriceEditText triggerPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceInput == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share a
      // type, so a swap would still compile and bind the wrong views.
      return new FragmentAllPositionTpSlBinding((LinearLayout) rootView, amountInput, btConfirm, btnCancel, clAllPositionInputContainer, clTpSlInfoContainer, clientTag, confirmButton, orderPriceInput, slWidget, stopLossInput, takeProfitInput, tpWidget, triggerPriceInput);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
