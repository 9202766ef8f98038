/*
 * Binds one progress list item: a ConstraintLayout root with views line_bottom, line_top and
 * point, and TextViews tv_content, tv_date and tv_title. The constructor is private, so instances
 * come only from inflate or bind. bind finds the six views in that order and throws
 * NullPointerException naming the first one missing.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignLayoutProgressListItemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View point;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private DesignLayoutProgressListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lineBottom, @NonNull View lineTop, @NonNull View point, @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.point = point;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutProgressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutProgressListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the item's own root. With attachToParent true, parent must be
    // non-null; the one-argument overload passes null together with false.
    View root = inflater.inflate(R.layout.design_layout_progress_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutProgressListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id on the missing view. For example,
    // with line_bottom, line_top and point present but tv_content absent, the message names
    // tv_content, and tv_date and tv_title are not searched.
    missingId: {
      id = R.id.line_bottom;
      // The line and point views are fetched as plain View, so any view class is accepted for
      // them.
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The text views are cast to TextView on assignment, so another class with these ids throws
      // ClassCastException.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DesignLayoutProgressListItemBinding((ConstraintLayout) rootView, lineBottom, lineTop, point, tvContent, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
