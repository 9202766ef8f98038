/*
 * Binds the dialog_over_price layout to an object holding its LinearLayout root and five child
 * views. inflate builds the tree and hands it to bind. bind looks up each child by id in a fixed
 * order and builds the instance only when all five are present. After construction every field is
 * final and non-null, so callers can wire listeners and read the check box state without null
 * checks.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The over-price warning sheet: close icon, the tip, a do-not-show-again box and the cancel and confirm buttons.
 */
public final class DialogOverPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * The box's checked state lives in the widget; nothing here stores or restores it, so a fresh
   * binding starts from the layout's default.
   */
  @NonNull
  public final CheckBox cbNoShow;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  /**
   * Private; bind is the only path to an instance, called only after every lookup succeeds.
   */
  private DialogOverPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull CheckBox cbNoShow, @NonNull Button btCancel, @NonNull Button btConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.cbNoShow = cbNoShow;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverPriceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout root that bind searches; a given parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_over_price, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverPriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go iv_close, tv_content, cb_no_show, bt_cancel, bt_confirm; if cb_no_show is absent,
    // the two buttons are never looked up and cb_no_show is reported.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.cb_no_show;
      // The generic result is cast here, so a view under cb_no_show that is not a CheckBox throws
      // ClassCastException rather than being treated as missing.
      CheckBox cbNoShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoShow == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new DialogOverPriceBinding((LinearLayout) rootView, ivClose, tvContent, cbNoShow, btCancel, btConfirm);
    }
    // Resolves the failed id to its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
