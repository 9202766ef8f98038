/*
 * Binds a layout holding one EditText and three TextViews, but its root is the parent container
 * rather than the inflated view: inflate attaches the layout to parent and then binds parent
 * itself. bind looks up the four views in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FutureStopProfitLossInputBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers reach it only through getRoot. After inflate it is
   * the parent that was passed in.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etPrice;
  @NonNull
  public final TextView tvPriceShow;
  @NonNull
  public final TextView tvUnit;
  @NonNull
  public final TextView tvPop;
  /**
   * Public, so the four views can be supplied directly without any lookup. Nothing here checks
   * them for null.
   */
  public FutureStopProfitLossInputBinding(@NonNull View rootView, @NonNull EditText etPrice, @NonNull TextView tvPriceShow, @NonNull TextView tvUnit, @NonNull TextView tvPop) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tvPriceShow = tvPriceShow;
    this.tvUnit = tvUnit;
    this.tvPop = tvPop;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureStopProfitLossInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this explicit check fails fast with the
    // message parent before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here. Its return
    // value is ignored and parent is bound instead. The lookups therefore search everything under
    // parent, and a view already under parent with a matching id may be returned.
    inflater.inflate(R.layout.future_stop_profit_loss_input, parent);
    return bind(parent);
  }

  @NonNull
  public static FutureStopProfitLossInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_show;
      TextView tvPriceShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceShow == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      return new FutureStopProfitLossInputBinding((View) rootView, etPrice, tvPriceShow, tvUnit, tvPop);
    }
    // id still holds the lookup that failed. For example, it is R.id.tv_pop when the first three
    // views were found, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
