/*
 * Inflates or wraps the left-side file message item and holds its LinearLayout root plus ten
 * children: two nested ConstraintLayouts, four ImageViews and four TextViews. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * resolves the ten IDs in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. It constructs the binding only when all ten are found, so no
 * field is ever null. The nested layouts are themselves returned as plain children, and their own
 * contents are reached through the same root-level search rather than through them.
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

public final class ItemLeftFileMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * clContent and clUpload are typed as ConstraintLayout, so the views with these IDs must be
   * ConstraintLayouts, or the lookup assignment throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clContent;
  @NonNull
  public final ConstraintLayout clUpload;
  @NonNull
  public final ImageView ivFile;
  @NonNull
  public final ImageView ivSendError;
  @NonNull
  public final ImageView ivUploadPg;
  @NonNull
  public final ImageView ivVideoMark;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvCs;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTip;
  private ItemLeftFileMessageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clUpload, @NonNull ImageView ivFile, @NonNull ImageView ivSendError, @NonNull ImageView ivUploadPg, @NonNull ImageView ivVideoMark, @NonNull TextView tvContent, @NonNull TextView tvCs, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clUpload = clUpload;
    this.ivFile = ivFile;
    this.ivSendError = ivSendError;
    this.ivUploadPg = ivUploadPg;
    this.ivVideoMark = ivVideoMark;
    this.tvContent = tvContent;
    this.tvCs = tvCs;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftFileMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent provide layout parameters. The parent
    // is marked nullable but must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_left_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftFileMessageBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order, from cl_content through tv_tip. Each overwrites id
    // first, so a break always leaves id naming the view that could not be found, and later views
    // are not searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_upload;
      ConstraintLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_send_error;
      ImageView ivSendError = ViewBindings.findChildViewById(rootView, id);
      if (ivSendError == null) {
        break missingId;
      }

      id = R.id.iv_upload_pg;
      ImageView ivUploadPg = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPg == null) {
        break missingId;
      }

      id = R.id.iv_video_mark;
      ImageView ivVideoMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMark == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cs;
      TextView tvCs = ViewBindings.findChildViewById(rootView, id);
      if (tvCs == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Construction happens only after all ten children are found. The cast demands that the
      // layout root be a LinearLayout.
      return new ItemLeftFileMessageBinding((LinearLayout) rootView, clContent, clUpload, ivFile, ivSendError, ivUploadPg, ivVideoMark, tvContent, tvCs, tvTime, tvTip);
    }
    // If, say, every view up to tv_cs is present but tv_time is missing, id still equals
    // R.id.tv_time, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
