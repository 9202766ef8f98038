/*
 * Inflates fragment_wallet_earn and captures twelve of its child views, plus the LinearLayout
 * root, as final typed fields. bind walks the ids one after another and keeps each found view in a
 * local. It stops at the first null, and otherwise passes all thirteen references to the private
 * constructor in the same order as the fields. Each field's name matches the id it was found by,
 * for example rvEarn from R.id.rv_earn.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylabex.resources.widget.SelectGroup;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWalletEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View b;
  @NonNull
  public final View e;
  @NonNull
  public final LottieAnimationView f;
  @NonNull
  public final FrameLayout flProduct;
  @NonNull
  public final View g;
  @NonNull
  public final SelectGroup h;
  @NonNull
  public final RecyclerView i;
  @NonNull
  public final RecyclerView j;
  @NonNull
  public final TextView k;
  @NonNull
  public final TextView m;
  @NonNull
  public final RecyclerView rvEarn;
  @NonNull
  public final TextView tvCurrency;
  /**
   * The parameter order must match the argument order in bind. Three parameters are plain View,
   * three RecyclerView and three TextView, so a swap within one of those groups would still
   * compile but bind the wrong view.
   */
  private FragmentWalletEarnBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull View e, @NonNull LottieAnimationView f, @NonNull FrameLayout flProduct, @NonNull View g, @NonNull SelectGroup h, @NonNull RecyclerView i, @NonNull RecyclerView j, @NonNull TextView k, @NonNull TextView m, @NonNull RecyclerView rvEarn, @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.b = b;
    this.e = e;
    this.f = f;
    this.flProduct = flProduct;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
    this.rvEarn = rvEarn;
    this.tvCurrency = tvCurrency;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so no container is involved at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added to parent afterwards only when asked. The binding is
    // built from that same root either way.
    View root = inflater.inflate(R.layout.fragment_wallet_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletEarnBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and reaches the
    // throw.
    missingId: {
      id = R.id.b;
      // Lookups declared as plain View accept whatever class the layout uses for that id. The
      // typed lookups below rely on the layout element having the declared type, and a mismatched
      // type fails with ClassCastException at the assignment.
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      LottieAnimationView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // fl_product is the fourth id checked. When it is missing, the three ids before it have
      // already been found and are simply discarded.
      id = R.id.fl_product;
      FrameLayout flProduct = ViewBindings.findChildViewById(rootView, id);
      if (flProduct == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      SelectGroup h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      RecyclerView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      RecyclerView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      // rv_earn is checked after all the single-letter ids. If one of those is missing, it is
      // reported instead of rv_earn, even when rv_earn is also absent.
      id = R.id.rv_earn;
      RecyclerView rvEarn = ViewBindings.findChildViewById(rootView, id);
      if (rvEarn == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // All twelve children were found by this point. The cast of the root to LinearLayout is the
      // last step that can fail.
      return new FragmentWalletEarnBinding((LinearLayout) rootView, b, e, f, flProduct, g, h, i, j, k, m, rvEarn, tvCurrency);
    }
    // Example: with fl_product missing, the three lookups before it succeed and the fourth returns
    // null. id still equals R.id.fl_product, so the message names fl_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
