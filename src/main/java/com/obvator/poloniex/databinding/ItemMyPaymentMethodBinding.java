/*
 * Binds the item_my_payment_method layout: a divider, a name text, a BasicSwitchView with its
 * label text, and a RecyclerView. Inflation always goes through bind, which looks up the five
 * children in a fixed order and fails on the first absent one with a NullPointerException that
 * carries its resource name. The instance is immutable once built, and getRoot returns the
 * LinearLayout the layout was inflated into.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velrivex.design.view.BasicSwitchView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMyPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View dividerName;
  @NonNull
  public final TextView tvPayName;
  @NonNull
  public final BasicSwitchView switchActive;
  @NonNull
  public final TextView tvActive;
  @NonNull
  public final RecyclerView filedRecyclerView;
  /**
   * The only constructor is private, so every instance has passed the null checks in bind.
   */
  private ItemMyPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull View dividerName, @NonNull TextView tvPayName, @NonNull BasicSwitchView switchActive, @NonNull TextView tvActive, @NonNull RecyclerView filedRecyclerView) {
    this.rootView = rootView;
    this.dividerName = dividerName;
    this.tvPayName = tvPayName;
    this.switchActive = switchActive;
    this.tvActive = tvActive;
    this.filedRecyclerView = filedRecyclerView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the item root and not parent, then adds
    // it manually when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_my_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it identifies the lookup that returned
    // null.
    missingId: {
      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.switch_active;
      // The generic result of findChildViewById is cast to BasicSwitchView on assignment. A
      // different view class under switch_active throws ClassCastException rather than being
      // reported as missing.
      BasicSwitchView switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.filed_recycler_view;
      RecyclerView filedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filedRecyclerView == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The cast to LinearLayout fails if the layout root is
      // some other type.
      return new ItemMyPaymentMethodBinding((LinearLayout) rootView, dividerName, tvPayName, switchActive, tvActive, filedRecyclerView);
    }
    // Converts the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
