/*
 * A FrameLayout that inflates the QR scanning layout into itself and connects a
 * ZxingQrCodeDetector to a BarcodeProcessor, whose PublishProcessor emits the decoded strings.
 * Property initializers run in order: the processor is built, then the layout is inflated and
 * added, then init hands the processor to the detector. Detector.processFrame sends the first
 * detected item to that PublishProcessor. The camera source is built only when first read.
 */
package com.velrivex.android.shared.qrcode.scan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velrivex.android.shared.qrcode.R
import com.velrivex.android.shared.qrcode.camera.CameraSource
import com.velrivex.android.shared.qrcode.camera.Detector
import com.velrivex.android.shared.qrcode.camera.ZxingQrCodeDetector
import com.velrivex.android.shared.qrcode.databinding.QrCodeScanningLayoutBinding
import com.belbetor.securitycenter.accountlinking.AccountLinkingActions
import io.reactivex.processors.PublishProcessor


class QrScannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = defaultFlags
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {

    @Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
    @JvmField
    val defaultFlags = 0
  }

  @Suppress("MemberVisibilityCanBePrivate")
  val processor = BarcodeProcessor()
  @Suppress("MemberVisibilityCanBePrivate")
  val barcodeDetector: ZxingQrCodeDetector by lazy { ZxingQrCodeDetector() }
  @Suppress("MemberVisibilityCanBePrivate")
  val cameraSource: CameraSource by lazy { AccountLinkingActions(9, context, this).invoke() as CameraSource }

  /**
   * Inflated without attaching, then added through also, so the binding wraps the view that is
   * actually in this layout.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val binding = QrCodeScanningLayoutBinding
    .bind(LayoutInflater.from(context)
      .inflate(R.layout.qr_code_scanning_layout, this, false)
      .also { addView(it) })

  /** Holds the preview surface that a screen hands the camera source to. */
  val previewHolder: QrCodeScanningLayoutBinding
    get() = binding

  /**
   * Runs after the property initializers above
, so processor is already set. Reading
   * barcodeDetector here creates the detector during construction.
   */
  init {
    barcodeDetector.processor = processor
  }

  class BarcodeProcessor : Detector.Processor<String> {
    /**
     * Subscribers get only the strings emitted after they subscribe; earlier scans are not
     * replayed.
     */
    val publishProcessor = PublishProcessor.create<String>()
  }
}
