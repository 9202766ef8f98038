/*
 * Runnable tied to a p0_2 target. When run, it calls the static method a, c or b on that target,
 * for actionId 0, 1 or any other value.
 */
package app.ixrerex.task;

import ixrerex.dui.p0_2;

public final class IxrerexActionRunnable implements Runnable {
    public final int actionId;
    public final p0_2 target;

    public IxrerexActionRunnable(p0_2 target, int i) {
        this.actionId = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                p0_2.a(this.target);
                return;
            case 1:
                p0_2.c(this.target);
                return;
            default:
                p0_2.b(this.target);
                return;
        }
    }
}
