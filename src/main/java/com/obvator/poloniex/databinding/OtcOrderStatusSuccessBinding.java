/*
 * Holds typed references to the success screen's toolbar, amount and tip texts, the order and
 * assets buttons, and the earn section, so callers do not look each view up again. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves every child by ID and creates
 * the one immutable instance. getRoot returns the top LinearLayout for the caller to show. If any
 * of the seven IDs is missing, bind throws at once and never returns a partly filled binding.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcOrderStatusSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView tip;
  @NonNull
  public final Button btnOrder;
  @NonNull
  public final Button btnAssets;
  @NonNull
  public final TextView earnTip;
  @NonNull
  public final LinearLayout llEarn;
  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private OtcOrderStatusSuccessBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView amount, @NonNull TextView tip, @NonNull Button btnOrder, @NonNull Button btnAssets, @NonNull TextView earnTip, @NonNull LinearLayout llEarn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.amount = amount;
    this.tip = tip;
    this.btnOrder = btnOrder;
    this.btnAssets = btnAssets;
    this.earnTip = earnTip;
    this.llEarn = llEarn;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcOrderStatusSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcOrderStatusSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent is still passed so that the
    // root's layout params are built from it. Attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.otc_order_status_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcOrderStatusSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step stores its ID in id before searching rootView's descendants, so the first missing
    // view decides the error. For example, if toolbar and amount resolve but tip does not, the
    // block exits with id equal to R.id.tip.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_assets;
      Button btnAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnAssets == null) {
        break missingId;
      }

      id = R.id.earn_tip;
      TextView earnTip = ViewBindings.findChildViewById(rootView, id);
      if (earnTip == null) {
        break missingId;
      }

      id = R.id.ll_earn;
      LinearLayout llEarn = ViewBindings.findChildViewById(rootView, id);
      if (llEarn == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OtcOrderStatusSuccessBinding((LinearLayout) rootView, toolbar, amount, tip, btnOrder, btnAssets, earnTip, llEarn);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
