/*
 * Binds the dialog_one_key_close_position layout to an object holding its LinearLayout root, a
 * close icon and four TextViews, including cancel and confirm. inflate builds the tree and passes
 * it to bind. bind finds each child by id in a fixed order and calls the constructor only when
 * every one exists. Unlike most bindings here, rootView is a public field as well as the getRoot
 * result, and both give the same object.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogOneKeyClosePositionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTotalPl;

  /**
   * Private; bind invokes it only after all five child lookups return non-null.
   */
  private DialogOneKeyClosePositionBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel, @NonNull TextView btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvNum, @NonNull TextView tvTotalPl) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvNum = tvNum;
    this.tvTotalPl = tvTotalPl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneKeyClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root's layout_ attributes give no LayoutParams until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeyClosePositionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so root is the layout's own root; parent, if given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_one_key_close_position, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeyClosePositionBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order bt_cancel, bt_confirm, iv_close, tv_num, tv_total_pl; if, say, tv_num
    // is absent, tv_total_pl is never looked up and tv_num is reported.
    missingId:
    {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_total_pl;
      TextView tvTotalPl = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPl == null) {
        break missingId;
      }

      return new DialogOneKeyClosePositionBinding((LinearLayout) rootView, btCancel, btConfirm, ivClose, tvNum, tvTotalPl);
    }
    // Names the missing view by resource name in a NullPointerException; a non-LinearLayout root
    // instead fails at the cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
