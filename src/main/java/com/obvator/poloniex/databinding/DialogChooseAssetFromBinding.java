/*
 * Binds the dialog_choose_asset_from layout and exposes eight required child views on a
 * LinearLayout root. inflate turns the layout into a view tree and passes its root to bind. bind
 * looks up the ids one at a time and throws a NullPointerException naming the first one that is
 * absent. The holder is constructed only after every lookup succeeds, so none of its fields is
 * null.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogChooseAssetFromBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  /**
   * The view at cb_earn must be a SwitchCompat, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat cbEarn;
  @NonNull
  public final ConstraintLayout clWarn;
  /**
   * A field named getRoot can coexist with the getRoot() method because Java keeps fields and
   * methods in separate namespaces. The field is the child with id get_root, while the method
   * returns the LinearLayout root.
   */
  @NonNull
  public final View getRoot;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView tvAvailableBalance;
  @NonNull
  public final TextView tvEarnBalance;
  @NonNull
  public final TextView tvSpotBalance;
  private DialogChooseAssetFromBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull SwitchCompat cbEarn, @NonNull ConstraintLayout clWarn, @NonNull View getRoot, @NonNull ImageView ivClose, @NonNull TextView tvAvailableBalance, @NonNull TextView tvEarnBalance, @NonNull TextView tvSpotBalance) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cbEarn = cbEarn;
    this.clWarn = clWarn;
    this.getRoot = getRoot;
    this.ivClose = ivClose;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvEarnBalance = tvEarnBalance;
    this.tvSpotBalance = tvSpotBalance;
  }
  /**
   * Returns the layout root, not the get_root child held in the getRoot field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAssetFromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAssetFromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root instead of parent, and
    // attaching happens on the next lines only when requested.
    View root = inflater.inflate(R.layout.dialog_choose_asset_from, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAssetFromBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block early with id set to the missing view's id.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_earn;
      SwitchCompat cbEarn = ViewBindings.findChildViewById(rootView, id);
      if (cbEarn == null) {
        break missingId;
      }

      id = R.id.cl_warn;
      ConstraintLayout clWarn = ViewBindings.findChildViewById(rootView, id);
      if (clWarn == null) {
        break missingId;
      }

      id = R.id.get_root;
      // Only descendants are searched, so get_root must identify a child of the root, not the root
      // itself.
      View getRoot = ViewBindings.findChildViewById(rootView, id);
      if (getRoot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_earn_balance;
      TextView tvEarnBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnBalance == null) {
        break missingId;
      }

      id = R.id.tv_spot_balance;
      TextView tvSpotBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotBalance == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, which is the type getRoot() returns.
      return new DialogChooseAssetFromBinding((LinearLayout) rootView, btConfirm, cbEarn, clWarn, getRoot, ivClose, tvAvailableBalance, tvEarnBalance, tvSpotBalance);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
