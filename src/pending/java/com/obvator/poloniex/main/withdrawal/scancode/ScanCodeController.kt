/*
 * Runs a full-screen camera scanner and returns the first scanned code to the controller that
 * opened it. onAttach sets the fullscreen window flag, starts the scanner and subscribes to its
 * codes. onDetach clears the flag and calls the scanner's camera source. On a code, the
 * backgrounds and status bar take the theme's primary colour, this controller pops itself, and the
 * code is handed to targetController if it implements ScanResultListener.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.resolveThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.updateStatusBar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ScanCodeBinding
import com.obvator.poloniex.main.BaseController
import io.reactivex.android.schedulers.AndroidSchedulers

class ScanCodeController : BaseController<ScanCodeBinding>() {

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    binding = ScanCodeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onBindView(view: View) {
    super.onBindView(view)

    binding.toolbar.setupToolbar(
      ToolbarMode.BACK,
      onNavigationClick = {
        if (router.backstackSize > 1) {
          router.popCurrentController()
        } else {
          activity?.finish()
        }
      }
    )
    // The back arrow is tinted white to show over the camera preview.
    binding.toolbar.navigationIcon?.setTint(
      ContextCompat.getColor(view.context, android.R.color.white))
  }

  override fun onAttach(view: View) {
    super.onAttach(view)

    activity
      ?.window
      ?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    binding.scannerView.start()

    disposables.add(
      binding.scannerView.scannedCodes()
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { code ->
          onCodeScanned(view, code)
        }
    )
  }

  override fun onDetach(view: View) {
    super.onDetach(view)

    activity
      ?.window
      ?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    binding.scannerView.cameraSource.k()
  }

  override fun screenName(): String {
    return "Scan Code Controller"
  }

  private fun applyThemeColors(context: Context) {
    // Falls back to neutralWhite when the theme does not resolve colorPrimary.
    val colorPrimary = resolveThemeColor(context, android.R.attr.colorPrimary)
      ?: ContextCompat.getColor(context, R.color.neutralWhite)
    binding.backgroundView4.setBackgroundColor(colorPrimary)
    binding.backgroundView1.setBackgroundColor(colorPrimary)
    binding.backgroundView3.setBackgroundColor(colorPrimary)
    binding.backgroundView2.setBackgroundColor(colorPrimary)

    updateStatusBar(context)
  }

  private fun onCodeScanned(view: View, code: String) {
    applyThemeColors(view.context)

    router.popCurrentController()
    (targetController as? ScanResultListener)
      ?.onScanResult(code)
  }
}
