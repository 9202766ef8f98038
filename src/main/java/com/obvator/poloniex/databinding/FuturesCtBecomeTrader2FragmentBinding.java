/*
 * Binds a fragment layout containing a submit label, an agreement checkbox with its text, a
 * content label, a toolbar and a bottom container. inflate builds the layout, optionally attaches
 * it, and passes the root to bind. bind resolves the six ids in a fixed order and throws on the
 * first one it cannot find, so a returned binding always has every field set.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtBecomeTrader2FragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The view under cb_agreement must be a CheckBox or a subclass; another class causes a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor is private, so bind is the only way to obtain an instance.
   */
  private FuturesCtBecomeTrader2FragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit, @NonNull CheckBox cbAgreement, @NonNull LinearLayout llBottom, @NonNull Toolbar toolbar, @NonNull TextView tvAgreement, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAgreement = cbAgreement;
    this.llBottom = llBottom;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtBecomeTrader2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtBecomeTrader2FragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; it is attached by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.futures_ct_become_trader2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtBecomeTrader2FragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_submit and cb_agreement exist but ll_bottom does not, id holds ll_bottom
    // when the block is left, and that name goes into the exception.
    missingId:
    {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new FuturesCtBecomeTrader2FragmentBinding((LinearLayout) rootView, btnSubmit, cbAgreement, llBottom, toolbar, tvAgreement, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
