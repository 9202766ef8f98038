/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, so no children are looked up.
 * Both inflate overloads end in bind, which rejects a null view and casts any other.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogEstimatedFeeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  private DialogEstimatedFeeInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEstimatedFeeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEstimatedFeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, and only when
    // asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_estimated_fee_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEstimatedFeeInfoBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and produce a binding whose root is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogEstimatedFeeInfoBinding((ConstraintLayout) rootView);
  }
}
