/*
 * Binds a layout of twelve children under a LinearLayout root: one TableSettingItem, six
 * TableSettingSwitchItems, three children kept as plain View, a SwitchCompat and a Toolbar. Both
 * inflate overloads inflate the layout and call bind. bind resolves the children one ID at a time
 * in a fixed order. A binding is built only when every child exists; otherwise bind throws, naming
 * the first ID not found.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.TableSettingItem;
import com.velrivex.design.view.TableSettingSwitchItem;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class SettingsNewControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TableSettingItem about;
  /**
   * Typed as plain View, as are security and signOut, so only View methods are reachable through
   * these fields.
   */
  @NonNull
  public final View changeEnv;
  @NonNull
  public final TableSettingSwitchItem currencySection;
  @NonNull
  public final TableSettingSwitchItem darkTheme;
  @NonNull
  public final TableSettingSwitchItem keepScreenOn;
  @NonNull
  public final TableSettingSwitchItem languageSection;
  @NonNull
  public final TableSettingSwitchItem marketingPushItem;
  @NonNull
  public final TableSettingSwitchItem pushNotification;
  @NonNull
  public final View security;
  @NonNull
  public final View signOut;
  @NonNull
  public final SwitchCompat switchAccount;
  @NonNull
  public final Toolbar toolbarContainer;
  /**
   * Private and positional. Six arguments share TableSettingSwitchItem and three share View, so
   * reordering them here or in bind's call would silently attach rows to the wrong fields.
   */
  private SettingsNewControllerBinding(@NonNull LinearLayout rootView, @NonNull TableSettingItem about, @NonNull View changeEnv, @NonNull TableSettingSwitchItem currencySection, @NonNull TableSettingSwitchItem darkTheme, @NonNull TableSettingSwitchItem keepScreenOn, @NonNull TableSettingSwitchItem languageSection, @NonNull TableSettingSwitchItem marketingPushItem, @NonNull TableSettingSwitchItem pushNotification, @NonNull View security, @NonNull View signOut, @NonNull SwitchCompat switchAccount, @NonNull Toolbar toolbarContainer) {
    this.rootView = rootView;
    this.about = about;
    this.changeEnv = changeEnv;
    this.currencySection = currencySection;
    this.darkTheme = darkTheme;
    this.keepScreenOn = keepScreenOn;
    this.languageSection = languageSection;
    this.marketingPushItem = marketingPushItem;
    this.pushNotification = pushNotification;
    this.security = security;
    this.signOut = signOut;
    this.switchAccount = switchAccount;
    this.toolbarContainer = toolbarContainer;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static SettingsNewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only shapes layout params. The root is
   * added by hand when attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static SettingsNewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_new_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNewControllerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the ID that came back null.
    int id;
    missingId: {
      id = R.id.about;
      TableSettingItem about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.change_env;
      // findChildViewById is generic and takes its target type from the variable. Declaring View
      // here accepts any view class under change_env, while the typed lookups throw
      // ClassCastException on a view of another class.
      View changeEnv = ViewBindings.findChildViewById(rootView, id);
      if (changeEnv == null) {
        break missingId;
      }

      id = R.id.currency_section;
      // Each absent ID ends the block at once, so a layout missing several of the switch rows
      // reports only the earliest one in this order.
      TableSettingSwitchItem currencySection = ViewBindings.findChildViewById(rootView, id);
      if (currencySection == null) {
        break missingId;
      }

      id = R.id.dark_theme;
      TableSettingSwitchItem darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.keep_screen_on;
      TableSettingSwitchItem keepScreenOn = ViewBindings.findChildViewById(rootView, id);
      if (keepScreenOn == null) {
        break missingId;
      }

      id = R.id.language_section;
      TableSettingSwitchItem languageSection = ViewBindings.findChildViewById(rootView, id);
      if (languageSection == null) {
        break missingId;
      }

      id = R.id.marketing_push_item;
      TableSettingSwitchItem marketingPushItem = ViewBindings.findChildViewById(rootView, id);
      if (marketingPushItem == null) {
        break missingId;
      }

      id = R.id.push_notification;
      TableSettingSwitchItem pushNotification = ViewBindings.findChildViewById(rootView, id);
      if (pushNotification == null) {
        break missingId;
      }

      id = R.id.security;
      View security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.sign_out;
      View signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.switch_account;
      SwitchCompat switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the inflated root is another type, even
      // though all twelve children were found.
      return new SettingsNewControllerBinding((LinearLayout) rootView, about, changeEnv, currencySection, darkTheme, keepScreenOn, languageSection, marketingPushItem, pushNotification, security, signOut, switchAccount, toolbarContainer);
    }
    // Example: if security and sign_out are both absent, the first eight lookups pass, id stops at
    // R.id.security, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
