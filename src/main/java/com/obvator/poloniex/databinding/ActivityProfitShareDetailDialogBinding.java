/*
 * Provides typed access to the activity_profit_share_detail_dialog layout, whose FrameLayout root
 * holds a ConstraintLayout, a TextView, an ImageView and a LoadMoreRecyclerView. inflate creates
 * the tree and hands its root to bind. bind resolves the four children in order and throws with
 * the resource name of the first one missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class ActivityProfitShareDetailDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMainContentContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LoadMoreRecyclerView, so the layout must declare that class or a subclass under
   * R.id.recycler, or the lookup cast fails.
   */
  @NonNull
  public final LoadMoreRecyclerView recycler;

  private ActivityProfitShareDetailDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clMainContentContainer, @NonNull TextView tvTitle,
      @NonNull ImageView ivClose, @NonNull LoadMoreRecyclerView recycler) {
    this.rootView = rootView;
    this.clMainContentContainer = clMainContentContainer;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitShareDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityProfitShareDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the FrameLayout root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.activity_profit_share_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitShareDetailDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here and skips construction; id then holds the failing ID.
    missingId:
    {
      id = R.id.cl_main_content_container;
      ConstraintLayout clMainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityProfitShareDetailDialogBinding((FrameLayout) rootView,
          clMainContentContainer, tvTitle, ivClose, recycler);
    }
    // missingIdName holds the full resource name, in package:type/entry form, of the lookup that
    // failed.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
