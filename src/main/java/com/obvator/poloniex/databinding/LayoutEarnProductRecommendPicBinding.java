/*
 * Binds the layout_earn_product_recommend_pic layout: a ConstraintLayout root with a
 * ShapeableImageView of ID pic. inflate creates the tree, adds it to parent when asked, and passes
 * it to bind, which requires pic before wrapping both views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

public final class LayoutEarnProductRecommendPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView pic;

  public LayoutEarnProductRecommendPicBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView pic) {
    this.root = root;
    this.pic = pic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEarnProductRecommendPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a true attachToParent with a null parent fails in
    // the branch below.
    View root = inflater.inflate(R.layout.layout_earn_product_recommend_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnProductRecommendPicBinding bind(@NonNull View rootView) {
    int id = R.id.pic;
    ShapeableImageView pic = ViewBindings.findChildViewById(rootView, id);
    // A missing pic throws at once, the message carrying its full resource name, such as one
    // ending in id/pic.
    if (pic == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutEarnProductRecommendPicBinding((ConstraintLayout) rootView, pic);
  }
}
