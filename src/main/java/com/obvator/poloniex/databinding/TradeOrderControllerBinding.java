/*
 * Binds the views of the trade_order_controller layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers can also call bind on
 * a view tree they already hold. bind looks up each required child by id and builds the binding
 * only when all eight are found. Otherwise it throws, naming the absent id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Every field is set once in the private constructor, so a binding returned by bind never carries
 * a null view.
 */
public final class TradeOrderControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final RecyclerView listOrder;
  @NonNull
  public final TextView rbCommonOrder;
  @NonNull
  public final TextView rbSmartOrder;
  @NonNull
  public final TextView rbTrailingStop;
  @NonNull
  public final RadioGroup rgOrderType;
  @NonNull
  public final BasicSwitchView switchHide;
  @NonNull
  public final TextView tvCancelAll;

  @NonNull
  public final View emptyView;
  /**
   * Only bind calls this constructor, and only after checking that each argument is non-null.
   */
  private TradeOrderControllerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listOrder, @NonNull TextView rbCommonOrder, @NonNull TextView rbSmartOrder, @NonNull TextView rbTrailingStop, @NonNull RadioGroup rgOrderType, @NonNull BasicSwitchView switchHide, @NonNull TextView tvCancelAll, @NonNull View emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listOrder = listOrder;
    this.rbCommonOrder = rbCommonOrder;
    this.rbSmartOrder = rbSmartOrder;
    this.rbTrailingStop = rbTrailingStop;
    this.rgOrderType = rgOrderType;
    this.switchHide = switchHide;
    this.tvCancelAll = tvCancelAll;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attaching is requested, addView below does
    // it, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.trade_order_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderControllerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly the view that
    // was absent.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    // Lookups run in a fixed order, so if list_order and empty_view are both absent, the message
    // names list_order.
    missingId: {
      id = R.id.list_order;
      RecyclerView listOrder = ViewBindings.findChildViewById(rootView, id);
      if (listOrder == null) {
        break missingId;
      }

      id = R.id.rb_common_order;
      TextView rbCommonOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbCommonOrder == null) {
        break missingId;
      }

      id = R.id.rb_smart_order;
      TextView rbSmartOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbSmartOrder == null) {
        break missingId;
      }

      id = R.id.rb_trailing_stop;
      TextView rbTrailingStop = ViewBindings.findChildViewById(rootView, id);
      if (rbTrailingStop == null) {
        break missingId;
      }

      id = R.id.rg_order_type;
      RadioGroup rgOrderType = ViewBindings.findChildViewById(rootView, id);
      if (rgOrderType == null) {
        break missingId;
      }

      id = R.id.switch_hide;
      BasicSwitchView switchHide = ViewBindings.findChildViewById(rootView, id);
      if (switchHide == null) {
        break missingId;
      }

      id = R.id.tv_cancel_all;
      TextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new TradeOrderControllerBinding((LinearLayout) rootView, listOrder, rbCommonOrder, rbSmartOrder, rbTrailingStop, rgOrderType, switchHide, tvCancelAll, emptyView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
