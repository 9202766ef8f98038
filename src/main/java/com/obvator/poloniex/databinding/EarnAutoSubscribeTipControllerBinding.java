/*
 * Binds the earn_auto_subscribe_tip_controller layout, which has a Toolbar and eight text views,
 * to final fields so a caller can set text and listeners without id lookups. Instances are created
 * through inflate, which inflates the layout and calls bind, or through bind on an existing tree.
 * bind checks the nine ids in declaration order. The first missing one ends the lookup with a
 * NullPointerException carrying its resource name.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class EarnAutoSubscribeTipControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed as the AndroidX appcompat Toolbar, so the layout must use that class, or a subclass,
   * under toolbar. The platform android.widget.Toolbar would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvA1;
  @NonNull
  public final TextView tvA11;
  @NonNull
  public final TextView tvA12;
  @NonNull
  public final TextView tvA3;
  @NonNull
  public final TextView tvA31;
  @NonNull
  public final TextView tvA32;
  @NonNull
  public final TextView tvA33;
  @NonNull
  public final TextView tvOpen;
  /**
   * Arguments arrive in the same order as the lookups in bind. Keeping the field, parameter and
   * lookup lists aligned is what makes each field hold the right view, since all eight text views
   * share one type and a swap would still compile.
   */
  private EarnAutoSubscribeTipControllerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvA1, @NonNull TextView tvA11, @NonNull TextView tvA12, @NonNull TextView tvA3, @NonNull TextView tvA31, @NonNull TextView tvA32, @NonNull TextView tvA33, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvA1 = tvA1;
    this.tvA11 = tvA11;
    this.tvA12 = tvA12;
    this.tvA3 = tvA3;
    this.tvA31 = tvA31;
    this.tvA32 = tvA32;
    this.tvA33 = tvA33;
    this.tvOpen = tvOpen;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnAutoSubscribeTipControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so inflate returns the layout root itself. When attachToParent is true,
   * the root is then added with addView, which needs a non-null parent.
   */
  @NonNull
  public static EarnAutoSubscribeTipControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.earn_auto_subscribe_tip_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnAutoSubscribeTipControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the view that failed: if only
    // tv_a31 is absent, the message names tv_a31.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_a1;
      TextView tvA1 = ViewBindings.findChildViewById(rootView, id);
      if (tvA1 == null) {
        break missingId;
      }

      id = R.id.tv_a11;
      TextView tvA11 = ViewBindings.findChildViewById(rootView, id);
      if (tvA11 == null) {
        break missingId;
      }

      id = R.id.tv_a12;
      TextView tvA12 = ViewBindings.findChildViewById(rootView, id);
      if (tvA12 == null) {
        break missingId;
      }

      id = R.id.tv_a3;
      TextView tvA3 = ViewBindings.findChildViewById(rootView, id);
      if (tvA3 == null) {
        break missingId;
      }

      id = R.id.tv_a31;
      TextView tvA31 = ViewBindings.findChildViewById(rootView, id);
      if (tvA31 == null) {
        break missingId;
      }

      id = R.id.tv_a32;
      TextView tvA32 = ViewBindings.findChildViewById(rootView, id);
      if (tvA32 == null) {
        break missingId;
      }

      id = R.id.tv_a33;
      TextView tvA33 = ViewBindings.findChildViewById(rootView, id);
      if (tvA33 == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The root must be a LinearLayout for the cast
      // to succeed.
      return new EarnAutoSubscribeTipControllerBinding((LinearLayout) rootView, toolbar, tvA1, tvA11, tvA12, tvA3, tvA31, tvA32, tvA33, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
