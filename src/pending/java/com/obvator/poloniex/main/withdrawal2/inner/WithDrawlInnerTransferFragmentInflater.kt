/*
 * Inflates the inner-transfer withdrawal layout and wraps its views in a
 * FragmentWithdrawalInnerTransferBinding, exposed as a function value that takes an inflater, a
 * parent and an attach flag. The root is inflated detached and then added to the parent if asked,
 * after which forty child IDs are looked up one after another in a fixed order. Each lookup sits
 * inside the null check of the one before, so the constructor call is reached only when every
 * lookup has found a view. The first missing ID stops the chain with a NullPointerException that
 * names that ID's resource, and no later lookups run.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.view.LoadingButton
import com.velrivex.design.view.PoloEditText
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding

/**
 * As a Kotlin object implementing Function3, this single instance can be passed wherever a
 * (LayoutInflater, ViewGroup, Boolean) -> FragmentWithdrawalInnerTransferBinding function is
 * expected, and it is called with ordinary call syntax. It keeps no state between calls, so one
 * instance can serve every inflation.
 */
internal object WithDrawlInnerTransferFragmentInflater :
    Function3<LayoutInflater, ViewGroup, Boolean, FragmentWithdrawalInnerTransferBinding> {
    /**
     * Returns a new binding on each call and never returns null. It throws instead when the layout
     * lacks a required ID or when its root is not a ConstraintLayout. The parent must be non-null
     * because it is always used to build the root's layout params, while attachToParent only
     * decides whether the root is also added to that parent.
     */
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean
    ): FragmentWithdrawalInnerTransferBinding {
        // Passing false makes inflate return the inflated root itself rather than the parent,
        // while still using the parent to build the root's layout params. The binding needs that
        // root, which is why attaching is done separately below.
        val root = inflater.inflate(R.layout.fragment_withdrawal_inner_transfer, parent, false)
        // When attaching is requested, the root is added before any lookup runs. A later
        // missing-ID exception therefore leaves it already attached to the parent.
        if (attachToParent) {
            // addView without an index appends the root after the parent's existing children.
            parent.addView(root)
        }
        // findChildViewById returns null, rather than throwing, when no view under root carries
        // the ID. That null is turned into the named exception further down. The lookups start
        // here and follow a fixed sequence, which the throw blocks mirror in reverse.
        val accountErrorText = ViewBindings.findChildViewById<TextView>(root, R.id.accountErrorText)
        // Every lookup is guarded by its own if, nested inside the previous one, so reaching a
        // deeper level means all earlier views were found. There is no else: the failing case
        // simply drops out of its if and reaches the throw block that follows it.
        if (accountErrorText != null) {
            val amountCurrencyName = ViewBindings.findChildViewById<TextView>(root, R.id.amountCurrencyName)
            if (amountCurrencyName != null) {
                val amountErrorText = ViewBindings.findChildViewById<TextView>(root, R.id.amountErrorText)
                if (amountErrorText != null) {
                    // amountInput is requested as a plain EditText, while etInput further down is
                    // requested as a PoloEditText. They are two distinct IDs, and the type
                    // requested here is the type passed on to the binding.
                    val amountInput = ViewBindings.findChildViewById<EditText>(root, R.id.amountInput)
                    if (amountInput != null) {
                        // Like every lookup in the chain, this one makes amountInputContainer
                        // mandatory. Deleting or renaming it in the layout turns into an exception
                        // at inflation time rather than at first use.
                        val amountInputContainer =
                            ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.amountInputContainer)
                        if (amountInputContainer != null) {
                            val amountReceivedContainer =
                                ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.amountReceivedContainer)
                            if (amountReceivedContainer != null) {
                                // IDs with underscores, such as btn_clear, are referenced through
                                // R.id exactly as spelled in the layout, while the local value is
                                // camel case. The throw block uses the R.id name, so the message
                                // shows the layout's spelling.
                                val btnClear = ViewBindings.findChildViewById<ImageView>(root, R.id.btn_clear)
                                if (btnClear != null) {
                                    // cl_delisting and, further down, tv_delisting are the two
                                    // views that collectUpcomingTokenDelistings writes to. It
                                    // toggles this container's visibility and sets the text view's
                                    // text.
                                    val clDelisting =
                                        ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_delisting)
                                    if (clDelisting != null) {
                                        val clInputAccount =
                                            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_input_account)
                                        if (clInputAccount != null) {
                                            val clWithdrawalAmount =
                                                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_withdrawal_amount)
                                            if (clWithdrawalAmount != null) {
                                                // etInput is the only lookup that asks for the
                                                // design library's PoloEditText.
                                                val etInput = ViewBindings.findChildViewById<PoloEditText>(root, R.id.etInput)
                                                if (etInput != null) {
                                                    val ivAddress = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_address)
                                                    if (ivAddress != null) {
                                                        val ivDelisting = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_delisting)
                                                        if (ivDelisting != null) {
                                                            val ivFinish = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_finish)
                                                            if (ivFinish != null) {
                                                                val ivFlagIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.ivFlagIcon)
                                                                if (ivFlagIcon != null) {
                                                                    val ivHistory = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_history)
                                                                    if (ivHistory != null) {
                                                                        val ivIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_icon)
                                                                        if (ivIcon != null) {
                                                                            val llFee = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.ll_fee)
                                                                            if (llFee != null) {
                                                                                val llFlagContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.llFlagContainer)
                                                                                if (llFlagContainer != null) {
                                                                                    val maxAmountBtn = ViewBindings.findChildViewById<TextView>(root, R.id.maxAmountBtn)
                                                                                    if (maxAmountBtn != null) {
                                                                                        val networkFeeAmount = ViewBindings.findChildViewById<TextView>(root, R.id.networkFeeAmount)
                                                                                        if (networkFeeAmount != null) {
                                                                                            // The three radio buttons are separate required IDs,
                                                                                            // each with its own null check and its own throw
                                                                                            // block.
                                                                                            val rbEmail = ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_email)
                                                                                            if (rbEmail != null) {
                                                                                                val rbPhone = ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_phone)
                                                                                                if (rbPhone != null) {
                                                                                                    val rbUuid = ViewBindings.findChildViewById<RadioButton>(root, R.id.rb_uuid)
                                                                                                    if (rbUuid != null) {
                                                                                                        val receivedAmountTv = ViewBindings.findChildViewById<TextView>(root, R.id.receivedAmountTv)
                                                                                                        if (receivedAmountTv != null) {
                                                                                                            val receivedCurrencyTv = ViewBindings.findChildViewById<TextView>(root, R.id.receivedCurrencyTv)
                                                                                                            if (receivedCurrencyTv != null) {
                                                                                                                // Every search starts at root, so the lookup order
                                                                                                                // does not depend on how these views are nested in
                                                                                                                // the layout. rg_type is found the same way as the
                                                                                                                // buttons above.
                                                                                                                val rgType = ViewBindings.findChildViewById<RadioGroup>(root, R.id.rg_type)
                                                                                                                if (rgType != null) {
                                                                                                                    val tagWhitelist = ViewBindings.findChildViewById<TextView>(root, R.id.tagWhitelist)
                                                                                                                    if (tagWhitelist != null) {
                                                                                                                        val tip = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.tip)
                                                                                                                        if (tip != null) {
                                                                                                                            val transferrableAmountText = ViewBindings.findChildViewById<TextView>(root, R.id.transferrableAmountText)
                                                                                                                            if (transferrableAmountText != null) {
                                                                                                                                val transferrableContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.transferrableContainer)
                                                                                                                                if (transferrableContainer != null) {
                                                                                                                                    val transferrableTipsLabel = ViewBindings.findChildViewById<TextView>(root, R.id.transferrableTipsLabel)
                                                                                                                                    if (transferrableTipsLabel != null) {
                                                                                                                                        // tv_delisting receives the count-plus-coloured-text
                                                                                                                                        // string built by collectUpcomingTokenDelistings, so
                                                                                                                                        // this ID has to stay in the layout for that banner
                                                                                                                                        // code to have a target.
                                                                                                                                        val tvDelisting = ViewBindings.findChildViewById<TextView>(root, R.id.tv_delisting)
                                                                                                                                        if (tvDelisting != null) {
                                                                                                                                            val tvFlagName = ViewBindings.findChildViewById<TextView>(root, R.id.tvFlagName)
                                                                                                                                            if (tvFlagName != null) {
                                                                                                                                                val tvNoVerify = ViewBindings.findChildViewById<TextView>(root, R.id.tv_no_verify)
                                                                                                                                                if (tvNoVerify != null) {
                                                                                                                                                    val tvTitle = ViewBindings.findChildViewById<TextView>(root, R.id.tv_title)
                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                        val tvType = ViewBindings.findChildViewById<TextView>(root, R.id.tv_type)
                                                                                                                                                        if (tvType != null) {
                                                                                                                                                            val tvWalletName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_wallet_name)
                                                                                                                                                            if (tvWalletName != null) {
                                                                                                                                                                val withdrawalAmount = ViewBindings.findChildViewById<TextView>(root, R.id.withdrawal_amount)
                                                                                                                                                                if (withdrawalAmount != null) {
                                                                                                                                                                    // withdrawalButton is the last of the forty lookups
                                                                                                                                                                    // and the only one that asks for a LoadingButton.
                                                                                                                                                                    // Only when it is found does control reach the
                                                                                                                                                                    // constructor call.
                                                                                                                                                                    val withdrawalButton = ViewBindings.findChildViewById<LoadingButton>(root, R.id.withdrawalButton)
                                                                                                                                                                    if (withdrawalButton != null) {
                                                                                                                                                                        // The constructor takes its views by position, so
                                                                                                                                                                        // the argument order must match its parameter order.
                                                                                                                                                                        // Several neighbouring arguments share the TextView
                                                                                                                                                                        // or ImageView type, and swapping two of them would
                                                                                                                                                                        // still compile but bind the wrong view. The root
                                                                                                                                                                        // cast runs only here, after all lookups, and throws
                                                                                                                                                                        // ClassCastException instead of the missing-view
                                                                                                                                                                        // NullPointerException when the layout root is not a
                                                                                                                                                                        // ConstraintLayout.
                                                                                                                                                                        return FragmentWithdrawalInnerTransferBinding(
                                                                                                                                                                            root as ConstraintLayout,
                                                                                                                                                                            accountErrorText,
                                                                                                                                                                            amountCurrencyName,
                                                                                                                                                                            amountErrorText,
                                                                                                                                                                            amountInput,
                                                                                                                                                                            btnClear,
                                                                                                                                                                            clDelisting,
                                                                                                                                                                            clInputAccount,
                                                                                                                                                                            clWithdrawalAmount,
                                                                                                                                                                            etInput,
                                                                                                                                                                            ivAddress,
                                                                                                                                                                            ivFinish,
                                                                                                                                                                            ivHistory,
                                                                                                                                                                            llFlagContainer,
                                                                                                                                                                            maxAmountBtn,
                                                                                                                                                                            receivedAmountTv,
                                                                                                                                                                            receivedCurrencyTv,
                                                                                                                                                                            rgType,
                                                                                                                                                                            tagWhitelist,
                                                                                                                                                                            tip,
                                                                                                                                                                            transferrableAmountText,
                                                                                                                                                                            tvDelisting,
                                                                                                                                                                            tvFlagName,
                                                                                                                                                                            tvNoVerify,
                                                                                                                                                                            tvType,
                                                                                                                                                                            tvWalletName,
                                                                                                                                                                            withdrawalAmount,
                                                                                                                                                                            withdrawalButton
                                                                                                                                                                        )
                                                                                                                                                                    }
                                                                                                                                                                    // Reached when every lookup except withdrawalButton
                                                                                                                                                                    // succeeded, 39 of 40. The message is built from
                                                                                                                                                                    // that ID's resource name, a string of the form
                                                                                                                                                                    // package:id/withdrawalButton.
                                                                                                                                                                    val id = R.id.withdrawalButton
                                                                                                                                                                    // The throw keyword and the NullPointerException on
                                                                                                                                                                    // the next line form one statement. Kotlin allows a
                                                                                                                                                                    // line break after throw, so the exception is still
                                                                                                                                                                    // what gets thrown.
                                                                                                                                                                    throw
                                                                                                                                                                    // getResourceName asks root's Resources for the ID's
                                                                                                                                                                    // full name, so the message names the resource
                                                                                                                                                                    // instead of printing its integer value.
                                                                                                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                                                }
                                                                                                                                                                // withdrawal_amount was the only missing ID among
                                                                                                                                                                // the first 39, so withdrawalButton is never looked
                                                                                                                                                                // up in this case.
                                                                                                                                                                val id = R.id.withdrawal_amount
                                                                                                                                                                throw
                                                                                                                                                                NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                                            }
                                                                                                                                                            // Reached after 37 successful lookups. The blocks
                                                                                                                                                            // appear in reverse of the lookup order because each
                                                                                                                                                            // one follows the closing brace of the if that
                                                                                                                                                            // guarded its own lookup.
                                                                                                                                                            val id = R.id.tv_wallet_name
                                                                                                                                                            throw
                                                                                                                                                            NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                                        }
                                                                                                                                                        // When tv_type is missing, the three remaining
                                                                                                                                                        // lookups (tv_wallet_name, withdrawal_amount and
                                                                                                                                                        // withdrawalButton) are skipped, so the exception
                                                                                                                                                        // reports only this first gap.
                                                                                                                                                        val id = R.id.tv_type
                                                                                                                                                        throw
                                                                                                                                                        NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                                    }
                                                                                                                                                    // The repeated val id name compiles because each one
                                                                                                                                                    // is declared after the inner block it follows has
                                                                                                                                                    // closed, at a point where no other id is in scope.
                                                                                                                                                    val id = R.id.tv_title
                                                                                                                                                    throw
                                                                                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                                }
                                                                                                                                                // tv_no_verify is lookup 35 of 40. When only it is
                                                                                                                                                // absent, the 34 views already found are dropped
                                                                                                                                                // along with the exception, and nothing is returned
                                                                                                                                                // to the caller.
                                                                                                                                                val id = R.id.tv_no_verify
                                                                                                                                                throw
                                                                                                                                                NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                            }
                                                                                                                                            // A missing tvFlagName still aborts the whole
                                                                                                                                            // binding. No view in this chain is optional, so the
                                                                                                                                            // layout must define all 40 IDs.
                                                                                                                                            val id = R.id.tvFlagName
                                                                                                                                            throw
                                                                                                                                            NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                        }
                                                                                                                                        // The delisting text view is checked after 32 other
                                                                                                                                        // IDs. If it is absent, inflation fails here, before
                                                                                                                                        // the banner code that writes its text could run.
                                                                                                                                        val id = R.id.tv_delisting
                                                                                                                                        throw
                                                                                                                                        NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                    }
                                                                                                                                    // If both transferrableTipsLabel and tv_title were
                                                                                                                                    // absent, only this one would be reported, since
                                                                                                                                    // tv_title is looked up later.
                                                                                                                                    val id = R.id.transferrableTipsLabel
                                                                                                                                    throw
                                                                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                                }
                                                                                                                                // The exception leaves invoke and reaches whichever
                                                                                                                                // caller invoked this function value. By then the
                                                                                                                                // root is already inflated and, if attachToParent
                                                                                                                                // was true, already in the parent.
                                                                                                                                val id = R.id.transferrableContainer
                                                                                                                                throw
                                                                                                                                NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                            }
                                                                                                                            // A misspelt transferrableAmountText ID in the
                                                                                                                            // layout shows up here by name, because the message
                                                                                                                            // uses the ID this code expects rather than anything
                                                                                                                            // read from the layout.
                                                                                                                            val id = R.id.transferrableAmountText
                                                                                                                            throw
                                                                                                                            NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                        }
                                                                                                                        // Reached when tip is missing after 28 successful
                                                                                                                        // lookups; the message then ends in id/tip.
                                                                                                                        val id = R.id.tip
                                                                                                                        throw
                                                                                                                        NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                    }
                                                                                                                    // R.id.tagWhitelist exists because the code compiles
                                                                                                                    // against it, so this failure concerns the inflated
                                                                                                                    // layout, not R. An ID can be missing from a
                                                                                                                    // configuration-specific variant of the layout even
                                                                                                                    // when the default variant has it.
                                                                                                                    val id = R.id.tagWhitelist
                                                                                                                    throw
                                                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                                }
                                                                                                                // rg_type is the only RadioGroup in the chain and is
                                                                                                                // reached after 26 successful lookups.
                                                                                                                val id = R.id.rg_type
                                                                                                                throw
                                                                                                                NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                            }
                                                                                                            // receivedCurrencyTv is checked right after
                                                                                                            // receivedAmountTv, so it is reported only when that
                                                                                                            // text view was found.
                                                                                                            val id = R.id.receivedCurrencyTv
                                                                                                            throw
                                                                                                            NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                        }
                                                                                                        // receivedAmountTv missing: 24 lookups succeeded,
                                                                                                        // and the two received-amount text views are both
                                                                                                        // required even though they sit in the same part of
                                                                                                        // the layout.
                                                                                                        val id = R.id.receivedAmountTv
                                                                                                        throw
                                                                                                        NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                    }
                                                                                                    // rb_uuid is the last of the three radio buttons. It
                                                                                                    // is reported only when rb_email and rb_phone were
                                                                                                    // both found.
                                                                                                    val id = R.id.rb_uuid
                                                                                                    throw
                                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                                }
                                                                                                // Reached when rb_email was found but rb_phone was
                                                                                                // not, after 22 successful lookups.
                                                                                                val id = R.id.rb_phone
                                                                                                throw
                                                                                                NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                            }
                                                                                            // Among the radio buttons the order is email, phone,
                                                                                            // uuid, and the first one missing in that order is
                                                                                            // the one named.
                                                                                            val id = R.id.rb_email
                                                                                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                        }
                                                                                        // networkFeeAmount is lookup 21, and its absence
                                                                                        // stops the chain before any radio button is
                                                                                        // searched.
                                                                                        val id = R.id.networkFeeAmount
                                                                                        throw
                                                                                        NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                    }
                                                                                    // maxAmountBtn is requested as a TextView, so
                                                                                    // whatever view the layout declares under this ID is
                                                                                    // found by ID alone. The failure here means the ID
                                                                                    // is absent, not that its type differs.
                                                                                    val id = R.id.maxAmountBtn
                                                                                    throw
                                                                                    NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                                }
                                                                                // llFlagContainer missing after 18 successful
                                                                                // lookups. It and ll_fee both use
                                                                                // LinearLayoutCompat, but each has its own check.
                                                                                val id = R.id.llFlagContainer
                                                                                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                            }
                                                                            // ll_fee is lookup 18, and every view from
                                                                            // llFlagContainer onward stays unsearched when it
                                                                            // fails.
                                                                            val id = R.id.ll_fee
                                                                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                        }
                                                                        // iv_icon is the last of the run of ImageView
                                                                        // lookups that starts with iv_address.
                                                                        val id = R.id.iv_icon
                                                                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                    }
                                                                    // iv_history missing: the message names it, and the
                                                                    // 15 views found before it are not returned to the
                                                                    // caller.
                                                                    val id = R.id.iv_history
                                                                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                                }
                                                                // ivFlagIcon uses camel case in the layout itself,
                                                                // unlike its iv_ neighbours, and the message keeps
                                                                // that spelling.
                                                                val id = R.id.ivFlagIcon
                                                                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                            }
                                                            // Reached after 13 successful lookups. iv_finish is
                                                            // checked only when iv_delisting was found.
                                                            val id = R.id.iv_finish
                                                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                        }
                                                        // iv_delisting sits just after iv_address, so a
                                                        // layout missing both would report only iv_address.
                                                        val id = R.id.iv_delisting
                                                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                    }
                                                    // iv_address is the first ImageView lookup after the
                                                    // ConstraintLayout and PoloEditText ones, and it is
                                                    // reached after 11 successes.
                                                    val id = R.id.iv_address
                                                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                                }
                                                // A missing etInput stops the chain after ten
                                                // successful lookups, before any ImageView lookup
                                                // beyond btn_clear runs.
                                                val id = R.id.etInput
                                                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                            }
                                            // cl_withdrawal_amount is the third of three
                                            // ConstraintLayout lookups in a row, so reaching it
                                            // means cl_delisting and cl_input_account were found.
                                            val id = R.id.cl_withdrawal_amount
                                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                        }
                                        // cl_input_account missing: eight lookups succeeded,
                                        // including the delisting container the banner code relies
                                        // on.
                                        val id = R.id.cl_input_account
                                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                    }
                                    // Failing here leaves collectUpcomingTokenDelistings without a
                                    // container to show or hide, because no binding is ever
                                    // produced.
                                    val id = R.id.cl_delisting
                                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                                }
                                // btn_clear is lookup 7 and the first ImageView requested. Its
                                // message shows the underscore spelling from R.id.
                                val id = R.id.btn_clear
                                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                            }
                            // amountReceivedContainer missing after five successes. The two
                            // LinearLayoutCompat containers are checked back to back.
                            val id = R.id.amountReceivedContainer
                            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                        }
                        // Reached when the four text and input lookups before amountInputContainer
                        // succeeded but it did not.
                        val id = R.id.amountInputContainer
                        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                    }
                    // amountInput missing: only the first three text views were found, and the
                    // remaining 36 lookups never run.
                    val id = R.id.amountInput
                    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
                }
                // amountErrorText is lookup 3, so this block runs after just two successful
                // searches.
                val id = R.id.amountErrorText
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
            }
            // Reached when only accountErrorText was found. The message names amountCurrencyName,
            // the second ID in the sequence.
            val id = R.id.amountCurrencyName
            throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
        }
        // accountErrorText is the first lookup, so when it is missing none of the other 39 run.
        // The exception arises right after inflation, and after addView when attaching was
        // requested.
        val id = R.id.accountErrorText
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
    }
}
