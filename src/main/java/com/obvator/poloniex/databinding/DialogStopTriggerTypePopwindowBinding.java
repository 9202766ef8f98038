/*
 * Holds a LinearLayout root for a popup and returns it from getRoot. There is no inflate or bind
 * method, so an instance comes only from the public constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogStopTriggerTypePopwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public DialogStopTriggerTypePopwindowBinding(@NonNull LinearLayout root,
      @NonNull TextView typeLatest, @NonNull TextView typeMark, @NonNull TextView typeIndex) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
