/*
 * Binds the fragment_customer_service layout, rooted at a LinearLayout, to twelve typed child-view
 * fields. inflate produces the view tree and bind looks up the twelve ids in alphabetical order of
 * their names. bind throws a NullPointerException naming the first id it cannot find, so it never
 * returns a partial binding. The private constructor only stores the results.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clConnecting;
  @NonNull
  public final ConstraintLayout clQueueInfo;
  /**
   * Typed as plain View, as is finish, so bind accepts any view class under these ids and callers
   * get only View methods.
   */
  @NonNull
  public final View contactCustomerService;
  @NonNull
  public final View finish;
  /**
   * Three ImageView fields, ivBack, ivConnecting and ivLoading; each layout entry must be an
   * ImageView or a subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivConnecting;
  @NonNull
  public final ImageView ivLoading;
  @NonNull
  public final TextView queueOverloadTip;
  @NonNull
  public final TextView tvCancelQueue;
  @NonNull
  public final TextView tvNote;
  @NonNull
  public final TextView tvPosition;
  @NonNull
  public final TextView tvTopMessage;
  /**
   * Private, so instances come only from bind. The parameter order matches bind's lookup order,
   * and several TextView parameters in a row mean a swap would still compile.
   */
  private FragmentCustomerServiceBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clConnecting, @NonNull ConstraintLayout clQueueInfo, @NonNull View contactCustomerService, @NonNull View finish, @NonNull ImageView ivBack, @NonNull ImageView ivConnecting, @NonNull ImageView ivLoading, @NonNull TextView queueOverloadTip, @NonNull TextView tvCancelQueue, @NonNull TextView tvNote, @NonNull TextView tvPosition, @NonNull TextView tvTopMessage) {
    this.rootView = rootView;
    this.clConnecting = clConnecting;
    this.clQueueInfo = clQueueInfo;
    this.contactCustomerService = contactCustomerService;
    this.finish = finish;
    this.ivBack = ivBack;
    this.ivConnecting = ivConnecting;
    this.ivLoading = ivLoading;
    this.queueOverloadTip = queueOverloadTip;
    this.tvCancelQueue = tvCancelQueue;
    this.tvNote = tvNote;
    this.tvPosition = tvPosition;
    this.tvTopMessage = tvTopMessage;
  }
  /**
   * Narrows the return type to LinearLayout so callers can use it without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's LayoutParams, while attachToRoot stays
    // false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, with both cl_connecting and tv_note absent,
      // only cl_connecting is reported.
      id = R.id.cl_connecting;
      ConstraintLayout clConnecting = ViewBindings.findChildViewById(rootView, id);
      if (clConnecting == null) {
        break missingId;
      }

      id = R.id.cl_queue_info;
      ConstraintLayout clQueueInfo = ViewBindings.findChildViewById(rootView, id);
      if (clQueueInfo == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      View contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.finish;
      View finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_connecting;
      ImageView ivConnecting = ViewBindings.findChildViewById(rootView, id);
      if (ivConnecting == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.queue_overload_tip;
      TextView queueOverloadTip = ViewBindings.findChildViewById(rootView, id);
      if (queueOverloadTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel_queue;
      TextView tvCancelQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelQueue == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_top_message;
      TextView tvTopMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // here.
      return new FragmentCustomerServiceBinding((LinearLayout) rootView, clConnecting, clQueueInfo, contactCustomerService, finish, ivBack, ivConnecting, ivLoading, queueOverloadTip, tvCancelQueue, tvNote, tvPosition, tvTopMessage);
    }
    // getResourceName yields the package:id/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
