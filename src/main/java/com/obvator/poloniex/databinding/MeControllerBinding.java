/*
 * Binds the me_controller layout, whose LinearLayout root holds seventeen child views: two
 * buttons, two images, three nested LinearLayouts, four text views, four plain View references, a
 * RecyclerView and a Toolbar. Both inflate overloads inflate the layout and then call bind, which
 * can also take an existing root. bind looks up every child by id in a fixed order and returns the
 * binding only when all seventeen are present. The first missing id is reported in a
 * NullPointerException.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MeControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btnKyc;
  @NonNull
  public final Button btnLevel;
  /**
   * itemContact, itemHelpCenter and itemSettings are typed as plain View, so callers needing a
   * more specific type must cast them.
   */
  @NonNull
  public final View itemContact;
  @NonNull
  public final View itemHelpCenter;
  @NonNull
  public final View itemSettings;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final ImageView ivLevel;
  @NonNull
  public final LinearLayout layoutHeaderLogin;
  @NonNull
  public final LinearLayout layoutHeaderUser;
  /**
   * Typed as a TextView even though the neighbouring layout fields are LinearLayouts; bind fails
   * if the view with id layout_login_tip is not one.
   */
  @NonNull
  public final TextView layoutLoginTip;
  @NonNull
  public final LinearLayout layoutUserInfo;
  @NonNull
  public final RecyclerView rvActivity;
  /**
   * Toolbar here is the androidx.appcompat.widget class, not the framework android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvLevel;
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvUid;
  @NonNull
  public final View viewMask;
  /**
   * Private; instances come only from bind, so every field is set to a view that was found.
   */
  private MeControllerBinding(@NonNull LinearLayout rootView, @NonNull Button btnKyc, @NonNull Button btnLevel, @NonNull View itemContact, @NonNull View itemHelpCenter, @NonNull View itemSettings, @NonNull ImageView ivAvatar, @NonNull ImageView ivLevel, @NonNull LinearLayout layoutHeaderLogin, @NonNull LinearLayout layoutHeaderUser, @NonNull TextView layoutLoginTip, @NonNull LinearLayout layoutUserInfo, @NonNull RecyclerView rvActivity, @NonNull Toolbar toolbar, @NonNull TextView tvLevel, @NonNull TextView tvNickname, @NonNull TextView tvUid, @NonNull View viewMask) {
    this.rootView = rootView;
    this.btnKyc = btnKyc;
    this.btnLevel = btnLevel;
    this.itemContact = itemContact;
    this.itemHelpCenter = itemHelpCenter;
    this.itemSettings = itemSettings;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.layoutHeaderLogin = layoutHeaderLogin;
    this.layoutHeaderUser = layoutHeaderUser;
    this.layoutLoginTip = layoutLoginTip;
    this.layoutUserInfo = layoutUserInfo;
    this.rvActivity = rvActivity;
    this.toolbar = toolbar;
    this.tvLevel = tvLevel;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
    this.viewMask = viewMask;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but does not attach; attaching happens below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.me_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break out of this labeled block leaves id on the view
    // that was absent and skips the return.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; btn_kyc
      // is checked first.
      id = R.id.btn_kyc;
      Button btnKyc = ViewBindings.findChildViewById(rootView, id);
      if (btnKyc == null) {
        break missingId;
      }

      id = R.id.btn_level;
      Button btnLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnLevel == null) {
        break missingId;
      }

      id = R.id.item_contact;
      View itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.item_help_center;
      View itemHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpCenter == null) {
        break missingId;
      }

      id = R.id.item_settings;
      View itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layout_header_login;
      LinearLayout layoutHeaderLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderLogin == null) {
        break missingId;
      }

      id = R.id.layout_header_user;
      LinearLayout layoutHeaderUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderUser == null) {
        break missingId;
      }

      id = R.id.layout_login_tip;
      TextView layoutLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginTip == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_activity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the return below reached.
      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // All seventeen views were found. The cast requires the root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new MeControllerBinding((LinearLayout) rootView, btnKyc, btnLevel, itemContact, itemHelpCenter, itemSettings, ivAvatar, ivLevel, layoutHeaderLogin, layoutHeaderUser, layoutLoginTip, layoutUserInfo, rvActivity, toolbar, tvLevel, tvNickname, tvUid, viewMask);
    }
    // Resolves the failing id into its resource name, e.g. a layout without the toolbar yields a
    // name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
