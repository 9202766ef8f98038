/*
 * Kotlin no-argument callback that dismisses the dialog held by a ThirdLoginWarnDialog and returns
 * Unit.
 */
package com.belbetor.authentication.thirdparty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThirdLoginWarnDismissAction implements Function0 {
   // Both actions dismiss the dialog.
   public final int actionId;
   /**
    * Both branches call getDialog() on this, so a null here throws when invoke runs.
    */
   public final ThirdLoginWarnDialog warnDialog;

   public ThirdLoginWarnDismissAction(ThirdLoginWarnDialog warnDialog, int actionId) {
      this.actionId = actionId;
      this.warnDialog = warnDialog;
   }

   @Override
   public final Object invoke() {
      // Any id reaches a dismiss call: 0 takes the first case, and 1, 5 or -1 take the default.
      int action = this.actionId;
      Unit result;
      switch(action) {
      case 0:
         this.warnDialog.getDialog().dismiss();
         result = Unit.INSTANCE;
         return result;
      default:
         this.warnDialog.getDialog().dismiss();
         result = Unit.INSTANCE;
         return result;
      }
   }
}
