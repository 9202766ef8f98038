/*
 * Gives typed access to one row of R.layout.item_account_activity_record: an ImageView and four
 * TextViews inside a ConstraintLayout. Because the constructor is private, instances come only
 * from inflate or bind. bind checks the five children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.securitycenter.R;

public final class ItemAccountActivityRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivStatusIcon;

  public final TextView tvIp;

  public final TextView tvSource;

  public final TextView tvStatus;

  public final TextView tvTime;

  private ItemAccountActivityRecordBinding(ConstraintLayout rootView, ImageView ivStatusIcon,
      TextView tvIp, TextView tvSource, TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.tvIp = tvIp;
    this.tvSource = tvSource;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * getRoot narrows its return type to ConstraintLayout, so callers get the row's root without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAccountActivityRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the row root instead of parent. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAccountActivityRecordBinding bind(View rootView) {
    // id is reassigned before every lookup, so when the labeled block is left early it still holds
    // the failing id. A row missing only tv_status reports that id after the first three views
    // were found.
    int id;
    missingId:
    {
      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemAccountActivityRecordBinding((ConstraintLayout) rootView, ivStatusIcon, tvIp,
          tvSource, tvStatus, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
