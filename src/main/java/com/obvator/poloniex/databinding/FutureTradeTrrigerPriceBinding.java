/*
 * Wraps a small layout holding a trigger-price entry field and a flag label. inflate adds the
 * layout's views straight into a caller-supplied parent and then binds against that parent, so the
 * parent becomes the binding's root. bind throws if either child id is missing.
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

public final class FutureTradeTrrigerPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etTrigger;
  @NonNull
  public final TextView tvFlag;
  /**
   * This constructor is public and checks nothing; only bind verifies that each view exists before
   * creating an instance.
   */
  public FutureTradeTrrigerPriceBinding(@NonNull View rootView, @NonNull EditText etTrigger, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.etTrigger = etTrigger;
    this.tvFlag = tvFlag;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureTradeTrrigerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming the argument, because the views are added into parent
    // and the result is bound from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.future_trade_trriger_price, parent);
    return bind(parent);
  }

  @NonNull
  public static FutureTradeTrrigerPriceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. For
    // example, if et_trigger is found but tv_flag is not, the message names tv_flag.
    missingId: {
      id = R.id.et_trigger;
      EditText etTrigger = ViewBindings.findChildViewById(rootView, id);
      if (etTrigger == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      return new FutureTradeTrrigerPriceBinding((View) rootView, etTrigger, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
