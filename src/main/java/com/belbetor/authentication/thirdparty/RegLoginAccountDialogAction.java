/*
 * Runs one of three button actions on a RegLoginAccountDialog, picked by the actionId fixed at
 * construction, and returns Unit so it can serve as a Kotlin no-argument callback.
 */
package com.belbetor.authentication.thirdparty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegLoginAccountDialogAction implements Function0 {
   // 0 only dismisses, 1 confirms and dismisses, anything else declines and dismisses.
   public final int actionId;
   /**
    * Every branch reads this dialog's bottom sheet, so it must be non-null when invoke runs.
    */
   public final RegLoginAccountDialog dialog;

   public RegLoginAccountDialogAction(RegLoginAccountDialog dialog, int actionId) {
      this.actionId = actionId;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      int action = this.actionId;
      Unit result;
      RegLoginAccountDialog target;
      switch(action) {
      case 0:
         this.dialog.getBottomSheet().dismiss();
         result = Unit.INSTANCE;
         return result;
      case 1:
         target = this.dialog;
         // The choice reaches the listener before the sheet is dismissed, so the listener runs
         // while the sheet is still showing.
         target.getConfirmListener().invoke(Boolean.TRUE);
         target.getBottomSheet().dismiss();
         result = Unit.INSTANCE;
         return result;
      default:
         target = this.dialog;
         target.getConfirmListener().invoke(Boolean.FALSE);
         target.getBottomSheet().dismiss();
         result = Unit.INSTANCE;
         return result;
      }
   }
}
