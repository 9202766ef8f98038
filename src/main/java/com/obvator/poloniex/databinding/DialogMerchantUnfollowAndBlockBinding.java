/*
 * Binds the dialog_merchant_unfollow_and_block layout to an object holding its LinearLayout root
 * and three TextView children. inflate creates the tree and passes it to bind, which finds the
 * three views by id in order and builds the instance only when all exist. The fields are final, so
 * the binding always refers to the tree it was made from.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogMerchantUnfollowAndBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as TextView; only TextView and View methods are available without a cast.
   */
  @NonNull
  public final TextView btCancel;
  @NonNull
  public final TextView tvBlock;
  @NonNull
  public final TextView tvUnFollow;
  /**
   * Private, reached only from bind once all three views are found.
   */
  private DialogMerchantUnfollowAndBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel, @NonNull TextView tvBlock, @NonNull TextView tvUnFollow) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.tvBlock = tvBlock;
    this.tvUnFollow = tvUnFollow;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMerchantUnfollowAndBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes produce no LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMerchantUnfollowAndBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; the optional attach happens by hand
    // just below.
    View root = inflater.inflate(R.layout.dialog_merchant_unfollow_and_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMerchantUnfollowAndBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bt_cancel, tv_block, tv_un_follow; the first one that returns null ends the
    // block, leaving its id in id.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_un_follow;
      TextView tvUnFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnFollow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new DialogMerchantUnfollowAndBlockBinding((LinearLayout) rootView, btCancel, tvBlock, tvUnFollow);
    }
    // Resolves the failed id to its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
