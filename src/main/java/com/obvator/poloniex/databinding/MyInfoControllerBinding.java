/*
 * Binds the views of the my_info_controller layout to typed final fields, so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate the layout and hand
 * its root to bind; a caller can also pass an already inflated root straight to bind. bind looks
 * up fifteen ids under that root and builds an instance only when every lookup succeeds. Otherwise
 * it throws, naming the first id it could not find. All fields are set once in the private
 * constructor, so within this class instances come only from bind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MyInfoControllerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * is given to LinearLayout before it lands here.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Held as a plain View, so code that needs a subclass API must cast it; phoneToggle is typed the
   * same way.
   */
  @NonNull
  public final View emailToggle;
  @NonNull
  public final ImageView ivHeader;
  @NonNull
  public final ImageView ivHideEmail;
  @NonNull
  public final ImageView ivHidePhone;
  @NonNull
  public final LinearLayout llEmail;
  @NonNull
  public final LinearLayout llKyc;
  @NonNull
  public final LinearLayout llPhone;
  @NonNull
  public final LinearLayout llUuid;
  @NonNull
  public final View phoneToggle;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvEmail;
  @NonNull
  public final TextView tvKyc;
  @NonNull
  public final TextView tvMyEmail;
  @NonNull
  public final TextView tvPhone;
  @NonNull
  public final TextView tvUuid;
  /**
   * Takes the views in the order bind passes them and stores each unchanged with no null check, so
   * the non-null guarantee rests on bind's lookups.
   */
  private MyInfoControllerBinding(@NonNull LinearLayout rootView, @NonNull View emailToggle, @NonNull ImageView ivHeader, @NonNull ImageView ivHideEmail, @NonNull ImageView ivHidePhone, @NonNull LinearLayout llEmail, @NonNull LinearLayout llKyc, @NonNull LinearLayout llPhone, @NonNull LinearLayout llUuid, @NonNull View phoneToggle, @NonNull Toolbar toolbar, @NonNull TextView tvEmail, @NonNull TextView tvKyc, @NonNull TextView tvMyEmail, @NonNull TextView tvPhone, @NonNull TextView tvUuid) {
    this.rootView = rootView;
    this.emailToggle = emailToggle;
    this.ivHeader = ivHeader;
    this.ivHideEmail = ivHideEmail;
    this.ivHidePhone = ivHidePhone;
    this.llEmail = llEmail;
    this.llKyc = llKyc;
    this.llPhone = llPhone;
    this.llUuid = llUuid;
    this.phoneToggle = phoneToggle;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvKyc = tvKyc;
    this.tvMyEmail = tvMyEmail;
    this.tvPhone = tvPhone;
    this.tvUuid = tvUuid;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it
    // without adding the view; attaching by hand below keeps the returned root the layout's own
    // view rather than the parent.
    View root = inflater.inflate(R.layout.my_info_controller, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoControllerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on its first null result and skips the rest. Example:
    // if tv_kyc is absent, the eleven lookups before it succeed, id stays R.id.tv_kyc, and control
    // jumps to the error path below. A complete layout never reaches that path, because the block
    // ends in a return.
    missingId: {
      id = R.id.email_toggle;
      View emailToggle = ViewBindings.findChildViewById(rootView, id);
      if (emailToggle == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hide_email;
      ImageView ivHideEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivHideEmail == null) {
        break missingId;
      }

      id = R.id.iv_hide_phone;
      ImageView ivHidePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivHidePhone == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_kyc;
      LinearLayout llKyc = ViewBindings.findChildViewById(rootView, id);
      if (llKyc == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_uuid;
      LinearLayout llUuid = ViewBindings.findChildViewById(rootView, id);
      if (llUuid == null) {
        break missingId;
      }

      id = R.id.phone_toggle;
      View phoneToggle = ViewBindings.findChildViewById(rootView, id);
      if (phoneToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_kyc;
      TextView tvKyc = ViewBindings.findChildViewById(rootView, id);
      if (tvKyc == null) {
        break missingId;
      }

      id = R.id.tv_my_email;
      TextView tvMyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMyEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_uuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // fifteen children were found.
      return new MyInfoControllerBinding((LinearLayout) rootView, emailToggle, ivHeader, ivHideEmail, ivHidePhone, llEmail, llKyc, llPhone, llUuid, phoneToggle, toolbar, tvEmail, tvKyc, tvMyEmail, tvPhone, tvUuid);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
