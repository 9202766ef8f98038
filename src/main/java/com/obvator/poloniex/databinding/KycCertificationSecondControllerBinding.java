/*
 * Exposes eleven typed views of a layout whose root is a ConstraintLayout: two ImageButtons, and
 * for each of two sides a FrameLayout, an ImageView and two ConstraintLayout Group helpers, plus a
 * Button. inflate creates the tree and hands it to bind, which resolves every id in declaration
 * order. The first id that cannot be found stops the lookups and becomes the text of a
 * NullPointerException, so a returned binding never holds a null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for kyc_certification_second_controller.
 */
public final class KycCertificationSecondControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final FrameLayout layoutFront;

  @NonNull
  public final ImageView ivFront;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; this one and the
   * three other Group fields are looked up by their own ids like any other child.
   */
  @NonNull
  public final Group groupFrontEmpty;

  @NonNull
  public final Group groupFrontPhoto;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Group groupBackEmpty;

  @NonNull
  public final Group groupBackPhoto;

  @NonNull
  public final Button btnNext;

  /**
   * Only reachable from bind, which passes the views after checking each for null.
   */
  private KycCertificationSecondControllerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBack, @NonNull ImageButton ibClose, @NonNull FrameLayout layoutFront, @NonNull ImageView ivFront, @NonNull Group groupFrontEmpty, @NonNull Group groupFrontPhoto, @NonNull FrameLayout layoutBack, @NonNull ImageView ivBack, @NonNull Group groupBackEmpty, @NonNull Group groupBackPhoto, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibClose = ibClose;
    this.layoutFront = layoutFront;
    this.ivFront = ivFront;
    this.groupFrontEmpty = groupFrontEmpty;
    this.groupFrontPhoto = groupFrontPhoto;
    this.layoutBack = layoutBack;
    this.ivBack = ivBack;
    this.groupBackEmpty = groupBackEmpty;
    this.groupBackPhoto = groupBackPhoto;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycCertificationSecondControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycCertificationSecondControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params here; when attachToParent is true the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kyc_certification_second_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycCertificationSecondControllerBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups share one id variable; each assignment precedes its search, so a break
    // leaves the failing id behind. For example, if everything up to group_front_photo resolves
    // but layout_back does not, the message names layout_back and the remaining four are skipped.
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.layout_front;
      FrameLayout layoutFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutFront == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.group_front_empty;
      Group groupFrontEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupFrontEmpty == null) {
        break missingId;
      }

      id = R.id.group_front_photo;
      Group groupFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupFrontPhoto == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      // iv_back and ib_back are separate ids resolved to separate views, an ImageView here and the
      // ImageButton stored in ibBack.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.group_back_empty;
      Group groupBackEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupBackEmpty == null) {
        break missingId;
      }

      id = R.id.group_back_photo;
      Group groupBackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupBackPhoto == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the root passed to bind to be a
      // ConstraintLayout, otherwise a ClassCastException follows.
      return new KycCertificationSecondControllerBinding((ConstraintLayout) rootView, ibBack, ibClose, layoutFront, ivFront, groupFrontEmpty, groupFrontPhoto, layoutBack, ivBack, groupBackEmpty, groupBackPhoto, btnNext);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message states
    // which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
