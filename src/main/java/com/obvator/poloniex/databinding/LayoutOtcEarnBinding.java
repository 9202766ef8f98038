/*
 * Binds the layout_otc_earn layout: a ConstraintLayout root with a Toolbar, a LinearLayout, an
 * ImageView, a Button, a LoadingButton and five TextViews. The constructor is private; the
 * one-argument inflate forwards to the three-argument form, which inflates, optionally attaches
 * and calls bind. bind looks up ten IDs in a fixed order and builds the binding only when all of
 * them resolve, so every field is non-null; the first missing ID is reported by name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutOtcEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final LoadingButton btnAssets;
  @NonNull
  public final Button btnOrder;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final LinearLayout llEarn;
  @NonNull
  public final TextView tip;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvTag;
  /**
   * Argument order matches bind's lookup order, which is alphabetical by ID: amount, btn_assets,
   * btn_order, iv_icon, ll_earn, tip, toolbar, tv_content, tv_name, tv_tag.
   */
  private LayoutOtcEarnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull LoadingButton btnAssets, @NonNull Button btnOrder, @NonNull ImageView ivIcon, @NonNull LinearLayout llEarn, @NonNull TextView tip, @NonNull Toolbar toolbar, @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnAssets = btnAssets;
    this.btnOrder = btnOrder;
    this.ivIcon = ivIcon;
    this.llEarn = llEarn;
    this.tip = tip;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtcEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtcEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the branch below attaches; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_otc_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtcEarnBinding bind(@NonNull View rootView) {
    // Declared outside the block so the throw below can read the ID that failed.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_assets;
      // LoadingButton is a custom view type; the element with ID btn_assets must be that class or
      // a subclass.
      LoadingButton btnAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnAssets == null) {
        break missingId;
      }

      id = R.id.btn_order;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_earn;
      LinearLayout llEarn = ViewBindings.findChildViewById(rootView, id);
      if (llEarn == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type here is the AppCompat one; a platform Toolbar with this ID would fail the
      // cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LayoutOtcEarnBinding((ConstraintLayout) rootView, amount, btnAssets, btnOrder, ivIcon, llEarn, tip, toolbar, tvContent, tvName, tvTag);
    }
    // E.g. with all views present except toolbar, id is R.id.toolbar, so the message names toolbar
    // and tv_content onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
