/*
 * Posted to the activity's handler so that a countdown tick re-enters ToygerActivity$9.onTick on
 * the main thread with the captured value.
 */
package com.alrodor.identity.face.ui;

class ToygerActivity$9$1 implements Runnable {
   public final ToygerActivity$9 outer;
   public final int progress;

   public ToygerActivity$9$1(ToygerActivity$9 outer, int progress) {
      this.outer = outer;
      this.progress = progress;
   }

   @Override
   public final void run() {
      this.outer.onTick(this.progress);
   }
}
