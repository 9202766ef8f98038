/*
 * View binding for the security-level dialog layout. inflate builds the view tree from the layout,
 * attaches it to the parent if asked, then hands the root to bind. bind looks up fifteen child
 * views by id in a fixed order and wraps them, together with the root ConstraintLayout, in a new
 * binding. The first id that cannot be found stops the lookup and raises a NullPointerException
 * that names that resource. The binding only holds references; the views stay owned by the
 * inflated hierarchy.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Instances come only from bind, so every public view field holds a view that was found in the
 * layout.
 */
public final class DialogSecurityLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final View contentBg;
  @NonNull
  public final ImageButton ibClose;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final ImageView ivPasskey;
  @NonNull
  public final TextView tvPasskey;
  @NonNull
  public final TextView tvSetPasskey;
  @NonNull
  public final ImageView ivGoogle;
  @NonNull
  public final TextView tvGoogle;
  @NonNull
  public final TextView tvSetGoogle;
  @NonNull
  public final ImageView ivPhone;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvSetPhone;
  /**
   * Private, so callers must go through inflate or bind, which check each view before calling it.
   */
  private DialogSecurityLevelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfirm, @NonNull View contentBg, @NonNull ImageButton ibClose, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull ImageView ivPasskey, @NonNull TextView tvPasskey, @NonNull TextView tvSetPasskey, @NonNull ImageView ivGoogle, @NonNull TextView tvGoogle, @NonNull TextView tvSetGoogle, @NonNull ImageView ivPhone, @NonNull TextView tvPhone, @NonNull TextView tvSetPhone) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.contentBg = contentBg;
    this.ibClose = ibClose;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivPasskey = ivPasskey;
    this.tvPasskey = tvPasskey;
    this.tvSetPasskey = tvSetPasskey;
    this.ivGoogle = ivGoogle;
    this.tvGoogle = tvGoogle;
    this.tvSetGoogle = tvSetGoogle;
    this.ivPhone = ivPhone;
    this.tvPhone = tvPhone;
    this.tvSetPhone = tvSetPhone;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that the layout inflated as its root.
    return rootView;
  }

  @NonNull
  public static DialogSecurityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false so that it returns the inflated root
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_security_level, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityLevelBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names exactly the view that was missing; for
    // example, if tv_google is absent, id is R.id.tv_google when the throw runs.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below; reaching
    // the end of the block means all fifteen views were found.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_passkey;
      ImageView ivPasskey = ViewBindings.findChildViewById(rootView, id);
      if (ivPasskey == null) {
        break missingId;
      }

      id = R.id.tv_passkey;
      TextView tvPasskey = ViewBindings.findChildViewById(rootView, id);
      if (tvPasskey == null) {
        break missingId;
      }

      id = R.id.tv_set_passkey;
      TextView tvSetPasskey = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPasskey == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_set_google;
      TextView tvSetGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGoogle == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_set_phone;
      TextView tvSetPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPhone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new DialogSecurityLevelBinding((ConstraintLayout) rootView, btConfirm, contentBg, ibClose, ivIcon, tvTitle, tvContent, ivPasskey, tvPasskey, tvSetPasskey, ivGoogle, tvGoogle, tvSetGoogle, ivPhone, tvPhone, tvSetPhone);
    }
    // getResourceName turns the numeric id into its package, type and entry name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
