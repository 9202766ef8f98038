/*
 * Bottom-sheet dialog that lists account setup rows built from the boolean flags passed in, and
 * sends a tap on a row to one of three caller actions. onCreate sets up the window and the list,
 * then builds OtcSettingDialogBean rows, each with a row id, a second number and a label. That
 * second number is 1 when the row's own flag is set, and otherwise 2 or 0. isKycPassed is checked
 * before isBasicOnly, so when both are true the three-row branch wins; isBasicOnly alone gives two
 * rows, and neither flag gives all four.
 */
package com.obvator.poloniex.main.otc.home.dialog

import otc.c2cfilter.OtcSettingDialogClickListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcSettingBinding
import com.obvator.poloniex.main.otc.home.adatper.OtcSettingDialogAdapter
import com.obvator.poloniex.main.otc.home.bean.OtcSettingDialogBean

class OtcSettingDialog(
    context: Context,
    val isKycPassed: Boolean,
    val isBasicOnly: Boolean,
    val isKycDone: Boolean,
    val isGaBound: Boolean,
    val isNicknameSet: Boolean,
    val hasPaymentMethod: Boolean,
    val openKycAction: () -> Unit,
    val openSecurityCenterAction: () -> Unit,
    val openMyPayMethodAction: () -> Unit,
) : Dialog(context, R.style.base_dialog) {

    private val binding: DialogOtcSettingBinding =
        DialogOtcSettingBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_otc_setting, null, false)
        )

    /**
     * Clicks route by row id. 6 opens pay methods and 3 opens KYC. Any other id, such as 4 (the
     * nickname) or 5, opens the security center. The dialog dismisses after every click.
     */
    private val adapter by lazy {
        OtcSettingDialogAdapter {
            when (it.type) {
                6 -> {
                    openMyPayMethodAction()
                }
                3 -> {
                    openKycAction()
                }
                else -> {
                    openSecurityCenterAction()
                }
            }

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = binding
        val root = binding.root
        val recyclerView = binding.recyclerView
        setContentView(root)
        val window = this.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        // Width spans the screen; the height is not set here, unlike the width.
        layoutParams?.width = ScreenUtils.getScreenWidth()

        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = adapter

        val settings = arrayListOf<OtcSettingDialogBean>()

        // Rows 3 and 4 appear in every branch; row 6 appears only in the last branch.
        if (isKycPassed) {
            settings.add(
                OtcSettingDialogBean(
                    3,
                    if (isKycDone) 1 else 2,
                    root.context.getString(R.string.complete_kyc_certification)
                )
            )
            // Nickname row: 1 when the nickname is set, otherwise 2 if KYC is done, otherwise 0.
            // For example, isNicknameSet false with isKycDone false gives 0.
            settings.add(
                OtcSettingDialogBean(
                    4,
                    if (isNicknameSet) 1 else {
                        if (isKycDone) {
                            2
                        } else 0
                    },
                    root.context.getString(R.string.complete_nickname_setting)
                )
            )
            // The GA row gets 2 when GA is not bound, never 0, unlike the nickname and pay-method
            // rows.
            settings.add(
                OtcSettingDialogBean(
                    5,
                    if (isGaBound) 1 else 2,
                    root.context.getString(R.string.bind_and_activate_ga)
                )
            )
        } else if (isBasicOnly) {
            settings.add(
                OtcSettingDialogBean(
                    3,
                    if (isKycDone) 1 else 2,
                    root.context.getString(R.string.complete_kyc_certification)
                )
            )
            settings.add(
                OtcSettingDialogBean(
                    4,
                    if (isNicknameSet) 1 else {
                        if (isKycDone) {
                            2
                        } else 0
                    },
                    root.context.getString(R.string.complete_nickname_setting)
                )
            )
        } else {
            settings.add(
                OtcSettingDialogBean(
                    3,
                    if (isKycDone) 1 else 2,
                    root.context.getString(R.string.complete_kyc_certification)
                )
            )
            settings.add(
                OtcSettingDialogBean(
                    4,
                    if (isNicknameSet) 1 else {
                        if (isKycDone) {
                            2
                        } else 0
                    },
                    root.context.getString(R.string.complete_nickname_setting)
                )
            )
            settings.add(
                OtcSettingDialogBean(
                    5,
                    if (isGaBound) 1 else 2,
                    root.context.getString(R.string.bind_and_activate_ga)
                )
            )
            // Pay-method row: 1 if a method exists, otherwise 2 when GA is bound or KYC is done,
            // otherwise 0. For example, no method, GA bound and KYC not done gives 2.
            settings.add(
                OtcSettingDialogBean(
                    6,
                    if (hasPaymentMethod) {
                        1
                    } else {
                        if (isGaBound || isKycDone) {
                            2
                        } else 0
                    },
                    root.context.getString(R.string.activate_at_least_one_payment_method)
                )
            )
        }

        // Rows reach the adapter in insertion order, so row ids run upward from 3 in every branch.
        adapter.items = settings

        // Close and cancel use the same listener class and differ only in its second argument.
        binding.ivClose.setOnClickListener(OtcSettingDialogClickListener(this, 0))

        binding.btCancel.setOnClickListener(OtcSettingDialogClickListener(this, 1))
    }
}
