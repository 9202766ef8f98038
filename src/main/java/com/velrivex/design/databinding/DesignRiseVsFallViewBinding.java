/*
 * Wraps the design_rise_vs_fall_view layout, giving typed access to two text views, a LinearLayout
 * bar container and four plain Views named rise, keep, fall and barView. inflate builds the tree
 * detached and, if asked, adds it to a parent before passing the root to bind. bind finds each of
 * the seven ids below the root in a fixed order and throws on the first one missing, so a returned
 * binding always has every field set.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignRiseVsFallViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRise;

  @NonNull
  public final TextView tvFall;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final View rise;

  @NonNull
  public final View keep;

  @NonNull
  public final View fall;

  @NonNull
  public final View barView;

  private DesignRiseVsFallViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRise, @NonNull TextView tvFall, @NonNull LinearLayout llBar, @NonNull View rise, @NonNull View keep, @NonNull View fall, @NonNull View barView) {
    this.rootView = rootView;
    this.tvRise = tvRise;
    this.tvFall = tvFall;
    this.llBar = llBar;
    this.rise = rise;
    this.keep = keep;
    this.fall = fall;
    this.barView = barView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignRiseVsFallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not generated; set them or add the
    // view to a container before relying on its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignRiseVsFallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the layout root as the object handed to
    // bind, whatever parent is; attachToParent true still needs a non-null parent.
    View root = inflater.inflate(R.layout.design_rise_vs_fall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignRiseVsFallViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_rise;
      TextView tvRise = ViewBindings.findChildViewById(rootView, id);
      if (tvRise == null) {
        break missingId;
      }

      id = R.id.tv_fall;
      TextView tvFall = ViewBindings.findChildViewById(rootView, id);
      if (tvFall == null) {
        break missingId;
      }

      // llBar is looked up as a LinearLayout, while rise, keep, fall and barView are taken as
      // plain Views, so any view class carrying those ids is accepted for them.
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.rise;
      View rise = ViewBindings.findChildViewById(rootView, id);
      if (rise == null) {
        break missingId;
      }

      id = R.id.keep;
      View keep = ViewBindings.findChildViewById(rootView, id);
      if (keep == null) {
        break missingId;
      }

      id = R.id.fall;
      View fall = ViewBindings.findChildViewById(rootView, id);
      if (fall == null) {
        break missingId;
      }

      id = R.id.bar_view;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to LinearLayout, which throws if the
      // layout's root element is another class.
      return new DesignRiseVsFallViewBinding((LinearLayout) rootView, tvRise, tvFall, llBar, rise, keep, fall, barView);
    }
    // id still holds the last id tried, which is the missing one, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
