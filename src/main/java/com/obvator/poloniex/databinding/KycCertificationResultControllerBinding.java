/*
 * Wraps a layout with a LinearLayout root and holds five typed children: a close ImageButton, a
 * status ImageView, two TextViews and a Button. inflate builds the tree and optionally attaches it
 * before delegating to bind. bind checks the ids in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that carries its resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for kyc_certification_result_controller.
 */
public final class KycCertificationResultControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnDone;

  private KycCertificationResultControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose, @NonNull ImageView ivStatus, @NonNull TextView tvStatus, @NonNull TextView tvContent, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
    this.tvContent = tvContent;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycCertificationResultControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycCertificationResultControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; the explicit addView below runs only when
    // requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.kyc_certification_result_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycCertificationResultControllerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ib_close, iv_status, tv_status, tv_content, btn_done; whichever one returns null
    // first ends the block with id still pointing at it, and later ids are not searched.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // All five references are known non-null at this point; the cast requires rootView to be a
      // LinearLayout.
      return new KycCertificationResultControllerBinding((LinearLayout) rootView, ibClose, ivStatus, tvStatus, tvContent, btnDone);
    }
    // Runs only after a break, so id is always the id of a view that was not found, turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
