/*
 * Turns a live camera QR scan into one of two outcomes: a scan-to-login verification through the
 * view model, or handing the raw text back to the calling activity. observeData starts two
 * coroutines. The first collects distinct scanner results, recolours the four scrims, vibrates and
 * then routes the result. The second collects the view model's qrCodeFlow and passes each success
 * or failure on to a dispatcher. onResume and onPause work as a pair: the camera starts only while
 * the screen is visible and camera permission is granted, and it is released again on pause.
 */
package com.obvator.poloniex.main.withdrawal.scancode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.velrivex.android.shared.qrcode.camera.CameraSource
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.vibrate2
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import com.obvator.poloniex.databinding.ScanCodeControllerBinding

class ScanCodeFragment : BaseFragment<ScanCodeControllerBinding, ScanCodeViewModel>(ScanCodeControllerBinding::inflate) {

    @Inject
    lateinit var sessionManager: SessionManager

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Only the top is padded, by the status bar height, so the content sits below the status bar;
     * the navigation bar height is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        lifecycleScope.launch {
            // onBackpressureLatest keeps only the newest result while the collector is busy, and
            // distinctUntilChanged stops a code that stays in view from firing twice.
            // collectLatest cancels the handling of an older result when a newer one arrives.
            binding.qrScanner.processor.publishProcessor
                .onBackpressureLatest()
                .asFlow()
                .distinctUntilChanged()
                .collectLatest {
                Timber.d("scan result: $it")
                val context = requireContext()
                // The scrims take the theme's colorPrimary, or design_GRN950 when the theme has no
                // such attribute, as visible feedback that a code was read.
                val surroundColor = getThemeColorOrNull(context, android.R.attr.colorPrimary)
                    ?: ContextCompat.getColor(context, R.color.design_GRN950)
                binding.scrimTop.setBackgroundColor(surroundColor)
                binding.scrimBottom.setBackgroundColor(surroundColor)
                binding.scrimStart.setBackgroundColor(surroundColor)
                binding.scrimEnd.setBackgroundColor(surroundColor)
                context.vibrate2()
                // Both markers must appear in the text. A code with only one of them falls to the
                // else branch and is returned as plain text.
                if (it.contains("companyLogo") and it.contains("poloniexLogin")) {
                    // Only a fully signed-in session verifies directly. Any other session goes to
                    // login, and the scanned text is not passed along, so the code has to be
                    // scanned again.
                    if (sessionManager.getSession().isFullySignedIn) {
                        // 如果已登录，则直接调接口处理
                        viewModel.qrCodeVerify(it)
                    } else {
                        // 如果未登录，则跳转登陆页
                        launchLogin(LoginLauncher.Native(activity))
                        // 处理完再销毁扫码页
                        activity?.finish()
                    }
                } else {
                    // Text without a scheme parses to a null scheme and lands in the else branch,
                    // which has the same outcome.
                    val intentUri = it.toUri()
                    // Every scheme hands the raw scan result back to the caller
                    when (intentUri.scheme) {
                        "http", "https", "polo", "polo-test" -> {
                            // The caller reads the scanned text from the "result" extra of an OK
                            // result.
                            activity?.setResult(Activity.RESULT_OK, Intent().apply { putExtra("result", it) })
                            activity?.finish()
                        }

                        else -> {
                            activity?.setResult(Activity.RESULT_OK, Intent().apply { putExtra("result", it) })
                            activity?.finish()
                        }
                    }

                }


            }
        }
        lifecycleScope.launch {
            viewModel.qrCodeFlow.collectLatest {
                // it.first goes to the success dispatcher together with the data, while a failure
                // passes only its code and message on.
                it.second.onSuccess { data ->
                    LambdaDispatcher(22, this@ScanCodeFragment, it.first).invoke(data)
                }.onFailure { code, message ->
                    CallbackDispatcher(this@ScanCodeFragment, 6).invoke(code, message)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the fullscreen flag set in onResume so it does not stay on the window after the
        // screen is left.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The camera is released on every pause and attached again in onResume.
        binding.qrScanner.cameraSource.release()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        with(binding.qrScanner) {
            // Without camera permission nothing is started, and no permission request is made
            // here.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val surface = previewHolder.surface
                    val source: CameraSource? = cameraSource
                    // With no source to attach, any source the preview surface still holds is
                    // stopped before it is cleared at the assignment below.
                    if (source == null) {
                        surface.cameraSource?.stop()
                    }
                    surface.cameraSource = source
                    if (source != null) {
                        // The start request is marked first, and startIfReady is then called on
                        // the surface.
                        surface.startRequested = true
                        surface.startIfReady()
                    }
                } catch (e: Exception) {
                    // Any exception while attaching releases the camera and leaves onResume early.
                    cameraSource.release()
                    return
                }
            }
        }
    }

    override fun setUpViews() {
        // Back navigation finishes the whole activity, not just this fragment.
        binding.toolbar.setupToolbar(toolbarMode = ToolbarMode.BACK, onNavigationClicked = {
            activity?.finish()
        })
        // If the toolbar has no navigation icon, no tint is applied.
        binding.toolbar.navigationIcon?.apply {
            setTint(ContextCompat.getColor(requireContext(), android.R.color.white))
        }
    }

}
