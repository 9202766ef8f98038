/*
 * Binds the appeal screen layout, whose root is a LinearLayout, to six typed child views: a
 * LoadingButton, a Button, a LinearLayout, two TextViews and a Toolbar. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves every child before it builds the
 * holder, and fails with one exception naming the first id it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.LoadingButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcAppealFirstFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LoadingButton btnAppeal;
  @NonNull
  public final Button btnSolved;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final TextView reason;
  @NonNull
  public final TextView suggestion;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Private, so instances come only from bind, which passes only non-null views; the annotations
   * themselves are not checked at runtime.
   */
  private OtcAppealFirstFragmentBinding(@NonNull LinearLayout rootView, @NonNull LoadingButton btnAppeal, @NonNull Button btnSolved, @NonNull LinearLayout llBottom, @NonNull TextView reason, @NonNull TextView suggestion, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnAppeal = btnAppeal;
    this.btnSolved = btnSolved;
    this.llBottom = llBottom;
    this.reason = reason;
    this.suggestion = suggestion;
    this.toolbar = toolbar;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcAppealFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcAppealFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and attaching happens in the next step so the root is never added twice.
    View root = inflater.inflate(R.layout.otc_appeal_first_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcAppealFirstFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failing view. For
    // example, if btn_appeal and btn_solved are found but ll_bottom is not, the exception names
    // ll_bottom and the last three lookups never run.
    missingId: {
      id = R.id.btn_appeal;
      // findChildViewById returns a generic type, so the assignment to LoadingButton adds a cast:
      // a view with this id of another class gives ClassCastException instead of the missing-view
      // path.
      LoadingButton btnAppeal = ViewBindings.findChildViewById(rootView, id);
      if (btnAppeal == null) {
        break missingId;
      }

      id = R.id.btn_solved;
      Button btnSolved = ViewBindings.findChildViewById(rootView, id);
      if (btnSolved == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OtcAppealFirstFragmentBinding((LinearLayout) rootView, btnAppeal, btnSolved, llBottom, reason, suggestion, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
