/*
 * Binds the dialog_evaluate_customer_service layout to typed fields. The inflate overloads create
 * the tree and pass it to bind. bind resolves star_view, et_message, tv_current_num and tv_submit
 * in that order and throws naming the first one absent. The fields are final, so one binding
 * always refers to the same views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.obvator.poloniex.main.me.cs.view.StarProgressView;

/**
 * The customer-service rating sheet: the stars, the message box with its length counter, and the submit button.
 */
public final class DialogEvaluateCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * StarProgressView is an app view class, so the layout must place that class or a subclass under
   * star_view, or bind fails with a cast error.
   */
  @NonNull
  public final StarProgressView starView;

  @NonNull
  public final EditText etMessage;

  /**
   * Declared as a plain TextView, so any text it shows must be set by the caller.
   */
  @NonNull
  public final TextView tvCurrentNum;

  /**
   * A TextView, not a Button, so the layout may use any TextView subclass under tv_submit.
   */
  @NonNull
  public final TextView tvSubmit;

  private DialogEvaluateCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull StarProgressView starView, @NonNull EditText etMessage, @NonNull TextView tvCurrentNum, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.starView = starView;
    this.etMessage = etMessage;
    this.tvCurrentNum = tvCurrentNum;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Adding happens by hand afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_evaluate_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one error path, with id left at the value
    // that failed.
    missingId:
    {
      id = R.id.star_view;
      StarProgressView starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Requires all four children and a LinearLayout root.
      return new DialogEvaluateCustomerServiceBinding((LinearLayout) rootView, starView, etMessage, tvCurrentNum, tvSubmit);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
