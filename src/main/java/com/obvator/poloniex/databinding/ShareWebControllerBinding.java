/*
 * Binds a layout of eight children under a FrameLayout root: a NestedScrollView, two ImageViews, a
 * TextView and four LinearLayouts. Both inflate overloads inflate the layout and end in bind. bind
 * resolves the children in a fixed order and builds a binding only when none is missing.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ShareWebControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ImageView ivCode;
  @NonNull
  public final TextView tvShareText;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final LinearLayout layoutButton;
  @NonNull
  public final LinearLayout llSave;
  @NonNull
  public final LinearLayout llShare;
  /**
   * Private and positional. The two ImageViews and four LinearLayouts share types, so swapping
   * arguments here or in bind's call would miswire the fields with no error.
   */
  private ShareWebControllerBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView image, @NonNull ImageView ivCode, @NonNull TextView tvShareText, @NonNull LinearLayout llBottom, @NonNull LinearLayout layoutButton, @NonNull LinearLayout llSave, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.image = image;
    this.ivCode = ivCode;
    this.tvShareText = tvShareText;
    this.llBottom = llBottom;
    this.layoutButton = layoutButton;
    this.llSave = llSave;
    this.llShare = llShare;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static ShareWebControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only provides layout params. When attachToParent is true
   * the root is added through addView, which requires a non-null parent.
   */
  @NonNull
  public static ShareWebControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_web_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWebControllerBinding bind(@NonNull View rootView) {
    // Carries the ID of the lookup in progress, for the error path after the block.
    int id;
    missingId: {
      id = R.id.scroll_view;
      // Here scroll_view must hold a NestedScrollView. A plain ScrollView under that ID is not a
      // NestedScrollView, so the cast would throw ClassCastException.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv_share_text;
      TextView tvShareText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareText == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; another root type throws ClassCastException.
      return new ShareWebControllerBinding((FrameLayout) rootView, scrollView, image, ivCode, tvShareText, llBottom, layoutButton, llSave, llShare);
    }
    // Example: if ll_bottom is missing, the four views before it resolve, id stays R.id.ll_bottom,
    // and layout_button, ll_save and ll_share are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
