/*
 * Shows the user's third-party account links and runs the bind and unbind flows for Google (third
 * type 2) and HTX (third type 3). A Google bind runs getThirdPartyState, then thirdStateFlow, then
 * Google sign-in, whose server auth code goes into viewModel.pendingId before fetchSecurityItems.
 * An HTX bind opens the authorization page; its returned code travels through HtxAppAuthCodeHolder
 * into pendingId and htxState before fetchSecurityItems. Either path then leads through
 * securityItemsFlow to a THIRD_BIND verification. The view model holds bindType, pendingId and
 * htxState between these steps.
 */
package com.belbetor.securitycenter.accountlinking

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.ApiException
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import timber.log.Timber
import com.belbetor.common.HtxAppAuthCodeHolder
import com.belbetor.common.utils.GoogleLogin
import com.belbetor.securitycenter.SecurityCenterActionProvider
import com.belbetor.securitycenter.databinding.FragmentAccountLinkingBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountLinkingFragment :
    BaseFragment<FragmentAccountLinkingBinding, AccountLinkingViewModel>(FragmentAccountLinkingBinding::inflate) {

    /**
     * Assigned in onCreate, so it exists before any collector in observeData can launch Google
     * sign-in.
     */
    private lateinit var googleLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null until setUpViews, and the null-safe checks in the loading collector do nothing
     * while it is null.
     */
    private var loadingDialog: PoloLoadingDialog? = null
    private lateinit var htxLauncher: ActivityResultLauncher<Intent>

    @Inject
    lateinit var securityCenterActionProvider: SecurityCenterActionProvider

    /**
     * Lazy, so the same adapter instance serves setUpViews and the list collector.
     */
    private val adapter by lazy {
        AccountLinkingAdapterProvider(this).invoke() as AccountLinkingAdapter
    }

    /**
     * A THIRD_BIND verification binds the Google account signed in before it. Any other result
     * triggers a fresh security-items fetch.
     */
    private val verifyLauncher: ActivityResultLauncher<Intent> =
        SecurityVerifyActivity.getLauncher(this) { authToken, data ->
            if (data == BizType.THIRD_BIND) {
                viewModel.verify(authToken)
            } else {
                viewModel.fetchSecurityItems()
            }
        }

    /**
     * A bound entry is unlinked. An unbound Google entry asks the server for a state and then the
     * phone for a Google sign-in; an unbound HTX entry opens its authorization.
     */
    fun onLinkClicked(bind: ThirdBind) {
        // A bound entry is unlinked whatever its third type.
        if (bind.binded) {
            viewModel.unbind(bind.thirdType)
        } else if (bind.thirdType == 2) {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                // bindType is set before the state request, so the later steps know which account
                // is being bound.
                viewModel.bindType = 2
                viewModel.getThirdPartyState()
            } else {
                PoloToast.show(requireContext(), getString(R.string.google_service_require), iconId = R.drawable.design_ic_toast_warn)
            }
        } else if (bind.thirdType == 3) {
            viewModel.bindType = 3
            startThirdPartyAuth()
        }
    }

    private fun startThirdPartyAuth() {
        val list = viewModel.thirdPartyList
        // third type 3 is the HTX account
        val url = list.find { it.thirdType == 3 }?.authUrl
        // With no HTX entry, or one without an authUrl, the tap does nothing.
        if (null == url) {
            return
        }
        val uri = Uri.parse(url).host
        val intent = securityCenterActionProvider.buildVerifyIntent(
            requireActivity(), url, uri
        )
        // A null intent from the provider means nothing is launched.
        intent?.let {
            htxLauncher.launch(it)
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Both inputs feed the list, so a change in either one refreshes it. For example,
            // links of types 2 and 3 with htxBindShow false show only the type 2 entry.
            combine(
                viewModel.state.map { it.links }.distinctUntilChanged(),
                viewModel.state.map { it.htxBindShow }.distinctUntilChanged()
            ) { list, htxBindShow ->
                if (htxBindShow) list
                else list.filterNot { it.thirdType == 3 }
            }.collectLatest {
                // The diff must be computed against the old items before they are replaced, or it
                // would compare the new list with itself.
                val result = DiffUtil.calculateDiff(adapter.AccountDiffCallback(adapter.items, it))
                adapter.items = it
                result.dispatchUpdatesTo(adapter)
            }
        }
        lifecycleScope.launch {
            // Each unbind emission reloads the bind list, so the unlinked entry shows as unbound.
            viewModel.unbindFlow.collectLatest {
                viewModel.getThirdBindList()
            }
        }
        lifecycleScope.launch {
            viewModel.toastFlow
                .filterNotNull()
                .collectLatest {
                    PoloToast.show(
                        requireContext(),
                        it,
                        iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.showLoading }.distinctUntilChanged()
                .collectLatest {
                    if (it) {
                        if (loadingDialog?.isShowing == false){
                            loadingDialog?.show()
                        }

                    } else {
                        if (loadingDialog?.isShowing == true){
                            loadingDialog?.dismiss()
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.thirdStateFlow
                .filterNotNull()
                .collectLatest {
                    // The emitted state value itself is unused here. A null client id skips the
                    // sign-in.
                    viewModel.findClientId()?.let {
                        GoogleLogin.launchGoogleSignIn(it, activity, googleLauncher)
                    }
                }

        }
        lifecycleScope.launch {
            // Every emission opens a THIRD_BIND verification, so the verifyLauncher callback then
            // binds through viewModel.verify.
            viewModel.securityItemsFlow.collectLatest {
                val intent = SecurityVerifyActivity.newIntent(
                    requireContext(),
                    it,
                    BizType.THIRD_BIND
                )
                verifyLauncher.launch(intent)
            }
        }
        lifecycleScope.launch {
            // The HTX code arrives here rather than in the launcher callback. Its code and state
            // are kept for the verification that fetchSecurityItems starts.
            HtxAppAuthCodeHolder.authCodeFlow.collectLatest {
                viewModel.pendingId = it.code
                viewModel.htxState = it.state
                viewModel.fetchSecurityItems()
            }
        }
        // The first load starts only after every collector is launched.
        viewModel.getThirdBindList()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The Google account's code is kept for the bind, which waits for a verification.
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. The exception
                // is only logged, and a null serverAuthCode likewise leaves the flow stopped.
                GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java).serverAuthCode?.let {
                    viewModel.pendingId = it
                    viewModel.fetchSecurityItems()
                }
            } catch (e: ApiException) {
                Timber.i(e)
            }
        }
        // Only a RESULT_OK result carrying a result_htx_code extra is forwarded. The state extra
        // may be null.
        htxLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("result_htx_code")?.let { code ->
                    HtxAppAuthCodeHolder.authCodeChannel.trySend(
                        HtxAppAuthCodeHolder.HtxAuthResult(
                            code = code,
                            state = result.data?.getStringExtra("result_htx_state")
                        )
                    )
                }
            }
        }
    }

    override fun setUpViews() {
        loadingDialog = PoloLoadingDialog(
            requireContext(),
            true
        )
        // The adapter is attached here, while its items are filled by the list collector in
        // observeData.
        binding.recyclerView.adapter = adapter
    }


}
