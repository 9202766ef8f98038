/*
 * Builds a binding for a ConstraintLayout dialog that holds two buttons, two icons and two text
 * views. The only factory is inflate. It inflates the layout without a parent, looks up each child
 * by id in a fixed order and passes them all to the constructor, so an instance built by inflate
 * has every field set. The first child that is not found stops the lookups and raises a
 * NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * A view binding for {@link android.view.View} represented by the
 * {@code dialog_disable_cross_margin.xml}.
 */
public final class DialogDisableCrossMarginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView notice;

  public DialogDisableCrossMarginBinding(@NonNull ConstraintLayout root,
                                          @NonNull Button cancelButton, @NonNull Button closeButton, @NonNull ImageView closeIcon,
                                          @NonNull ImageView noticeIcon, @NonNull TextView content, @NonNull TextView notice) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.noticeIcon = noticeIcon;
    this.content = content;
    this.notice = notice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogDisableCrossMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attach false, LayoutInflater drops the root's layout_* attributes,
    // and the view comes back unattached.
    View root = inflater.inflate(R.layout.dialog_disable_cross_margin, null, false);
    int id;
    // id is written only just before each break, so the compiler sees it definitely assigned on
    // the path that reaches the exception. The order of the checks decides which id is reported
    // when several are missing. For example, with bt_close and iv_notice both gone, the message
    // names bt_close.
    missingId: {
      Button cancelButton = ViewBindings.findChildViewById(root, R.id.bt_cancel);
      if (cancelButton == null) {
        id = R.id.bt_cancel;
        break missingId;
      }
      Button closeButton = ViewBindings.findChildViewById(root, R.id.bt_close);
      if (closeButton == null) {
        id = R.id.bt_close;
        break missingId;
      }
      ImageView closeIcon = ViewBindings.findChildViewById(root, R.id.iv_close);
      if (closeIcon == null) {
        id = R.id.iv_close;
        break missingId;
      }
      ImageView noticeIcon = ViewBindings.findChildViewById(root, R.id.iv_notice);
      if (noticeIcon == null) {
        id = R.id.iv_notice;
        break missingId;
      }
      TextView content = ViewBindings.findChildViewById(root, R.id.tv_content);
      if (content == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView notice = ViewBindings.findChildViewById(root, R.id.tv_notice);
      if (notice == null) {
        id = R.id.tv_notice;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogDisableCrossMarginBinding((ConstraintLayout) root, cancelButton,
          closeButton, closeIcon, noticeIcon, content, notice);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
