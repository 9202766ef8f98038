/*
 * Binds fragment_wallet_grid, a layout whose single RecyclerView is also its root. bind casts that
 * root once for list and again for rootView, so both fields and getRoot() refer to one object. No
 * id lookup is made, so the only way bind can fail is a root that is not a RecyclerView, which
 * throws ClassCastException.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWalletGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;
  @NonNull
  public final RecyclerView list;
  /**
   * Private; bind is the only caller, and it passes the root in both positions.
   */
  private FragmentWalletGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }
  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only provides layout params, and
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.fragment_wallet_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletGridBinding bind(@NonNull View rootView) {
    // Taken by a cast because the RecyclerView is the root, which a descendant search would not
    // find.
    RecyclerView list = (RecyclerView) rootView;
    return new FragmentWalletGridBinding((RecyclerView) rootView, list);
  }
}
