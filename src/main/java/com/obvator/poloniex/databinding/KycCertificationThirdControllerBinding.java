/*
 * Binds the kyc_certification_third_controller layout, a ConstraintLayout root holding a
 * LoadingButton, an ImageButton, a LottieAnimationView, a TopProgressView and TextViews. There is
 * no separate bind: inflate creates the tree, attaches it if asked, then looks up seven IDs in
 * order and builds the binding. Two of those, tv_tip and tv_title, are checked for presence only
 * and get no field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.TopProgressView;
import com.obvator.poloniex.R;

public final class KycCertificationThirdControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LoadingButton nextButton;

  @NonNull
  public final TopProgressView progress;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView content;

  /**
   * Parameters map to differently named fields: button to nextButton, imageButton to closeButton,
   * image to animation, tvContent to content.
   */
  public KycCertificationThirdControllerBinding(@NonNull ConstraintLayout root,
      @NonNull LoadingButton button, @NonNull ImageButton imageButton,
      @NonNull LottieAnimationView image, @NonNull TopProgressView progress,
      @NonNull TextView tvContent) {
    this.root = root;
    this.nextButton = button;
    this.closeButton = imageButton;
    this.animation = image;
    this.progress = progress;
    this.content = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static KycCertificationThirdControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.kyc_certification_third_controller, parent, false);
    // Attaching happens before the lookups, so if a view is missing the exception is thrown after
    // rootView was already added to parent.
    if (attachToParent) {
      parent.addView(rootView);
    }

    // Lookup order is btn_next, ib_close, image, progress, tv_content, tv_tip, tv_title; the first
    // missing one is the ID reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      LoadingButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.image;
      LottieAnimationView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      TopProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // The result is discarded, yet a layout without tv_tip still throws here, as does one
      // without tv_title next.
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new KycCertificationThirdControllerBinding((ConstraintLayout) rootView, button,
          imageButton, image, progress, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
