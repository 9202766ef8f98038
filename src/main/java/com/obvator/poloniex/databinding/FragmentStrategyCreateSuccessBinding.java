/*
 * Binds the fragment_strategy_create_success layout. The inflate overloads inflate it and call
 * bind, which finds two TextViews, a plain View group, a Toolbar and a content TextView by id in
 * that order. It then wraps them with the LinearLayout root. A missing view stops the lookups and
 * raises a NullPointerException carrying its resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentStrategyCreateSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnDone;

  /**
   * Typed as plain View, so callers get only View methods, such as visibility and click listeners,
   * without a cast.
   */
  @NonNull
  public final View groupBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  /**
   * Invoked only by bind once all five children resolved, so every field is non-null.
   */
  private FragmentStrategyCreateSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail, @NonNull TextView btnDone, @NonNull View groupBtn, @NonNull Toolbar toolbar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnDone = btnDone;
    this.groupBtn = groupBtn;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyCreateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyCreateSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens afterwards so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_strategy_create_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyCreateSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.group_btn;
      View groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      // The result is assigned to the androidx Toolbar type, so a view with this id of a different
      // class throws ClassCastException rather than being reported as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed.
      return new FragmentStrategyCreateSuccessBinding((LinearLayout) rootView, btnDetail, btnDone, groupBtn, toolbar, tvContent);
    }
    // Turns the id of the first failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
