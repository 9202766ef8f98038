/*
 * Gives typed access to a small switch layout with a content text, a SwitchCompat, a
 * disabled-state image and a disable text under a ConstraintLayout root. Callers inflate through
 * the overloads or call bind on an existing view. bind resolves the four children in order and
 * throws a NullPointerException naming the first one it cannot find. rootView is public here, so
 * it can be read directly or through getRoot.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class AutoBorrowSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView tvContent;
  /**
   * Typed as SwitchCompat, so a view with this ID must be that class or a subclass for the cast
   * inside the lookup to succeed.
   */
  @NonNull
  public final SwitchCompat switchCompat;
  @NonNull
  public final ImageView ivDisabled;
  @NonNull
  public final TextView tvDisable;
  private AutoBorrowSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull SwitchCompat switchCompat, @NonNull ImageView ivDisabled, @NonNull TextView tvDisable) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.switchCompat = switchCompat;
    this.ivDisabled = ivDisabled;
    this.tvDisable = tvDisable;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoBorrowSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoBorrowSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_borrow_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoBorrowSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.iv_disabled;
      ImageView ivDisabled = ViewBindings.findChildViewById(rootView, id);
      if (ivDisabled == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a ConstraintLayout, otherwise
      // ClassCastException.
      return new AutoBorrowSwitchBinding((ConstraintLayout) rootView, tvContent, switchCompat, ivDisabled, tvDisable);
    }
    // Example: if iv_disabled is absent, the first two lookups pass, id holds R.id.iv_disabled,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
