/*
 * Wraps an already inflated view whose root is a ConstraintLayout, requiring iv_bg and tv_hint
 * children and exposing them as bgImage and hintText. There is no inflate here, so bind is the
 * only factory.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class RecyclerStatusHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView hintText;

  public RecyclerStatusHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView bgImage, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.layout = layout;
    this.bgImage = bgImage;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStatusHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layout, so rootView and layout end up as the same object.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups stop at the first missing child; for example, with no iv_bg child, id stays
      // R.id.iv_bg and tv_hint is never searched.
      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new RecyclerStatusHeadBinding(layout, layout, bgImage, hintText);
    }
    // getResourceName turns the last recorded ID into the name reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
