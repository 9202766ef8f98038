/*
 * An RxJava Action that logs a save-success message through Timber, with kind choosing the text.
 */
package app.rx;

import io.reactivex.functions.Action;

import timber.log.Timber;

public final /* synthetic */ class SaveLogAction implements Action {
    public final /* synthetic */ int kind;

    public /* synthetic */ SaveLogAction(int i) {
        this.kind = i;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            // Kind 0 completes with no log output.
            case 0:
                break;
            case 1:
                Timber.Forest.a("exchangeRate save success");
                break;
            // Every kind other than 0 and 1 logs the currencies message.
            default:
                Timber.Forest.a("currencies save success");
                return;
        }
    }
}
