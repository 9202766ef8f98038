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
  @NonNull
  public final ConstraintLayout rootView;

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

  public DesignLayoutProgressListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull View point,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.point = point;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  /**
   * The view is inflated with attachToRoot false and never added to parent here, so the caller
   * must attach it. parent may be null.
   */
  @NonNull
  public static DesignLayoutProgressListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.design_layout_progress_list_item, parent, false);

    int id;
    // The first missing ID breaks out of this block with id naming it, and the method then throws
    // instead of returning.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(root, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(root, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.point;
      View point = ViewBindings.findChildViewById(root, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(root, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(root, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DesignLayoutProgressListItemBinding((ConstraintLayout) root, lineBottom,
          lineTop, point, tvContent, tvDate, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
