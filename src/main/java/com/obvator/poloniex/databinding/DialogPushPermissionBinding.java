/*
 * Binds the dialog_push_permission layout: a LinearLayout root holding two TextViews, btnAllow and
 * btnLater, used as the controls. Both inflate overloads finish in bind, which finds each child by
 * id. It either returns the full binding or throws a NullPointerException carrying the resource
 * name of the missing view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The push permission prompt: allow and later.
 */
public final class DialogPushPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnAllow;

  @NonNull
  public final TextView btnLater;

  public DialogPushPermissionBinding(@NonNull LinearLayout root, @NonNull TextView btnAllow,
      @NonNull TextView btnLater) {
    this.root = root;
    this.btnAllow = btnAllow;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater without attaching, so the root gets layout params built
    // for that parent. The manual addView then attaches it when asked, and needs a non-null parent
    // in that case.
    View root = inflater.inflate(R.layout.dialog_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushPermissionBinding bind(@NonNull View rootView) {
    int id;
    // btn_allow is searched before btn_later, so when both views are absent the exception names
    // btn_allow.
    missingId:
    {
      id = R.id.btn_allow;
      TextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_later;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      return new DialogPushPermissionBinding((LinearLayout) rootView, btnAllow, btnLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
