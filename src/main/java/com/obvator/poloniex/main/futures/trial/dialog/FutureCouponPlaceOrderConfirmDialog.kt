/*
 * Shows a bottom sheet that confirms a coupon futures order and calls the listener only when the
 * confirm button is pressed. onCreate first inflates the layout and stretches the window to the
 * full screen width at the bottom. It then fills in the symbol, leverage, available amount and
 * margin mode from the params. Next it picks the side label, the confirm text and a green or red
 * colour from posSide, and from side when posSide is "BOTH". Cancel and close only dismiss.
 */
package com.obvator.poloniex.main.futures.trial.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureCouponPlaceConfirmBinding
import com.obvator.poloniex.utils.DrawableUtils

class FutureCouponPlaceOrderConfirmDialog(
    context: Context,
    private val data: FutureCouponPlaceOrderParams,
    private val listener: () -> Unit,
) :
    Dialog(context, R.style.bottom_trade_dialog) {

    /**
     * Values shown in the sheet. kuMexInfo and available may be null, and side is read only when
     * posSide is "BOTH".
     */
    data class FutureCouponPlaceOrderParams(
        val kuMexInfo: KuMexInfo?,
        val side: String,
        val leverage: Int,
        val available: String?,
        val posSide: String,
    )

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogFutureCouponPlaceConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and attached afterwards by setContentView.
        binding =
            DialogFutureCouponPlaceConfirmBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.dialog_future_coupon_place_confirm, null, false)
            )
        setContentView(binding.root)
        // These window changes come after setContentView and are skipped without error when window
        // is null.
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        //填充页面内容
        with(binding) {
            val kuMexInfo = data.kuMexInfo
            val posSide = data.posSide

            // A null kuMexInfo sets the text to null, which leaves the symbol blank.
            tvSymbol.text = kuMexInfo?.showSymbol(root.context)
            // A leverage of 20 is shown as "20X".
            tvLeverage.text = "${data.leverage}X"
            tvLeverage.background =
                DrawableUtils.createRoundedDrawable(
                    ViewUtils.dpToPixels(4f),
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_orange10, R.color.design_OR900)
                )
            SdkHelpers.setTextConcat(tvFaceValue, data.available, " USDT")
            // The margin mode label is always the isolated string, whatever the params hold.
            SdkHelpers.setTextRes(root, R.string.future_isolated, tvCrossMode)

            // 取消
            btCancel.setOnClickListener {
                dismiss()
            }

            when {
                posSide == "BOTH" -> {
                    // Because side is lowercased first, "BUY" and "buy" both match. Every other
                    // side value, such as "SELL" or an empty string, takes the sell branch.
                    if (data.side.lowercase() == "buy") { // 买入开多
                        SdkHelpers.setTextConcat(tvSide, root.context.getString(R.string.buy), root.context.getString(R.string.contract_long))
                        SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_greenFill, R.color.design_GRN900, tvSide)
                        btConfirm.background =
                            DrawableUtils.createRoundedDrawable(
                                ViewUtils.dpToPixels(4f),
                                SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_greenFill, R.color.design_GRN900)
                            )
                        // The button joins the two strings with a slash, so it reads "buy/long" in
                        // the current locale's wording.
                        btConfirm.text = "${root.context.getString(R.string.buy)}/${root.context.getString(R.string.contract_long)}"
                    } else { //卖出开空
                        SdkHelpers.setTextConcat(tvSide, root.context.getString(R.string.sell), root.context.getString(R.string.contract_short))
                        SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_redFill, R.color.design_RED900, tvSide)
                        btConfirm.background =
                            DrawableUtils.createRoundedDrawable(
                                ViewUtils.dpToPixels(4f),
                                SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_redFill, R.color.design_RED900)
                            )
                        btConfirm.text = "${root.context.getString(R.string.sell)}/${root.context.getString(R.string.contract_short)}"
                    }
                }
                posSide == "LONG" -> {
                    btConfirm.background =
                        DrawableUtils.createRoundedDrawable(
                            ViewUtils.dpToPixels(4f),
                            SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_greenFill, R.color.design_GRN900)
                        )
                    SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_greenFill, R.color.design_GRN900, tvSide)
                    SdkHelpers.setTextRes(root, R.string.open_long, tvSide)
                    btConfirm.text = root.context.getString(R.string.open_long)
                }
                else -> {
                    btConfirm.background =
                        DrawableUtils.createRoundedDrawable(
                            ViewUtils.dpToPixels(4f),
                            SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_redFill, R.color.design_RED900)
                        )
                    SdkHelpers.setThemeTextColor(root, "getContext(...)", R.attr.design_redFill, R.color.design_RED900, tvSide)
                    SdkHelpers.setTextRes(root, R.string.open_short, tvSide)
                    btConfirm.text = root.context.getString(R.string.open_short)
                }
            }

            //确定
            btConfirm.setOnClickListener {
                // The listener runs before dismiss, so it executes while the dialog is still
                // showing.
                listener.invoke()
                dismiss()
            }

            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

}
