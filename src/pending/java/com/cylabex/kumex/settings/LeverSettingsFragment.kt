/*
 * Lets the user set leverage between 1 and the current contract's maximum, and switch automatic
 * margin deposit on or off for it. The leverage text field and the seek bar drive each other. Each
 * text value is checked against the contract range and against a per-user limit taken from login
 * state and KuMexDataManager, and out-of-range values are rewritten. On back press the chosen
 * value goes to the activity result under "data". The auto-margin switch only changes after the
 * server accepts the request, and user data is reloaded when the fragment resumes after a pause.
 */
package com.cylabex.kumex.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import b.d.b.c.e_2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.r
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.data.ApiFactory
import com.cylabex.kumex.data.AutoMarginService
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.helper.scale
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.kumex.trade.showAutoDepositDialog
import com.cylabex.resources.dialog.AutoMarginDialog
import com.cylabex.router.core.ServiceRouter
import com.cylabex.router.navigation.NavigationAction
import com.cylabex.sdk.BaseFragment
import com.cylabex.sdk.util.ErrorHandler
import com.cylabex.sdk.util.FlowableCompat
import com.cylabex.sdk.util.ResourceHelper
import com.cylabex.utils.DecimalInputFilter
import com.cylabex.utils.ext.StringUtils
import com.cylabex.utils.ext.isTrue
import com.cylabex.utils.ext.onClick
import com.cylabex.utils.ext.orDefault
import com.cylabex.utils.ext.orZero
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.bkumex_fragment_lever_settings.*
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

class LeverSettingsFragment : BaseFragment() {

    companion object {
        /**
         * Only prints the stack trace; under Rx rules the text subscription still ends after an
         * error, so later input is no longer checked.
         */
        private object ErrorLogger : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Read once from the "data" argument; only autoDeposit is used, to set the switch's starting
     * state.
     */
    private val position: PositionEntity? by lazy {
        arguments?.getParcelable<PositionEntity>("data")
    }

    /**
     * Set on pause and cleared on resume, so user data is refreshed only when coming back from a
     * pause, never on the first resume.
     */
    private val paused: AtomicBoolean = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bkumex_fragment_lever_settings, container, false)
    }

    override fun onPause() {
        super.onPause()
        paused.set(true)
    }

    override fun onResume() {
        super.onResume()
        // compareAndSet makes each pause cause at most one refresh.
        if (paused.compareAndSet(true, false)) {
            refreshUserInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationIcon()
        initContentView()
        bindContentData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initNavigationIcon() {
        val icon = ResourceHelper.getDrawable(R.drawable.design_ic_close_black_24dp)
        titleBar.setNavigation(icon)
    }

    @SuppressLint("CheckResult")
    private fun initContentView() {
        if (KuMexDataManager.currentContract != null) {
            val maxLever = KuMexDataManager.currentContract!!.maxLever
            val minLever = 1
            leverSeek.minValue = minLever
            leverSeek.maxValue = maxLever
            // Index labels are built only when a contract exists; otherwise the seek bar keeps its
            // own range.
            leverSeek.setIndexTable(buildIndexTable(minLever, maxLever))
        }
        leverSeek.setOnProgressListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are copied into the text field, so progress set by code does not
                // write back into the text.
                if (fromUser) {
                    leverValue.setText(progress.toString())
                    leverValue.moveCursorToEnd()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val maxLimit = getMaxLeverLimit()
                // The drag can go past the per-user limit, so the release snaps back; e.g. limit
                // 20 and release at 60 gives 20 and a toast.
                if (leverSeek.progressValue > maxLimit) {
                    leverSeek.progressValue = maxLimit
                    leverValue.setText(maxLimit.toString())
                    showMaxLeverToast()
                }
            }

        })
        leverLabel.onClick {
            leverValue.requestFocus()
            KeyboardUtils.h(leverValue)
        }
        // Keeps the field one digit wide when it is empty.
        leverValue.minWidth = leverValue.paint.measureText("8").toInt()
        leverValue.filters = arrayOf<InputFilter>(DecimalInputFilter(2))
        leverValue.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        e_2.a(leverValue)
                .subscribe(Consumer<CharSequence> {
                    // Empty or lone "." cannot be parsed by BigDecimal, so the bar goes to its
                    // minimum and the text is left as typed.
                    if (TextUtils.isEmpty(it) || TextUtils.equals(it, ".")) {
                        leverSeek.progressValue = BigDecimal.valueOf(leverSeek.minValue.toLong()).scale(0).toInt()
                        leverValue.moveCursorToEnd()
                        return@Consumer
                    }
                    val leverage = BigDecimal(it.toString())
                    // Checks run in order: contract minimum, contract maximum, then per-user
                    // limit, so only the per-user case shows a toast; e.g. contract max 100 and
                    // limit 20, typing 50 gives a toast and text "20".
                    if (leverage < BigDecimal.valueOf(leverSeek.minValue.toLong())) {
                        leverValue.setText(leverSeek.minValue.toString())
                        leverValue.moveCursorToEnd()
                        return@Consumer
                    }
                    if (leverage > BigDecimal.valueOf(leverSeek.maxValue.toLong())) {
                        leverValue.setText(leverSeek.maxValue.toString())
                        leverValue.moveCursorToEnd()
                        return@Consumer
                    }
                    val maxLeverLimit = getMaxLeverLimit()
                    val maxLeverLimitDec = BigDecimal.valueOf(maxLeverLimit.toLong())
                    if (leverage > maxLeverLimitDec) {
                        showMaxLeverToast()
                        leverValue.setText(maxLeverLimit.toString())
                        leverValue.moveCursorToEnd()
                        return@Consumer
                    }
                    updateLeverTips(leverage)
                    // scale(0) turns a decimal into a whole bar position; the text keeps its
                    // decimals.
                    leverSeek.progressValue = leverage.scale(0).toInt()
                }, ErrorLogger)
        // Starting value comes from the "position" argument and falls back to "1".
        leverValue.setText(StringUtils.orDefault(arguments?.getString("position", "1"), "1"))
        // Switch is disabled while the contract has stopped trading.
        autoMargin.isEnabled = !isTrue(KuMexDataManager.currentContract?.isStopTrade)
        autoMargin.isChecked = isTrue(position?.autoDeposit)
        autoMargin.setOnCheckedChangeListener { _, isChecked ->
            // a true tag marks a programmatic change that must not trigger an update
            val isLocal = autoMargin.tag == true
            if (!isLocal) {
                // keep the old state until the server confirms the change
                autoMargin.isChecked = !isChecked
                updateAutoMargin(isChecked)
            }
        }
    }

    private fun showMaxLeverToast() {
        // Users with KYC see only the account maximum; others also see the contract maximum (5 if
        // there is no contract) as a prompt to complete KYC.
        if (ServiceRouter.service(IKuMexProxy::class.java).hasKyc()) {
            ToastUtils.w(ResourceHelper.getString(R.string.max_available_lever, KuMexDataManager.maxLeverage))
        } else {
            ToastUtils.w(ResourceHelper.getString(R.string.max_lever_go_key, KuMexDataManager.maxLeverage, KuMexDataManager.currentContract?.maxLever.orDefault(5).toString()))
        }
    }

    private fun EditText.moveCursorToEnd() {
        val length = text?.toString()?.length ?: 0
        setSelection(length)
    }

    private fun bindContentData() {
        // KYC prompt shows only when logged in, without KYC, and with an account maximum below the
        // contract maximum.
        if (ServiceRouter.service(IKuMexProxy::class.java).hasLogin() && !isLeverAtMax() && !ServiceRouter.service(IKuMexProxy::class.java).hasKyc()) {
            perfectKyc.isVisible = true
            perfectKyc.text = ResourceHelper.getString(R.string.max_lever_go_key, KuMexDataManager.maxLeverage, KuMexDataManager.currentContract?.maxLever.orDefault(5).toString())
            perfectKyc.onClick {
                ServiceRouter.service(IKuMexProxy::class.java).toKycPage()
            }
        } else {
            perfectKyc.isVisible = false
        }
        // Re-sets the same text so text-change listeners see it again, e.g. after refreshUserInfo
        // has loaded new limits.
        leverValue.reapplyText()
        leverValue.moveCursorToEnd()
    }

    override fun handleBackPress(): Boolean {
        // Empty or "." gives 1. stripTrailingZeros with toPlainString turns "2.50" into "2.5" and
        // "20" into "20", not "2E+1".
        val autoResult = if (TextUtils.isEmpty(leverValue.text) || TextUtils.equals(leverValue.text, ".")) {
            BigDecimal.ONE
        } else {
            BigDecimal(leverValue.text.toString())
        }
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("data", autoResult.stripTrailingZeros().toPlainString()))
        return super.handleBackPress()
    }

    private fun isLeverAtMax(): Boolean {
        // With no contract the right side is 0, so any non-negative account maximum counts as at
        // max and hides the KYC prompt.
        return KuMexDataManager.maxLeverage.toInt() >= KuMexDataManager.currentContract?.maxLever.orZero()
    }

    private fun getMaxLeverLimit(): Int {
        if (!ServiceRouter.service(IKuMexProxy::class.java).hasLogin()) {
            //未登录最大杠杆为5倍
            return 5

        } else {
            // The limit is the smaller of the account maximum and the contract maximum, with 5 if
            // there is no contract; e.g. account 20 and contract 100 give 20.
            return KuMexDataManager.maxLeverage.toInt().coerceAtMost(KuMexDataManager.currentContract?.maxLever.orDefault(5))
        }
    }

    private fun refreshUserInfo() {
        // Order matters: OTC user info, then user configs, then rebinding, so bindContentData
        // reads updated limits.
        ServiceRouter.service(IKuMexProxy::class.java).getOtcUserInfo(
                Action {
                    KuMexDataManager.refreshUserConfigs(
                            Action {
                                bindContentData()
                            }
                    )
                }
        )
    }

    private fun TextView.reapplyText() {
        this.text = this.text
    }

    /**
     * Builds seek-bar labels at level evenly spaced points, flooring each; e.g. 1 to 100 with 5
     * levels gives span 24.75 and labels 1x, 25x, 50x, 75x, 100x.
     */
    private fun buildIndexTable(minLever: Int, maxLever: Int, level: Int = 5): HashMap<Int, String> {
        val indexTable = HashMap<Int, String>()
        indexTable[minLever] = "${minLever}x"
        val itemSpan = ((maxLever - minLever).toFloat()) / (level - 1)
        // A span below 1 adds only the two ends; e.g. 1 to 3 gives 1x and 3x, and equal ends give
        // a single entry.
        if (itemSpan >= 1) {
            for (i in 2..(level - 1)) {
                val currentIndex = minLever + ((i - 1) * itemSpan).toInt()
                indexTable[currentIndex] = "${currentIndex}x"
            }
        } else {
            r.j("分级等级过大，修正为2个等级")
        }
        indexTable[maxLever] = "${maxLever}x"
        return indexTable
    }

    private fun updateLeverTips(leverage: BigDecimal) {
        if (isTrue(KuMexDataManager.currentContract?.isForeverContract)) {
            // For forever contracts the tip shows only above 20x and keeps its space when hidden;
            // other contracts remove it from the layout.
            leverTips.isInvisible = leverage <= BigDecimal.valueOf(20)
        } else {
            leverTips.isGone = true
        }
    }

    private fun updateAutoMargin(checked: Boolean) {
        // Login is checked first, and the request is sent only after the user confirms in the
        // deposit dialog.
        ServiceRouter.service(IKuMexProxy::class.java).checkLogin2(callback = NavigationAction.CallbackWrapper.wrap {
            showAutoDepositDialog(checked, Consumer<AutoMarginDialog> {
                // Runs on an IO thread; results come back on the main thread to touch views, with
                // loading shown on subscribe.
                FlowableCompat.fromRunnable {
                    ApiFactory.create(AutoMarginService::class.java).setAutoDeposit(checked, StringUtils.nullToEmpty(KuMexDataManager.currentContract?.symbol))
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoading2() }
                        .subscribe({
                            // The tag is true only while the switch is set, so its listener treats
                            // this as local and sends no new request.
                            autoMargin.tag = true
                            autoMargin.isChecked = checked
                            autoMargin.tag = false
                            dismissLoading()
                        }, {
                            // On error the switch keeps its previous state, because the listener
                            // already reverted it.
                            ErrorHandler.handle(it)
                            dismissLoading()
                        })
                        .addTo(disposables)
            }).show(childFragmentManager, "showAutoEnsureDialog")
        })
    }
}
