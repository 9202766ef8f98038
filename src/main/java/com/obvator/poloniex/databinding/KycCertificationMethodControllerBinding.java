/*
 * Binds a layout with a LinearLayout root to four typed children: a back ImageView, a close
 * ImageButton, a Button and a TextView. Both inflate overloads route through bind, which looks up
 * each id in turn and either returns a fully filled binding or throws naming the first id that is
 * missing.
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
 * Binding for kyc_certification_method_controller.
 */
public final class KycCertificationMethodControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvSpecialKyc;

  private KycCertificationMethodControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageButton ibClose, @NonNull Button btnNext, @NonNull TextView tvSpecialKyc) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ibClose = ibClose;
    this.btnNext = btnNext;
    this.tvSpecialKyc = tvSpecialKyc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycCertificationMethodControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycCertificationMethodControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same result as attaching during
    // inflation, as long as parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kyc_certification_method_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycCertificationMethodControllerBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten right before each search, a break carries out the id that failed;
    // for example, a layout missing only tv_special_kyc passes the first three checks and reports
    // tv_special_kyc.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_special_kyc;
      TextView tvSpecialKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialKyc == null) {
        break missingId;
      }

      // Construction happens only on the success path inside the block, so no binding is ever
      // built with a null field; the root must be a LinearLayout for the cast to pass.
      return new KycCertificationMethodControllerBinding((LinearLayout) rootView, ivBack, ibClose, btnNext, tvSpecialKyc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
