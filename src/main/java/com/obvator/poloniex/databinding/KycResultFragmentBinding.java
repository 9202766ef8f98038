/*
 * Holds typed references to five views of a layout with a LinearLayout root: two ImageViews, two
 * TextViews and a Button. The inflate overloads create the view tree and delegate to bind. bind
 * resolves the ids one by one and stops at the first missing view, throwing a NullPointerException
 * that names it, so a returned binding always has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for kyc_result_fragment.
 */
public final class KycResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnDone;

  private KycResultFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivState, @NonNull TextView tvState, @NonNull TextView tvContent, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivState = ivState;
    this.tvState = tvState;
    this.tvContent = tvContent;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KycResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KycResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is done in one place below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kyc_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KycResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The search order is iv_close, iv_state, tv_state, tv_content, btn_done; a layout missing
    // both tv_state and btn_done reports only tv_state, since the block is left at the first
    // failure.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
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

      // The root must be a LinearLayout for this cast; the check comes only after every child was
      // found.
      return new KycResultFragmentBinding((LinearLayout) rootView, ivClose, ivState, tvState, tvContent, btnDone);
    }
    // id still holds the failed id after the break, and the resource name makes the message point
    // at that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
