/*
 * Gives typed access to the views of a layout with a LinearLayout root: a close ImageButton, a
 * LinearLayout row with an ImageView and a TextView, a RecyclerView and a Button. Callers get an
 * instance either from inflate, which creates and optionally attaches the tree, or from bind on a
 * tree that already exists. bind resolves the six ids in declaration order and throws on the first
 * one it cannot find, so each public field is non-null once construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for kyc_certification_first_controller.
 */
public final class KycCertificationFirstControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button btnNext;

  private KycCertificationFirstControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose, @NonNull LinearLayout llCountry, @NonNull ImageView ivCountry, @NonNull TextView tvCountry, @NonNull RecyclerView list, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llCountry = llCountry;
    this.ivCountry = ivCountry;
    this.tvCountry = tvCountry;
    this.list = list;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycCertificationFirstControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycCertificationFirstControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root for it; adding to the parent is
    // left to the check below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kyc_certification_first_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycCertificationFirstControllerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failure: every null lookup breaks out with id
    // still set to the id just tried, so the message below reports the first missing view in the
    // order ib_close, ll_country, iv_country, tv_country, list, btn_next.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The LinearLayout cast is applied to the root passed in, so bind also fails, with a
      // ClassCastException, for a tree of another root type even when all six children exist.
      return new KycCertificationFirstControllerBinding((LinearLayout) rootView, ibClose, llCountry, ivCountry, tvCountry, list, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
