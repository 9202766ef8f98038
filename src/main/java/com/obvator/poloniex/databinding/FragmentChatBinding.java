/*
 * Binds the chat layout: a message input, back, send and upload icons, an inner ConstraintLayout,
 * the message RecyclerView, two text views and a ProgressBar, all under a LinearLayout root. The
 * inflate overloads build the tree from R.layout.fragment_chat and pass its root to bind. bind
 * checks nine ids in order and either builds the binding or throws naming the first absent id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final EditText etMessage;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivSend;
  @NonNull
  public final ImageView ivUpload;
  /**
   * rootLayout is a child ConstraintLayout found by id, distinct from rootView, which is the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final RecyclerView rvMessage;
  @NonNull
  public final TextView tvEvaluate;
  @NonNull
  public final TextView tvNew;
  @NonNull
  public final ProgressBar loadingView;
  /**
   * loadingView is the last parameter but is assigned first; the order of these assignments has no
   * effect, since each final field is set exactly once.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull EditText etMessage, @NonNull ImageView ivBack, @NonNull ImageView ivSend, @NonNull ImageView ivUpload, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvMessage, @NonNull TextView tvEvaluate, @NonNull TextView tvNew, @NonNull ProgressBar loadingView) {
    this.loadingView = loadingView;
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.ivUpload = ivUpload;
    this.rootLayout = rootLayout;
    this.rvMessage = rvMessage;
    this.tvEvaluate = tvEvaluate;
    this.tvNew = tvNew;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters, while false keeps the inflater from
    // attaching it; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names the lookup that
    // failed.
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // loading_view is checked last, so its absence is reported only when all eight earlier views
      // were found.
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Argument order follows the constructor, with loadingView last; several arguments share the
      // ImageView and TextView types, so swapping them would still compile.
      return new FragmentChatBinding((LinearLayout) rootView, etMessage, ivBack, ivSend, ivUpload, rootLayout, rvMessage, tvEvaluate, tvNew, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
