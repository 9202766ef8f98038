/*
 * Binds the views of the fragment_htx_auth_bind layout: a back icon, two agreement text views, a
 * checkbox, a confirm text and a text for binding another account. inflate builds the tree and
 * delegates to bind, which resolves the six children by id in order and constructs the binding
 * only after all of them are found. A missing id ends the lookup at once with an exception naming
 * that id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Binding for fragment_htx_auth_bind.
 */
public final class FragmentHtxAuthBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Typed as CheckBox, so the view at cb_skip2fa must be a CheckBox or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox cbSkip2fa;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvBindOther;

  private FragmentHtxAuthBindBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvAgreement, @NonNull TextView tvUserAgreement, @NonNull CheckBox cbSkip2fa, @NonNull TextView tvConfirm, @NonNull TextView tvBindOther) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvAgreement = tvAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.cbSkip2fa = cbSkip2fa;
    this.tvConfirm = tvConfirm;
    this.tvBindOther = tvBindOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtxAuthBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; callers who need layout parameters from a container use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtxAuthBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView below so
    // that bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_htx_auth_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtxAuthBindBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks here, skipping the constructor; id keeps the id that failed
    // for the message below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.cb_skip2fa;
      CheckBox cbSkip2fa = ViewBindings.findChildViewById(rootView, id);
      if (cbSkip2fa == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bind_other;
      TextView tvBindOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBindOther == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentHtxAuthBindBinding((LinearLayout) rootView, ivBack, tvAgreement, tvUserAgreement, cbSkip2fa, tvConfirm, tvBindOther);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
