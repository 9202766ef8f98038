/*
 * Restores the activity window after a popup closes by clearing the dim-behind flag and resetting
 * the window alpha to fully opaque.
 */
package com.obvator.poloniex.main.home;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bluelinelabs.conductor.Controller;

/**
 * Removes the dimming behind the activity window once the popup is dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final HomeController controller;

  public PopupDismissListener(HomeController controller) {
    this.controller = controller;
  }

  @Override
  public final void onDismiss() {
    // The activity is looked up again at each step, and each step is skipped when getActivity
    // returns null.
    Controller controller = this.controller;
    Activity activity = controller.getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      if (window != null) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      }
    }
    Activity activity1 = controller.getActivity();
    if (activity1 != null) {
      Window window = activity1.getWindow();
      if (window != null) {
        Activity activity2 = controller.getActivity();
        Window window1;
        WindowManager.LayoutParams attributes;
        // Alpha 1.0 makes the window fully opaque, and the changed attributes are written back
        // through setAttributes so the window applies them.
        if (activity2 != null && (window1 = activity2.getWindow()) != null
            && (attributes = window1.getAttributes()) != null) {
          attributes.alpha = 1.0F;
        } else {
          attributes = null;
        }
        window.setAttributes(attributes);
      }
    }
  }
}
