/*
 * Posted to the activity's handler so that ToygerActivity$9.onFinish runs again on the main
 * thread.
 */
package com.alrodor.identity.face.ui;

class ToygerActivity$9$2 implements Runnable {
   public final ToygerActivity$9 outer;

   public ToygerActivity$9$2(ToygerActivity$9 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      this.outer.onFinish();
   }
}
