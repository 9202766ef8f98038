/*
 * Message box callback: confirming exits the activity with the stored code, and cancelling does
 * nothing.
 */
package com.alrodor.identity.face.ui;

class ToygerActivity$8 implements ToygerActivity.MessageBoxCB {
   public final ToygerActivity activity;
   public final String message;

   public ToygerActivity$8(ToygerActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void onConfirm() {
      this.activity.exitWithCode(this.message);
   }

   @Override
   public final void onCancel() {
   }
}
