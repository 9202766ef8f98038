package com.velrivex.android.shared.qrcode.camera

import android.util.SparseArray
import com.velrivex.android.shared.qrcode.scan.QrScannerView

abstract class Detector<T> {

  val lock = Object()

  var processor: QrScannerView.BarcodeProcessor? = null

  /** Processes the frame and passes the first detected item to the processor. */
  fun processFrame(frame: Frame?) {
    // Holding the lock makes frames run through detection one at a time.
    synchronized(lock) {
      // With no processor set this throws IllegalStateException before the frame is examined.
      val localProcessor = checkNotNull(processor) {
        "Detector processor must first be set with setProcessor in order to receive detection results."
      }
      // A null frame throws here, before detect is called.
      val rotationDegrees = frame!!.metadata.rotation
      val detectedItems = detect(frame)
      val detections = Detections<T>()
      // Only the first detected item is published. An empty result publishes nothing, and a null
      // value is dropped.
      if (detectedItems.size() > 0) {
        (detectedItems.valueAt(0) as String?)?.let(localProcessor.publishProcessor::onNext)
      }
    }
  }

  /**
   * Detects the objects on the frame.
   */
  protected abstract fun detect(frame: Frame?): SparseArray<T>

  /**
   * Receives detection results from a [Detector].
   *
   * @param <T> The type of the detected item.
   */
  interface Processor<T>

  /** Holder for detection results. */
  class Detections<T>
}
