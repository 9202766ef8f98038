/*
 * Listens on a Google Play services Task and passes its outcome back to a GoogleVisionScanner,
 * along with the timestamp captured when the listener was built. Completion goes to the scanner's
 * static b method with the task. Failure goes to its static c method with the exception. Both
 * calls carry the same timestamp.
 */
package app.scanner;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.ixrerex.core.extraction.barcode.scanner.GoogleVisionScanner;

public final class GoogleVisionScanListener implements OnFailureListener, OnCompleteListener {
    public final GoogleVisionScanner scanner;
    public final long timestamp;

    public GoogleVisionScanListener(GoogleVisionScanner googleVisionScanner, long timestamp) {
        this.scanner = googleVisionScanner;
        this.timestamp = timestamp;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        GoogleVisionScanner.b(this.scanner, this.timestamp, task);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        GoogleVisionScanner.c(this.scanner, this.timestamp, e);
    }
}
