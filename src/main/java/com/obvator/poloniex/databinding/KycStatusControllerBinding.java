/*
 * Exposes eleven typed descendants of a layout whose root is a LinearLayout, including a Toolbar,
 * two RecyclerViews, several TextViews and ImageViews, a plain View and a Button. inflate builds
 * the tree, optionally attaches it to a parent, then calls bind. bind looks up each id in
 * declaration order inside a labeled block, so the first absent view decides the
 * NullPointerException message and every later lookup is skipped.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for kyc_status_controller.
 */
public final class KycStatusControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final ImageView ivStatusError;

  @NonNull
  public final TextView tvReviewTip;

  /**
   * Declared as a plain View, so this lookup accepts a view of any class under that id; no
   * narrower type is assumed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listBase;

  @NonNull
  public final LinearLayout llAdvanceTitle;

  @NonNull
  public final TextView tvAdvanceTip;

  @NonNull
  public final TextView tvAdvanceContent;

  @NonNull
  public final RecyclerView listAdvance;

  @NonNull
  public final Button btnCertify;

  private KycStatusControllerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivStatus2, @NonNull ImageView ivStatusError, @NonNull TextView tvReviewTip, @NonNull View line, @NonNull RecyclerView listBase, @NonNull LinearLayout llAdvanceTitle, @NonNull TextView tvAdvanceTip, @NonNull TextView tvAdvanceContent, @NonNull RecyclerView listAdvance, @NonNull Button btnCertify) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivStatus2 = ivStatus2;
    this.ivStatusError = ivStatusError;
    this.tvReviewTip = tvReviewTip;
    this.line = line;
    this.listBase = listBase;
    this.llAdvanceTitle = llAdvanceTitle;
    this.tvAdvanceTip = tvAdvanceTip;
    this.tvAdvanceContent = tvAdvanceContent;
    this.listAdvance = listAdvance;
    this.btnCertify = btnCertify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycStatusControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycStatusControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; the manual addView below runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.kyc_status_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycStatusControllerBinding bind(@NonNull View rootView) {
    int id;
    // One id variable serves all eleven lookups and is set just before each search. For example,
    // if toolbar through tv_review_tip resolve but line does not, id stays on line, the block ends
    // there, and the message names line.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_status2;
      ImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_status_error;
      ImageView ivStatusError = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusError == null) {
        break missingId;
      }

      id = R.id.tv_review_tip;
      TextView tvReviewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTip == null) {
        break missingId;
      }

      // Since the target type here is View, the result is only checked for null; any view class
      // with this id passes.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_base;
      RecyclerView listBase = ViewBindings.findChildViewById(rootView, id);
      if (listBase == null) {
        break missingId;
      }

      id = R.id.ll_advance_title;
      LinearLayout llAdvanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_advance_tip;
      TextView tvAdvanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceTip == null) {
        break missingId;
      }

      id = R.id.tv_advance_content;
      TextView tvAdvanceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceContent == null) {
        break missingId;
      }

      id = R.id.list_advance;
      RecyclerView listAdvance = ViewBindings.findChildViewById(rootView, id);
      if (listAdvance == null) {
        break missingId;
      }

      id = R.id.btn_certify;
      Button btnCertify = ViewBindings.findChildViewById(rootView, id);
      if (btnCertify == null) {
        break missingId;
      }

      // Reached only when all eleven references are non-null; the LinearLayout cast applies to the
      // root passed to bind and throws a ClassCastException for another root type.
      return new KycStatusControllerBinding((LinearLayout) rootView, toolbar, ivStatus2, ivStatusError, tvReviewTip, line, listBase, llAdvanceTitle, tvAdvanceTip, tvAdvanceContent, listAdvance, btnCertify);
    }
    // Executed only after a break, so the resource name built from id always belongs to the first
    // view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
