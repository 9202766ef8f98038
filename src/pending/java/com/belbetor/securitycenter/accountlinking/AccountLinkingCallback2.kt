/*
 * Routes a two-argument callback to the account linking view model or fragment, choosing the
 * branch by the kind code fixed at construction. Kinds 0 to 5 treat the arguments as an error code
 * and message and show the message as an error toast. All of them except kind 1 also hide loading.
 * Any other kind treats the arguments as a token and business type and may start verification.
 */
package com.belbetor.securitycenter.accountlinking

import com.velrivex.poloniex.domain.model.BizType

import timber.log.Timber

/**
 * The target must match the kind: an AccountLinkingViewModel for kinds 0 to 5, and an
 * AccountLinkingFragment otherwise, or the cast throws ClassCastException.
 */
class AccountLinkingCallback2(val target: Any, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as AccountLinkingViewModel
                // p1 and p2 must be a non-null Int and String, or the casts throw; errCode appears
                // only in the log text.
                val errCode = p1 as Int
                val errMessage = p2 as String
                AccountLinkingViewModel.hideLoading(viewModel)
                Timber.a.a("Fetching security items failed: [$errCode, $errMessage]")
                viewModel.sendToastError(errMessage)
            }

            // Unlike the other error kinds, this one leaves the loading state untouched.
            1 -> {
                val viewModel = target as AccountLinkingViewModel
                val errCode = p1 as Int
                val errMessage = p2 as String
                Timber.a.d(errMessage)
                viewModel.sendToastError(errMessage)
            }

            2 -> {
                val viewModel = target as AccountLinkingViewModel
                val errCode = p1 as Int
                val errMessage = p2 as String
                AccountLinkingViewModel.hideLoading(viewModel)
                Timber.a.a("Fetching third party list failed: [$errCode, $errMessage]")
                viewModel.sendToastError(errMessage)
            }

            3 -> {
                val viewModel = target as AccountLinkingViewModel
                val errCode = p1 as Int
                val errMessage = p2 as String
                AccountLinkingViewModel.hideLoading(viewModel)
                Timber.a.a("Fetching third party state failed: [$errCode, $errMessage]")
                viewModel.sendToastError(errMessage)
            }

            4 -> {
                val viewModel = target as AccountLinkingViewModel
                val errCode = p1 as Int
                val msg = p2 as String
                AccountLinkingViewModel.hideLoading(viewModel)
                Timber.a.d(msg)
                viewModel.sendToastError(msg)
            }

            // This is the only error kind that shows the toast without logging.
            5 -> {
                val viewModel = target as AccountLinkingViewModel
                val errCode = p1 as Int
                val msg = p2 as String
                AccountLinkingViewModel.hideLoading(viewModel)
                viewModel.sendToastError(msg)
            }

            else -> {
                val fragment = target as AccountLinkingFragment
                val authToken = p1 as String
                val bizType = p2 as BizType
                // Only THIRD_BIND passes the token to verify; other business types do nothing.
                when (bizType) {
                    BizType.THIRD_BIND -> {
                        val parent = fragment.viewModel as AccountLinkingViewModel
                        parent.verify(authToken)
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
