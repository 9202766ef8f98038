/*
 * Handles taps on the four quarter markers of a progress control. Branches 0 to 3 pair with
 * progress values 25, 50, 75 and 100; any value above 2 acts as the 100 marker. Tapping the marker
 * equal to the current progress clears the selection, and tapping any other highlights that
 * marker's view and label. Either way, the control is told afterwards that progress changed.
 */
package app.widget.listeners;

import com.obvator.poloniex.widget.QuarterProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuarterProgressAction implements Function0 {
    public final int branch;
    public final QuarterProgress progress;

    public QuarterProgressAction(QuarterProgress quarterProgress, int i) {
        this.branch = i;
        this.progress = quarterProgress;
    }

    @Override
    public final Object invoke() {
        // reading the static field makes sure the view class is initialised
        int classInit = QuarterProgress.CLASS_INIT;
        switch (this.branch) {
            case 0:
                // Example: at progress 25, a tap on the first marker clears the selection; at
                // progress 50, the same tap highlights the first marker instead.
                if (this.progress.getCurrentProgress() == 25) {
                    this.progress.clearSelection();
                } else {
                    QuarterProgress.highlight(this.progress.firstQuarterView, this.progress.firstQuarterLabel);
                }
                // Runs after either the clear or the highlight, never before, on every path of
                // this branch.
                this.progress.notifyProgressChanged();
                return Unit.INSTANCE;
            case 1:
                if (this.progress.getCurrentProgress() == 50) {
                    this.progress.clearSelection();
                } else {
                    QuarterProgress.highlight(this.progress.secondQuarterView, this.progress.secondQuarterLabel);
                }
                this.progress.notifyProgressChanged();
                return Unit.INSTANCE;
            case 2:
                if (this.progress.getCurrentProgress() == 75) {
                    this.progress.clearSelection();
                } else {
                    QuarterProgress.highlight(this.progress.thirdQuarterView, this.progress.thirdQuarterLabel);
                }
                this.progress.notifyProgressChanged();
                return Unit.INSTANCE;
            // Default also takes negative branch values, so they behave like the fourth marker: at
            // progress 100 they clear, otherwise they highlight it.
            default:
                if (this.progress.getCurrentProgress() == 100) {
                    this.progress.clearSelection();
                } else {
                    QuarterProgress.highlight(this.progress.fourthQuarterView, this.progress.fourthQuarterLabel);
                }
                this.progress.notifyProgressChanged();
                return Unit.INSTANCE;
        }
    }
}
