/*
 * Shows the introduction screen for setting up two-step verification and reacts to its view model.
 * The view model's loading state drives the continue button's spinner, and its toast messages
 * appear as error toasts. The three link texts become clickable, and the continue button requests
 * the authenticator details. The outcomes are routed to GaIntroActionHandler or
 * GaIntroResultHandler, each given an index that tells the handler which case it serves.
 */
package com.belbetor.securitycenter.ga.intro

import android.graphics.Color
import android.text.method.LinkMovementMethod
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.makeLinkClickable
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.LocaleUtils
import com.belbetor.commonui.ICommonUIProvider
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentGaIntroBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GAIntroFragment :
    BaseFragment<FragmentGaIntroBinding, GAIntroViewModel>(FragmentGaIntroBinding::inflate) {

    /**
     * Built as a field initializer, so the launcher exists from construction; its result handler
     * gets DEFAULT_INDEX (0).
     */
    val verifyLauncher = SecurityVerifyActivity.getLauncher(
        this,
        GaIntroResultHandler(this, DEFAULT_INDEX)
    )

    var googleAuth: GoogleAuth? = null

    @Inject
    lateinit var commonProvider: ICommonUIProvider

    override fun observeData() {
        lifecycleScope.launch {
            // Only the isLoading field reaches the button; other state changes still re-emit and
            // re-apply the same loading call.
            viewModel.state.map { it.isLoading }
                .collectLatest {
                    if (it) {
                        // 开启加载状态
                        binding.continueButton.startLoading()
                    } else {
                        // 关闭加载状态
                        binding.continueButton.stopLoading()
                    }
                }
        }
        lifecycleScope.launch {
            // A null or empty message falls back to the generic network error text.
            viewModel.toastFlow.collectLatest { message ->
                PoloToast.show(
                    requireContext(),
                    if (message.isNullOrEmpty()) getString(com.belbetor.commonui.R.string.network_error) else message,
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }
    }

    override fun setUpViews() {
        // The lowercased value is fed as the format argument into both link strings below.
        val language = LocaleUtils.getAcceptLanguageValue(Locale.getDefault().language == "en").lowercase()

        val gaIntroStringContent = getString(R.string.what_is_2fa, language)
        // The index tells the shared handler which link was tapped: 1 here, 2 for the how-to text,
        // 0 for the continue button's success.
        binding.textWhatIs2fa.text = gaIntroStringContent.makeLinkClickable(GaIntroActionHandler(this, 1))

        val gaIntroDetailContent = getString(R.string.how_to_setup_2fa, language)
        binding.textHowTo.text = gaIntroDetailContent.makeLinkClickable(GaIntroActionHandler(this, 2))

        // Without LinkMovementMethod the clickable spans from makeLinkClickable receive no taps;
        // a transparent highlight stops a colored background flashing over a tapped link.
        binding.textWhatIs2fa.movementMethod = LinkMovementMethod.getInstance()
        binding.textWhatIs2fa.highlightColor = Color.TRANSPARENT

        binding.textHowTo.movementMethod = LinkMovementMethod.getInstance()
        binding.textHowTo.highlightColor = Color.TRANSPARENT

        binding.textDownloadGa.movementMethod = LinkMovementMethod.getInstance()
        binding.textDownloadGa.highlightColor = Color.TRANSPARENT

        binding.continueButton.setOnClickListener {
            // Request the Google Authenticator details and handle the result
            lifecycleScope.launch {
                // Each tap starts a new collection; success and failure go to different handler
                // types, with failure using index 1.
                viewModel.generateGADetails().collectLatest { result ->
                    result.onSuccess(GaIntroActionHandler(this@GAIntroFragment, 0))
                        .onFailure(GaIntroResultHandler(this@GAIntroFragment, 1))
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
