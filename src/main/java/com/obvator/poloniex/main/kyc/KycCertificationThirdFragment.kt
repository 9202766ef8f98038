/*
 * Runs the liveness step of identity verification. setUpViews wires the buttons and the looping
 * animation, and observeData restores any saved ticket and upload result before requesting a
 * ticket. The next button checks platform support and permissions before startLivenessVerify
 * launches one of two flows. The IXREREX flow comes back through onActivityResult, and an ALI
 * outcome waits in pendingAliVerifyResult until onResume submits it. Every outcome goes through
 * viewModel.submit, whose success callback adds KycCertificationResultFragment through
 * CommonController; permission request codes 4 and 100 return through onRequestPermissionsResult,
 * which either retries the launch or shows a denial prompt.
 */
package com.obvator.poloniex.main.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.google.android.material.snackbar.Snackbar
import com.alrodor.identity.platform.api.IdentityPlatform
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.result.IxrerexFaceResult
import com.ixrerex.sdk.result.IxrerexResult
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationThirdControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import timber.log.Timber

/**
 * Liveness-check step of KYC. It fetches a ticket, runs the Ixrerex flow or the IdentityPlatform
 * flow depending on ticket.livingApi, submits the outcome, then shows the result screen.
 */
class KycCertificationThirdFragment : BaseFragment<KycCertificationThirdControllerBinding, KycCertificationThirdViewModel>(KycCertificationThirdControllerBinding::inflate) {

    /**
     * Read only in setUpViews, to choose between the dark and light face animation.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Every submit call in this class passes this same instance as its error handler.
     */
    private val resultCallback = KycErrorHandler(this)

    /**
     * Holds the bundle from onCreate until observeData reads it once and clears it, so a later
     * observeData call cannot restore the same state again.
     */
    private var savedState: Bundle? = null

    /**
     * The pending result lives in the companion, so it outlives this fragment instance and is
     * shared by all instances.
     */
    companion object {
        /** 阿里活体认证回调结果，待 onResume 时提交服务器 */
        @Volatile
        @JvmField
        var pendingAliVerifyResult: AliVerifyResult? = null
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that observeData reads back; uploadResult is restored from the state's
        // livingResult property.
        val bundleState = KycCertificationThirdViewModel.ThirdState(viewModel.ticket, viewModel.uploadResult)
        outState.putSerializable("kyc_third_vm_state", bundleState)
    }

    override fun setUpViews() {
        // The platform is installed here, before startLivenessVerify can call verify on it.
        IdentityPlatform.getInstance().install(requireContext())
        ViewUtils.onClick(binding.closeButton) { PopToKycFirstFragment(0)() }
        ViewUtils.onClick(binding.nextButton) {
            // If the platform is unsupported, only a toast appears. Missing permissions are
            // requested with code 100, and onRequestPermissionsResult continues from there. This
            // gate applies even when the ticket's livingApi is ALI.
            if (checkIxrerexSupported()) {
                if (IxrerexSDK.hasAllRequiredPermissions(requireContext())) {
                    startLivenessVerify()
                    // The click is tracked here only when permissions were already granted; after
                    // a permission grant, onRequestPermissionsResult tracks it instead.
                    DataAnalysis.trackSimpleEvent("kyc_liveVerify_click")
                } else {
                    IxrerexSDK.requestRequiredPermissions(this, 100)
                }
            }
        }
        // The value is an asset file name, not a resource id, and the theme is taken from the
        // stored preference.
        val animationResId = if (sharedPreferences.isDarkThemeEnabled()) "kyc_face_dark.json" else "kyc_face_light.json"
        binding.animation.setAnimation(animationResId)
        // Loops until the view goes away.
        binding.animation.repeatCount = LottieDrawable.INFINITE
        binding.animation.playAnimation()
    }

    /**
     * 提交暂存的阿里活体认证结果
     */
    fun verifyPendingAliResult() {
        val pending = pendingAliVerifyResult
        // With no ticket the result is not cleared, so it stays pending until a later resume once
        // the ticket exists. Clearing before submit means each pending result is submitted at most
        // once.
        if (pending == null || viewModel.ticket == null) return
        pendingAliVerifyResult = null
        // The stored code is what gets submitted, and isSuccess alone decides the result screen
        // shown for service "ALI".
        viewModel.submit(pending.code, { showResultFragment("ALI", pending.isSuccess) }, resultCallback)
    }

    override fun onResume() {
        super.onResume()
        verifyPendingAliResult()
    }

    override fun observeData() {
        // The field is cleared before it is used, so only the first call after onCreate restores
        // state.
        savedState?.let {
            savedState = null
            (it.getSerializable("kyc_third_vm_state") as? KycCertificationThirdViewModel.ThirdState)?.let { state ->
                viewModel.ticket = state.ticket
                viewModel.uploadResult = state.livingResult
            }
        }
        // The value falls back to 1 both when arguments is null and when the "way" key is missing.
        // A ticket is requested on every call, even after a restore.
        val way = arguments?.getInt("way", 1) ?: 1
        viewModel.getTicket2(way, defaultOnError)
        DataAnalysis.trackEvent("kyc_KycStartLiveDetect_view", emptyMap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for observeData, which reads the saved view model state.
        this.savedState = savedInstanceState
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the IxrerexActivity launch. Results other than RESULT_OK are
        // ignored.
        if (!isDetached && resultCode == Activity.RESULT_OK && requestCode == 1) {
            // API 33 and later use the typed overload; older versions fall back to the deprecated
            // untyped call with a nullable cast.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", IxrerexResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT") as IxrerexResult?
            }
            // Both values may log as null when no result came back.
            Timber.d("AccountId: ${result?.accountId}")
            Timber.d("WorkflowExecutionId: ${result?.workflowExecutionId}")
            if (result?.isSuccess == true) {
                // A success submits "200" once when any credential is a face result. ID
                // credentials submit nothing.
                if (result.credentialInfos?.any { result.getResult(it) is IxrerexFaceResult } == true) {
                    viewModel.submit("200", { showResultFragment("IXREREX", true) }, resultCallback)
                }
            }else{
                val error = result?.error
                // Per the log, this code means the user cancelled; nothing is submitted and no
                // result screen is added, so the user stays here and can retry.
                if (error?.code == "G000000") {
                    Timber.i("Ixrerex cancelled by user, skip livingSubmit")
                    return
                }
                if (error != null) {
                    // For example, code "E1" with message "timeout" submits "E1:timeout".
                    val msg = "${error.code}:${error.message}"
                    viewModel.submit(msg, { showResultFragment("IXREREX", false) }, resultCallback)
                } else {
                    // When data held no result, result is null and the submitted string is
                    // "-1:null".
                    val msg = "-1:${result}"
                    viewModel.submit(msg, { showResultFragment("IXREREX", false) }, resultCallback)
                }
            }
        }
    }

    internal fun checkIxrerexSupported():Boolean{
        // The toast is shown here, so callers only need to check the return value.
        if (!IxrerexSDK.isSupportedPlatform(requireContext())) {
            PoloToast.show(requireContext(), "This device is not supported!", iconId = R.drawable.design_ic_toast_error)
            return false
        }
        return true
    }

    internal fun startLivenessVerify(){
        // Before a ticket has loaded, the click does nothing.
        val ticket = viewModel.ticket ?: return
        // A livingApi other than "IXREREX" or "ALI" starts nothing.
        if (ticket.livingApi == "IXREREX") {
            Intent(requireContext(), IxrerexActivity::class.java).apply {
                // Falls back to "US" when the ticket has no data center.
                val datacenter = ticket.dataCenter ?: "US"
                putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", ticket.authItemSdk)
                putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", datacenter)
            }.also { startActivityForResult(it, 1) }
        } else if (ticket.livingApi == "ALI") {
            // The same authItemSdk token used by the IXREREX flow is passed to verify here.
            IdentityPlatform.getInstance().verify(ticket.authItemSdk, null, IdentityVerifyCallback(this, 0))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 4 checks only the camera. Code 100 re-checks all Ixrerex permissions and platform
        // support.
        if (requestCode == 4) {
            // Only the camera permission is checked here.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                DataAnalysis.trackSimpleEvent("kyc_liveVerify_click")
                startLivenessVerify()
            } else {
                handlePermissionsDenied(permissions)
            }
        } else if (requestCode == 100) {
            // If the permissions are now granted, support is checked again before launching.
            if (!IxrerexSDK.hasAllRequiredPermissions(requireContext())) {
                handlePermissionsDenied(permissions)
            } else if (checkIxrerexSupported()) {
                DataAnalysis.trackSimpleEvent("kyc_liveVerify_click")
                startLivenessVerify()
            }
        }
    }

    private fun handlePermissionsDenied(permissions: Array<out String>) {
        // Settings are offered when the result array is empty or when any permission no longer
        // shows a rationale. For example, CAMERA denied with "don't ask again" gives false for the
        // rationale, so the Snackbar with a settings action appears.
        val shouldForceSettings = permissions.isEmpty() || permissions.any { !shouldShowRequestPermissionRationale(it) }

        // If there is no activity or content view, the denial produces no message at all.
        activity?.findViewById<View>(android.R.id.content)?.let { rootView ->
            if (shouldForceSettings) {
                Snackbar.make(rootView, R.string.idv_permission_snackbar, Snackbar.LENGTH_LONG)
                    .setAction(
                        R.string.settings, OpenAppSettingsClickListener(this)
                    ).show()
            } else {
                PoloToast.show(requireContext(), getString(R.string.idv_permission_snackbar), iconId = R.drawable.design_ic_toast_error)
            }
        }
    }

    internal fun showResultFragment(service: String, isSuccess: Boolean) {
        // Success maps to 2 and failure to 0, and the code is passed with the service name.
        val resultCode = if (isSuccess) 2 else 0
        KycCertificationResultFragment().apply {
            arguments = Bundle().apply {
                putInt("resultCode", resultCode)
                putString("service", service)
            }
        }.also { CommonController.addFragment?.invoke(it) }
    }

    /**
     * code is the string sent to submit; isSuccess only picks the result screen.
     */
    data class AliVerifyResult(val isSuccess: Boolean, val code: String)

}
