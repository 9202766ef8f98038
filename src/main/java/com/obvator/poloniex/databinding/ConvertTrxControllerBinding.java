/*
 * Holds typed references to the views of the convert_trx_controller layout: a LinearLayout root
 * with a toolbar, a list, a select-all checkbox, text views, a LoadingButton and an included
 * empty-state layout. inflate builds the tree and bind looks up each required child in a fixed
 * order. The first missing child is reported by resource name in a NullPointerException. For the
 * included layout, bind first finds its root by id and then wraps it in its own
 * ItemOpenOrderEmptyBinding.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ConvertTrxControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LoadingButton convertButton;
  /**
   * A nested binding rather than a view: it wraps the included layout found under
   * R.id.layout_empty and exposes that layout's own views.
   */
  @NonNull
  public final ItemOpenOrderEmptyBinding layoutEmpty;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final CheckBox selectAllCheckBox;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvEmpty;
  @NonNull
  public final TextView tvFee;
  @NonNull
  public final TextView tvSelected;
  /**
   * Private so that bind, after its checks, is the only source of instances.
   */
  private ConvertTrxControllerBinding(@NonNull LinearLayout rootView, @NonNull LoadingButton convertButton, @NonNull ItemOpenOrderEmptyBinding layoutEmpty, @NonNull RecyclerView list, @NonNull CheckBox selectAllCheckBox, @NonNull Toolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvEmpty, @NonNull TextView tvFee, @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.convertButton = convertButton;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.selectAllCheckBox = selectAllCheckBox;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvEmpty = tvEmpty;
    this.tvFee = tvFee;
    this.tvSelected = tvSelected;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertTrxControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertTrxControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; the literal false keeps the returned view the new root,
    // and attaching happens below when asked for.
    View root = inflater.inflate(R.layout.convert_trx_controller, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertTrxControllerBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the exception, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.convert_button;
      LoadingButton convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The included layout's root is found by id like any other child and is required to exist
      // before the nested binding is created from it.
      View layoutEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRoot == null) {
        break missingId;
      }
      // The nested bind works on the included root's own children, so it is only reached once that
      // root is known to be non-null.
      ItemOpenOrderEmptyBinding layoutEmpty = ItemOpenOrderEmptyBinding.bind(layoutEmptyRoot);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.select_all_check_box;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root type; another root class fails
      // here even when every child was found.
      return new ConvertTrxControllerBinding((LinearLayout) rootView, convertButton, layoutEmpty, list, selectAllCheckBox, toolbar, tvAmount, tvEmpty, tvFee, tvSelected);
    }
    // getResourceName gives the missing id as package:type/name, so an absent tv_fee is reported
    // by a name ending in ":id/tv_fee".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
