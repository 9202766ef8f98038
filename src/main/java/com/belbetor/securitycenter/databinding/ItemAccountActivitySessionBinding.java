/*
 * Gives typed access to one row of R.layout.item_account_activity_session: an ImageView and six
 * TextViews inside a ConstraintLayout. The root field is private and reachable only through
 * getRoot, while the children are public. inflate produces the row and bind verifies all seven
 * children, returning the binding or throwing a NullPointerException for the first absent id. The
 * @NonNull marks state what every getter and field hands back.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemAccountActivitySessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvCurrentDevice;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvIp;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView btnSignOut;
  private ItemAccountActivitySessionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvCurrentDevice, @NonNull TextView tvTime, @NonNull TextView tvIp, @NonNull TextView tvStatus, @NonNull TextView btnSignOut) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvTime = tvTime;
    this.tvIp = tvIp;
    this.tvStatus = tvStatus;
    this.btnSignOut = btnSignOut;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and without attaching. Layout attributes on the row
    // root therefore have no parent to generate params from until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. The manual addView requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountActivitySessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If tv_ip and tv_status are both
    // absent, only tv_ip is reported, because id still holds it when the block is left.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      TextView btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      return new ItemAccountActivitySessionBinding((ConstraintLayout) rootView, ivIcon, tvName, tvCurrentDevice, tvTime, tvIp, tvStatus, btnSignOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
