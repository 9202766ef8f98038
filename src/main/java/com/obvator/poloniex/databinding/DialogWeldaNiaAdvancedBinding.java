/*
 * Binds the dialog_welda_nia_advanced layout: a LinearLayout root with a confirm text view, a
 * check box, a close image, a sell-all text view and three WeldaNiaPriceInputView instances.
 * inflate creates the tree from the layout resource and delegates to bind. bind resolves each
 * child by id in order and builds the binding only when all seven are found; otherwise it throws
 * with the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPriceInputView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogWeldaNiaAdvancedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under bt_confirm must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final CheckBox cbSellBaseCoin;

  /**
   * Typed as ImageView; the lookup accepts any ImageView subclass, including an ImageButton.
   */
  @NonNull
  public final ImageView ibClose;

  /**
   * The three price inputs are separate views under separate ids; bind checks them in the order
   * stop loss, take profit, trigger.
   */
  @NonNull
  public final WeldaNiaPriceInputView stopLossPriceView;

  @NonNull
  public final WeldaNiaPriceInputView takeProfitPriceView;

  @NonNull
  public final WeldaNiaPriceInputView triggerPriceView;

  @NonNull
  public final TextView tvSellAllBase;

  private DialogWeldaNiaAdvancedBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull CheckBox cbSellBaseCoin, @NonNull ImageView ibClose, @NonNull WeldaNiaPriceInputView stopLossPriceView, @NonNull WeldaNiaPriceInputView takeProfitPriceView, @NonNull WeldaNiaPriceInputView triggerPriceView, @NonNull TextView tvSellAllBase) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cbSellBaseCoin = cbSellBaseCoin;
    this.ibClose = ibClose;
    this.stopLossPriceView = stopLossPriceView;
    this.takeProfitPriceView = takeProfitPriceView;
    this.triggerPriceView = triggerPriceView;
    this.tvSellAllBase = tvSellAllBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeldaNiaAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeldaNiaAdvancedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welda_nia_advanced, parent, false);
    // Attaching is done here rather than by the inflater so that the root, not the parent, goes to
    // bind; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeldaNiaAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // A break exits to the error path with id still holding the failed lookup; if
    // stop_loss_price_view is missing, the later price views are never searched for.
    missingId:
    {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_sell_base_coin;
      CheckBox cbSellBaseCoin = ViewBindings.findChildViewById(rootView, id);
      if (cbSellBaseCoin == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.stop_loss_price_view;
      // A view under this id of any class other than WeldaNiaPriceInputView throws
      // ClassCastException at this assignment instead of reaching the null check.
      WeldaNiaPriceInputView stopLossPriceView = ViewBindings.findChildViewById(rootView, id);
      if (stopLossPriceView == null) {
        break missingId;
      }

      id = R.id.take_profit_price_view;
      WeldaNiaPriceInputView takeProfitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitPriceView == null) {
        break missingId;
      }

      id = R.id.trigger_price_view;
      WeldaNiaPriceInputView triggerPriceView = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceView == null) {
        break missingId;
      }

      id = R.id.tv_sell_all_base;
      TextView tvSellAllBase = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAllBase == null) {
        break missingId;
      }

      return new DialogWeldaNiaAdvancedBinding((LinearLayout) rootView, btConfirm, cbSellBaseCoin, ibClose, stopLossPriceView, takeProfitPriceView, triggerPriceView, tvSellAllBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
