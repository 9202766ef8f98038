/*
 * Inflates a ConstraintLayout popup and binds seven children by id: a Button, a plain View, two
 * ImageViews and three TextViews. One of the TextViews, btnConfirm, is typed as TextView rather
 * than Button. The two inflate overloads lead into bind, which does all the lookups and builds the
 * instance, and the constructor just stores the views in order.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The IP restriction notice: icon, title, content, a close icon and the confirm button.
 */
public final class DialogIpRestrictionPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button close;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvContent;

  public DialogIpRestrictionPopupBinding(@NonNull ConstraintLayout root, @NonNull Button close,
      @NonNull View line, @NonNull ImageView noticeIcon, @NonNull TextView tvNotice,
      @NonNull ImageView ivClose, @NonNull TextView btnConfirm, @NonNull TextView tvContent) {
    this.root = root;
    this.close = close;
    this.line = line;
    this.noticeIcon = noticeIcon;
    this.tvNotice = tvNotice;
    this.ivClose = ivClose;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogIpRestrictionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpRestrictionPopupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. addView attaches the view afterwards
    // when requested, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ip_restriction_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpRestrictionPopupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order close, line, notice_icon, tv_notice, iv_close, btn_confirm,
    // tv_content. Each one sets id before searching, so a break reports the first view missing in
    // that order. For example, if iv_close and tv_content are both absent, only iv_close is named.
    missingId:
    {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new DialogIpRestrictionPopupBinding((ConstraintLayout) rootView, close, line,
          noticeIcon, tvNotice, ivClose, btnConfirm, tvContent);
    }
    // The numeric id is converted to its resource name so the message is readable. The exception
    // is a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
