/*
 * Binds the trailing-stop confirmation layout: a LinearLayout root holding a close image, a
 * skip-confirmation check box and ten text views. Construction always runs through bind, reached
 * from either inflate overload or called directly. bind checks each required id in turn and either
 * builds the binding or throws naming the first id it could not find. Once built, the fields never
 * change.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogTrailingStopTradeConfirmBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final CheckBox skipConfirmCheckBox;
  @NonNull
  public final TextView tvActivationPrice;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvFee;
  @NonNull
  public final TextView tvPriceDelta;
  @NonNull
  public final TextView tvSuper;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvTrackDelta;
  @NonNull
  public final TextView tvTurnover;
  @NonNull
  public final TextView tvTurnoverHint;
  @NonNull
  public final TextView tvType;
  /**
   * Only bind calls this, and only once every child has been found, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private DialogTrailingStopTradeConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull CheckBox skipConfirmCheckBox, @NonNull TextView tvActivationPrice, @NonNull TextView tvConfirm, @NonNull TextView tvFee, @NonNull TextView tvPriceDelta, @NonNull TextView tvSuper, @NonNull TextView tvSymbol, @NonNull TextView tvTrackDelta, @NonNull TextView tvTurnover, @NonNull TextView tvTurnoverHint, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.skipConfirmCheckBox = skipConfirmCheckBox;
    this.tvActivationPrice = tvActivationPrice;
    this.tvConfirm = tvConfirm;
    this.tvFee = tvFee;
    this.tvPriceDelta = tvPriceDelta;
    this.tvSuper = tvSuper;
    this.tvSymbol = tvSymbol;
    this.tvTrackDelta = tvTrackDelta;
    this.tvTurnover = tvTurnover;
    this.tvTurnoverHint = tvTurnoverHint;
    this.tvType = tvType;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrailingStopTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrailingStopTradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent, and
    // bind searches from that root.
    View root = inflater.inflate(R.layout.dialog_trailing_stop_trade_confirm, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrailingStopTradeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each break here lands on the error path below with id holding the lookup that failed;
    // success leaves the block only through the return.
    missingId: {
      id = R.id.iv_close;
      // Searches the root's children for the id; a match in a deeper descendant also counts, while
      // the root's own id is never matched.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.skip_confirm_check_box;
      CheckBox skipConfirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (skipConfirmCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_activation_price;
      TextView tvActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPrice == null) {
        break missingId;
      }

      // tvConfirm is a TextView field, so whatever the layout puts under tv_confirm must be a
      // TextView or the assignment's cast throws ClassCastException.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_price_delta;
      TextView tvPriceDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDelta == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_track_delta;
      TextView tvTrackDelta = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDelta == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      id = R.id.tv_turnover_hint;
      TextView tvTurnoverHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnoverHint == null) {
        break missingId;
      }

      // Last lookup; with tv_turnover_hint and tv_type both missing, the message names
      // tv_turnover_hint because it is checked first.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new DialogTrailingStopTradeConfirmBinding((LinearLayout) rootView, ivClose, skipConfirmCheckBox, tvActivationPrice, tvConfirm, tvFee, tvPriceDelta, tvSuper, tvSymbol, tvTrackDelta, tvTurnover, tvTurnoverHint, tvType);
    }
    // The id left by the failed step is turned into its resource name, for example one ending in
    // id/iv_close when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
