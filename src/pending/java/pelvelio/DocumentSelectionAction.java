/*
 * Adapts a document callback into a Kotlin Function1. The argument is cast to
 * IxrerexDigitalDocument and handed, with the bottom sheet, to one of two static methods on the
 * sheet chosen by mode. The method's result is returned unchanged.
 */
package pelvelio;

import com.ixrerex.defaultui.view.digitaldocbottomsheet.DigitalDocumentSelectionBottomSheet;
import com.ixrerex.sdk.document.IxrerexDigitalDocument;

import kotlin.jvm.functions.Function1;

public final class DocumentSelectionAction implements Function1 {
    public final int mode;

    public final DigitalDocumentSelectionBottomSheet standalone;

    public DocumentSelectionAction(DigitalDocumentSelectionBottomSheet standalone, int mode) {
        this.mode = mode;
        this.standalone = standalone;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // An argument that is not a document fails the cast with ClassCastException.
                return DigitalDocumentSelectionBottomSheet.h(this.standalone, (IxrerexDigitalDocument) obj);
            }
            default: {
                return DigitalDocumentSelectionBottomSheet.f(this.standalone, (IxrerexDigitalDocument) obj);
            }
        }
    }
}
