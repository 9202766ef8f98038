/*
 * Dispatches a dialog button click to one of two static handlers on RatingDialog, passing along
 * the dialog interface and the button index.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

import com.obvator.poloniex.main.rating.RatingDialog;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Typed as Object because mode 0 needs a Context and other modes need a RatingDialog; a
     * mismatched pair throws ClassCastException on click.
     */
    public final Object standalone;

    public RatingDialogClickListener(Object obj, int i) {
        this.mode = i;
        this.standalone = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                RatingDialog.showDialog$lambda$1$lambda$0((Context) this.standalone, dialogInterface, i);
                return;
            default:
                RatingDialog.showDialog$lambda$5$lambda$3((RatingDialog) this.standalone, dialogInterface, i);
                return;
        }
    }
}
