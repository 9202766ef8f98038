/*
 * Exposes the sign-up layout's views as typed fields: a reward row, an auth-type TabLayout, the
 * user-info and password widgets, and a referral-code section. That section has its title, toggle,
 * container, input and referralCodeGetOff text. The layout also holds the agreements text and the
 * sign-up and go-to-login buttons. The inflate overloads create the LinearLayout-rooted tree and
 * hand it to bind, which resolves all thirteen children by id in layout order. A single missing
 * child aborts the whole binding with a NullPointerException naming that id, so every field is
 * non-null once the constructor runs.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.authentication.R;
import com.google.android.material.tabs.TabLayout;
import com.velrivex.design.view.inputs.CleanableInputWidget;
import com.velrivex.design.widgets.AuthInputWidget;
import com.velrivex.design.widgets.NewPasswordWidget;

/**
 * Binding for fragment_sign_up.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The reward row and its text are separate required lookups; removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TabLayout authTypeTab;

  @NonNull
  public final AuthInputWidget userInfoContainer;

  @NonNull
  public final NewPasswordWidget passwordWidget;

  /**
   * The referral-code section spans four fields: a title container, an ImageView toggle, an input
   * container and the CleanableInputWidget itself. All four must be declared in the layout,
   * because views set to gone are still found by id.
   */
  @NonNull
  public final LinearLayout referralCodeTitleContainer;

  @NonNull
  public final ImageView referralCodeShowButton;

  @NonNull
  public final LinearLayout referralCodeInputContainer;

  @NonNull
  public final CleanableInputWidget referralCodeInput;

  @NonNull
  public final TextView referralCodeGetOff;

  @NonNull
  public final TextView agreements;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView gotoLoginButton;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReward, @NonNull TextView tvReward, @NonNull TabLayout authTypeTab, @NonNull AuthInputWidget userInfoContainer, @NonNull NewPasswordWidget passwordWidget, @NonNull LinearLayout referralCodeTitleContainer, @NonNull ImageView referralCodeShowButton, @NonNull LinearLayout referralCodeInputContainer, @NonNull CleanableInputWidget referralCodeInput, @NonNull TextView referralCodeGetOff, @NonNull TextView agreements, @NonNull Button signUpButton, @NonNull TextView gotoLoginButton) {
    this.rootView = rootView;
    this.llReward = llReward;
    this.tvReward = tvReward;
    this.authTypeTab = authTypeTab;
    this.userInfoContainer = userInfoContainer;
    this.passwordWidget = passwordWidget;
    this.referralCodeTitleContainer = referralCodeTitleContainer;
    this.referralCodeShowButton = referralCodeShowButton;
    this.referralCodeInputContainer = referralCodeInputContainer;
    this.referralCodeInput = referralCodeInput;
    this.referralCodeGetOff = referralCodeGetOff;
    this.agreements = agreements;
    this.signUpButton = signUpButton;
    this.gotoLoginButton = gotoLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, if any, only supplies layout
    // params, and addView below does the attach on request.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the id of the view that was not found for
    // the message below.
    missingId: {
      // Layout ids are snake_case while fields are camelCase; for example, R.id.ll_reward fills
      // llReward.
      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.auth_type_tab;
      // The layout must declare a TabLayout or a subclass here. The generic lookup result is
      // assigned to this typed variable, and a mismatch surfaces as ClassCastException.
      TabLayout authTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (authTypeTab == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      AuthInputWidget userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.password_widget;
      NewPasswordWidget passwordWidget = ViewBindings.findChildViewById(rootView, id);
      if (passwordWidget == null) {
        break missingId;
      }

      id = R.id.referral_code_title_container;
      LinearLayout referralCodeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTitleContainer == null) {
        break missingId;
      }

      id = R.id.referral_code_show_button;
      ImageView referralCodeShowButton = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeShowButton == null) {
        break missingId;
      }

      id = R.id.referral_code_input_container;
      LinearLayout referralCodeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInputContainer == null) {
        break missingId;
      }

      id = R.id.referral_code_input;
      CleanableInputWidget referralCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInput == null) {
        break missingId;
      }

      id = R.id.referral_code_get_off;
      TextView referralCodeGetOff = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeGetOff == null) {
        break missingId;
      }

      id = R.id.agreements;
      TextView agreements = ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.goto_login_button;
      TextView gotoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoLoginButton == null) {
        break missingId;
      }

      // All thirteen children were found; the root itself is cast to LinearLayout.
      return new FragmentSignUpBinding((LinearLayout) rootView, llReward, tvReward, authTypeTab, userInfoContainer, passwordWidget, referralCodeTitleContainer, referralCodeShowButton, referralCodeInputContainer, referralCodeInput, referralCodeGetOff, agreements, signUpButton, gotoLoginButton);
    }
    // Resolves the int id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
