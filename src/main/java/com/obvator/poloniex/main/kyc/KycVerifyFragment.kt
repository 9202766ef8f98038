/*
 * Runs the liveness step of KYC. It reads the biz type and token from the arguments, asks the view
 * model to check state with the token, and once a ticket exists launches either the Ixrerex
 * activity or the IdentityPlatform verify call, chosen by the ticket's livingApi. Ixrerex results
 * come back through onActivityResult and are submitted at once. A value placed in the static
 * pendingAliVerifyResult is submitted on the next onResume if a ticket is present. The ticket, biz
 * type and living result are written to the instance state bundle and read back in observeData, so
 * a recreated fragment keeps them.
 */
package com.obvator.poloniex.main.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.alrodor.identity.platform.api.IdentityPlatform
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import com.ixrerex.sdk.result.IxrerexFaceResult
import com.ixrerex.sdk.result.IxrerexIDResult
import com.ixrerex.sdk.result.IxrerexResult
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationThirdControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import timber.log.Timber

class KycVerifyFragment : BaseFragment<KycCertificationThirdControllerBinding, KycVerifyViewModel>(
    KycCertificationThirdControllerBinding::inflate,
) {

    companion object {
        /**
         * 待提交的阿里云验证结果，在 onResume() 中读取并提交。
         */
        @Volatile
        @JvmField
        var pendingAliVerifyResult: AliVerifyResult? = null
    }

    /**
     * 存储保存的实例状态，用于在视图重新创建时恢复数据
     */
    private var savedState: Bundle? = null

    /**
     * The bundle is kept until observeData restores the view model from it. It is null on a first
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Read only to pick the dark or light animation file.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays -1 only when arguments is null. With arguments present but no "biz_type" key, getInt
     * returns 0.
     */
    private var bizType = -1

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }
    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)

    /**
     * 检查是否有待处理的阿里云验证结果，如有则提交给服务器。
     * 在 onResume() 中调用。
     */
    fun consumePendingAliVerifyResult() {
        // The ticket check comes before the clear, so a result that arrives before the ticket is
        // kept for a later onResume instead of being lost.
        val result = pendingAliVerifyResult ?: return
        if (viewModel.kycTicket == null) return  // ticket 未就绪，忽略
        // Cleared before submitting, so a second onResume cannot submit the same result again.
        // Only the code is sent to submit.
        pendingAliVerifyResult = null
        // Action 4 sets this submission apart from the Ixrerex paths, which use actions 0 to 3.
        viewModel.submit(result.code, KycVerifyAction(this, 4), defaultOnError)
    }

    override fun setUpViews() {
        // Installed on every setUpViews run, before any IdentityPlatform verify call in
        // startLivenessVerification.
        IdentityPlatform.getInstance().install(requireContext())
        val bizType = arguments?.getInt("biz_type")
        this.bizType = bizType ?: -1
        // Copied to the view model so that it is saved with VerifyState in onSaveInstanceState.
        viewModel.bizType = this.bizType

        // The close and next buttons pass indexes 5 and 6 to KycVerifyAction, apart from the
        // submit indexes 0 to 4.
        ViewUtils.onClick(binding.closeButton, KycVerifyAction(this, 5))

        ViewUtils.onClick(binding.nextButton, KycVerifyAction(this, 6))

        // 根据主题加载浅色/深色模式的动画文件
        val isDarkTheme = sharedPreferences.isDarkThemeEnabled()
        binding.animation.setAnimation(
            if (isDarkTheme) "kyc_face_dark.json" else "kyc_face_light.json",
        )
        // 无限循环播放
        binding.animation.repeatCount = -1
        binding.animation.playAnimation()

        com.jallelor.sdk.SdkHelpers.trackEvent("bizType", "customerService", "kyc_KycStartLiveDetect_view")
        
        // 业务类型为 2 时隐藏进度条
        when (this.bizType) {
            // isInvisible keeps the progress bar's layout space while hiding it. Only the
            // inspection text is shown.
            2 -> {
                binding.progress.isInvisible = true
                val text = getString(R.string.kyc_inspection_content)
                binding.content.text = text
            }

            // Shows progress 1 and puts the reset security tip on its own line above the
            // inspection text. Any other biz type keeps the layout's default progress and content.
            54 -> {
                binding.progress.isVisible = true
                binding.progress.progress = 1

                val sb = SpannableStringBuilder()
                sb.append(getString(R.string.reset_security_tip))
                    .append("\n")
                    .append(getString(R.string.kyc_inspection_content))
                binding.content.text = sb
            }

        }

    }

    override val fragmentTag: String
        get() = KycVerifyFragment::class.java.simpleName

    override fun observeData() {
        // Runs only once per saved bundle, because savedState is cleared first. A value of another
        // type under the key is dropped by the safe cast.
        savedState?.let { state ->
            savedState = null
            state.getSerializable("kyc_verify_vm_state")
                ?.let { it as? KycVerifyViewModel.VerifyState }
                ?.also { vmState ->
                    viewModel.kycTicket = vmState.ticket
                    viewModel.bizType = vmState.bizType
                    viewModel.livingResult = vmState.livingResult
                    // bizType is overwritten only when the saved value is non-null. Otherwise it
                    // keeps what setUpViews set.
                    vmState.bizType?.let { bizType = it }
                }
        }
        val token = arguments?.getString("token")
        // A null or empty token shows a toast and checkState is not called.
        if (!token.isNullOrEmpty()) {
            viewModel.checkState(
                token,
                onSuccess = { KycVerifyCallback(0).invoke(it) },
                onError = KycErrorHandler(this, action = 1),
            )
        } else {
            PoloToast.show(requireContext(), "token is empty", iconId = R.drawable.design_ic_toast_error)
        }
    }

    /**
     * 已获取 ticket 时发起活体检测请求
     */
    fun startLivenessVerification() {
        // Every provider path needs the ticket, since it supplies the SDK key, the provider name
        // and the data center.
        val kycTicket = viewModel.kycTicket
        if (kycTicket == null) {
            showErrorToast("Verification ticket not ready. Please go back and retry.")
            return
        }
        // liveStart runs for biz type 54 before any provider is chosen, so it runs even when the
        // provider turns out to be unsupported.
        if (bizType == 54) {
            viewModel.liveStart()
        }
        // The same authItemSdk value serves as the Ixrerex token extra and as the first argument
        // to IdentityPlatform verify.
        val appKey = kycTicket.authItemSdk
        val livingApiRawValue = kycTicket.livingApi
        // The provider is picked by exact string match. A null or other value logs a warning and
        // shows a toast.
        if (livingApiRawValue == "IXREREX") {
            val intent = Intent(context, IxrerexActivity::class.java)
            // A ticket without a data center is sent to Ixrerex as "US".
            val dataCenter = kycTicket.dataCenter ?: "US"
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", appKey)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", dataCenter)
            // Request code 1 is the only one that onActivityResult handles.
            startActivityForResult(intent, 1)
        } else if (livingApiRawValue == "ALI") {
            // This path passes null as the second argument and gets its outcome through
            // IdentityVerifyCallback, not through onActivityResult.
            IdentityPlatform.getInstance().verify(
                appKey,
                null,
                IdentityVerifyCallback(this, 1)
            )
        } else {
            Timber.w("startVerify unsupported livingApi: $livingApiRawValue")
            showErrorToast("Unsupported liveness provider: $livingApiRawValue")
        }
    }

    /**
     * 导航到本地的 KYC 结果界面
     *
     * @param jumpUrl 传给 KYC 结果界面的参数
     */
    fun navigateToKycResult(jumpUrl: String) {
        navigationManager.emitRouterScreen(RouterScreen.KycResult(jumpUrl))
    }

    /**
     * 显示错误提示的 Toast 消息
     *
     * @param message 错误消息内容，将通过 Toast 组件展示给用户
     */
    fun showErrorToast(message: String) {
        PoloToast.show(requireContext(), message, iconId = R.drawable.design_ic_toast_error)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancel from the activity, is ignored and nothing is
        // submitted.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // API 33 and up uses the typed getSerializableExtra. Older versions use the
            // deprecated untyped one.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT", IxrerexResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getSerializableExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_RESULT") as IxrerexResult?
            }
            
            Timber.d("AccountId: ${result?.accountId}")
            Timber.d("WorkflowExecutionId: ${result?.workflowExecutionId}")
            
            // This is false when data or the extra is null, so those cases take the else branch.
            if (result?.isSuccess == true) {
                val credentialInfos = result.credentialInfos
                var hasIxrerexFace = false
                if (credentialInfos != null) {
                    // A null credential list skips the loop and goes straight to the fallback
                    // submit.
                    for (info in credentialInfos) {
                        val ixrerexResult = result.getResult(info)
                        // The first face credential that is not an ID result triggers the submit,
                        // so several face credentials still mean a single submission.
                        if (ixrerexResult !is IxrerexIDResult && ixrerexResult is IxrerexFaceResult) {
                            viewModel.submit("200", KycVerifyAction(this, 0), defaultOnError)
                            hasIxrerexFace = true
                            break
                        }
                    }
                }
                // Submits "200" with index 1 when no face result was found, whether the list was
                // null, empty or held no face credential.
                if (!hasIxrerexFace) {
                    // 扫描成功但未拿到具体 FaceResult，fallback 传递默认成功
                    Timber.w("Ixrerex success but no IxrerexFaceResult, submit as fallback")
                    viewModel.submit("200", KycVerifyAction(this, 1), defaultOnError)
                }
            } else {
                val error = result?.error
                if (error != null) {
                    // 用户主动取消：code = "G000000"，不提交给服务端，直接返回
                    if (error.code == "G000000") {
                        Timber.i("Ixrerex cancelled by user, skip livingComponentSubmit")
                        return
                    }
                    // An error with code X and message M is submitted as "X:M" with index 2.
                    val code = "${error.code}:${error.message}"
                    viewModel.submit(code, KycVerifyAction(this, 2), defaultOnError)
                } else {
                    // When the result itself is null this sends "-1:null". Otherwise the result's
                    // toString follows "-1:".
                    val code = "-1:$result"
                    viewModel.submit(code, KycVerifyAction(this, 3), defaultOnError)
                }
            }
        }
    }

    /**
     * 恢复时消费待处理的阿里云验证结果
     */
    override fun onResume() {
        super.onResume()
        // Each resume tries the pending result again, so a result that waited for the ticket is
        // sent on the first resume after the ticket arrives.
        consumePendingAliVerifyResult()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code is ignored. Neither branch reads grantResults; each branch checks
        // the permissions again itself.
        when(requestCode) {
            // Request 4 checks only the camera permission. Request 100 also needs Ixrerex's full
            // permission set and a supported device. Both still need a ticket to start.
            4 -> {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startLivenessVerification()
                } else {
                    showErrorToast("Camera permission denied. Please enable it in system settings.")
                }
            }
            100 -> {
                if (IxrerexSDK.hasAllRequiredPermissions(requireContext())) {
                    if (IxrerexSDK.isSupportedPlatform(requireContext())) {
                        startLivenessVerification()
                    } else {
                        showErrorToast("This device is not supported by the liveness SDK.")
                    }
                } else {
                    showErrorToast("Camera permission denied. Please enable it in system settings.")
                }
            }
        }

    }

    /**
     * 保存 ViewModel 状态，用于重建后的数据恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that observeData reads. Because the value goes through
        // putSerializable, VerifyState must be Serializable.
        outState.putSerializable(
            "kyc_verify_vm_state",
            KycVerifyViewModel.VerifyState(viewModel.kycTicket, viewModel.bizType, viewModel.livingResult),
        )
    }

    /**
     * consumePendingAliVerifyResult passes only code to submit.
     */
    data class AliVerifyResult(val isSuccess: Boolean, val code: String)
}
