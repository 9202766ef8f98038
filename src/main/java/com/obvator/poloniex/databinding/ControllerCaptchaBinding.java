/*
 * Binds a layout whose FrameLayout root holds a single WebView. Both inflate overloads inflate the
 * layout and delegate to bind, which returns a holder only if the WebView is found and otherwise
 * throws a NullPointerException naming its id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ControllerCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final WebView webView;
  /**
   * Private: bind is the only caller and has already found the WebView.
   */
  private ControllerCaptchaBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root, and the addView below attaches it only
    // when asked. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.controller_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always reports web_view.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ControllerCaptchaBinding((FrameLayout) rootView, webView);
    }
    // getResourceName turns the id into a "package:id/web_view" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
