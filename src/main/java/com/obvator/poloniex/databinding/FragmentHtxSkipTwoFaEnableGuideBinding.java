/*
 * Binds the fragment_htx_skip_two_fa_enable_guide layout, a LinearLayout root with a back icon and
 * three text views for the account, a confirm action and a not-enable option. Callers get a
 * binding either from inflate, which builds the tree first, or from bind on an existing root. bind
 * requires all four ids and throws on the first one it cannot find, so a partial binding is never
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for fragment_htx_skip_two_fa_enable_guide.
 */
public final class FragmentHtxSkipTwoFaEnableGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHtxAccount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNotEnable;

  private FragmentHtxSkipTwoFaEnableGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvHtxAccount, @NonNull TextView tvConfirm, @NonNull TextView tvNotEnable) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvHtxAccount = tvHtxAccount;
    this.tvConfirm = tvConfirm;
    this.tvNotEnable = tvNotEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtxSkipTwoFaEnableGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the new root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtxSkipTwoFaEnableGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater fit layout parameters to that container;
    // attaching comes after, and is skipped unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_htx_skip_two_fa_enable_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtxSkipTwoFaEnableGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup, skipping the
    // construction at its end.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_htx_account;
      TextView tvHtxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHtxAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Checked last, so a missing tv_not_enable is reported only when the three earlier views
      // exist.
      id = R.id.tv_not_enable;
      TextView tvNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnable == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; another root type throws ClassCastException
      // at this cast.
      return new FragmentHtxSkipTwoFaEnableGuideBinding((LinearLayout) rootView, ivBack, tvHtxAccount, tvConfirm, tvNotEnable);
    }
    // Example: with tv_confirm missing, id is R.id.tv_confirm and the resource name put in the
    // message ends in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
