package com.obvator.poloniex.main.brilavo

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.text.InputFilter
import android.text.InputType
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogBrilavoPointsExchangeBinding
import com.obvator.poloniex.main.brilavo.adapter.ExchangeCurrencyAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Screen for exchanging points: the typed amount is capped at the selected entry's allowExchange,
 * checked against a minimum of 1 and turned into currency rows by the view model, while state
 * collectors update the labels and the list, show errors and close the screen once an exchange
 * succeeds.
 */
class BrilavoExchangeCurrencyActivity :
    BaseActivity<DialogBrilavoPointsExchangeBinding, BrilavoExchangeCurrencyViewmodel>(
        DialogBrilavoPointsExchangeBinding::inflate
    ) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built on first access; the exchangeCurrencyDatas collector and the RecyclerView share this
     * single instance.
     */
    private val currencyAdapter by lazy { ExchangeCurrencyAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a transparent window background and status bar, only the layout's own views are
        // painted over whatever lies behind.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.post(com.ixrerex.defaultui.view.nfcanimation.PostedUiTask(this, 20))
        }
        binding.apply {
            ivClose.setOnClickListener(BrilavoExchangeClickListener(this@BrilavoExchangeCurrencyActivity, 0))
            root.setOnClickListener(BrilavoExchangeClickListener(this@BrilavoExchangeCurrencyActivity, 1))
            // The border follows the focus (see updateBackground).
            etPoints.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> updateBackground() }

            etPoints.doAfterTextChanged {
                // An empty field, or text that does not parse such as a lone ".", counts as 0.00.
                val value = if (it.toString().isEmpty()) 0.00 else it.toString().toDoubleOrNull() ?: 0.00
                // With no selected entry yet the cap is "0", so any positive input is cut back to
                // "0".
                val selectedUserPoints =
                        viewModel.state.value.selectedUserPoints?.pointsInfo?.allowExchange
                                ?: "0"
                // Clamp example: typing 150 with allowExchange "120" replaces the text with "120"
                // and puts the cursor at its end. setText fires this watcher again, so the rest of
                // the block then runs with 120; returning here keeps it from running with the
                // rejected 150.
                if (value > selectedUserPoints.toDouble()) {
                    etPoints.setText(selectedUserPoints)
                    etPoints.setSelection(selectedUserPoints.length)

                    return@doAfterTextChanged
                }
                // The hint shows only for amounts strictly between 0 and 1, for example 0.5; 0 and
                // 1 both hide it.
                binding.tvErrorHint.isVisible = value > 0.00 && value < 1
                // The button needs all of these: a selected entry, field text that parses to at
                // least 1, and exchangeState true on that entry.
                val inputsBtnEnable = viewModel.state.value.selectedUserPoints?.let {
                    binding.etPoints.text.isNotEmpty() && (binding.etPoints.text.toString().toDoubleOrNull() ?: 0.00) >= 1 && it.pointsInfo.exchangeState
                } ?: false
                binding.btConfirm.isEnabled = inputsBtnEnable
                // This must run after the hint's visibility is set, because the red border branch
                // reads tvErrorHint.isVisible.
                updateBackground()
                // The amount reaches the row builder as a BigDecimal through its Double text, so
                // 12.5 becomes 12.5 and an empty field becomes 0.0.
                viewModel.setExchangeCurrencyDatas(
                        viewModel.buildExchangeCurrencyItems(
                                viewModel.state.value.selectedUserPoints,
                                value.toString().toBigDecimal()
                        ).toMutableList()
                )
            }

            tvPointsName.setOnClickListener(BrilavoExchangeClickListener(this@BrilavoExchangeCurrencyActivity, 2))
            tvMax.setOnClickListener(BrilavoExchangeClickListener(this@BrilavoExchangeCurrencyActivity, 3))
            btConfirm.setOnClickListener(
                    BrilavoExchangeClickListener(
                            this@BrilavoExchangeCurrencyActivity, 4
                    )
            )

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collection pauses below STARTED and resumes on return. distinctUntilChanged
                    // skips a repeated selection, so the label is set only when the selection
                    // changes.
                    viewModel.state.mapNotNull { it.selectedUserPoints }.distinctUntilChanged().collect {
                        tvCanExchangeNum.text = it.pointsInfo.allowExchange
                    }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.state.mapNotNull { it.exchangeCurrencyDatas }.distinctUntilChanged().collect {
                        currencyAdapter.items = it
                        // Redraws every row, because the whole list is replaced at once.
                        currencyAdapter.notifyDataSetChanged()
                    }
                }
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // distinctUntilChanged runs before the filter, so the same message twice in a
                    // row toasts once. It can toast again only after the value changes, for
                    // example to null.
                    viewModel.state.map { it.netError }.distinctUntilChanged()
                            .filter { !it.isNullOrEmpty() }
                            .collect {
                                Toast.makeText(this@BrilavoExchangeCurrencyActivity, it, Toast.LENGTH_SHORT).show()
                            }
                }
            }
            lifecycleScope.launch {
                // Scoped to CREATED rather than STARTED, so a success that arrives while the
                // screen is stopped still sets the result and finishes.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.state.map { it.exchangeResult }.distinctUntilChanged()
                            .filter { it == true }
                            .collect {
                                // the points home reloads on this result (request code 99)
                                setResult(Activity.RESULT_OK, Intent().putExtra("should_refresh", true))
                                finish()
                            }
                }
            }
            currencyList.layoutManager = LinearLayoutManager(this@BrilavoExchangeCurrencyActivity)
            currencyList.adapter = currencyAdapter

            // A numeric, decimal keyboard with no sign flag, so a minus sign cannot be typed.
            etPoints.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            etPoints.filters = arrayOf<InputFilter>(PointLengthFilter(8))

            // Grey 1dp border with 8dp corners shown before any focus or text change. On dark
            // theme it uses a different grey attribute from the else branch in updateBackground.
            clFromContainer.background = DrawableUtils.createStrokeDrawable(
                    root.context.getColor(R.color.transparent),
                    SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_light_GRY300__dark_GRY700, R.color.design_GRY300),
                    this@BrilavoExchangeCurrencyActivity.dpToPxInt(1).toInt(),
                    this@BrilavoExchangeCurrencyActivity.dpToPxInt(8)
            )
        }
        // Requests the points data that fills selectedUserPoints, which the text watcher and the
        // first collector both read.
        viewModel.getUserPointsOverview()
    }

    /**
     * Chooses the border in priority order: red when the error hint shows, then green while the
     * field has focus, then grey. A focused field holding 0.5 therefore gets the red border.
     */
    fun updateBackground() {
        binding.apply {
            clFromContainer.background = when {
                tvErrorHint.isVisible -> DrawableUtils.createStrokeDrawable(
                        root.context.getColor(R.color.transparent),
                        SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_redFill, R.color.design_RED900),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(1).toInt(),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(8)
                )

                etPoints.hasFocus() -> DrawableUtils.createStrokeDrawable(
                        root.context.getColor(R.color.transparent),
                        SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(1).toInt(),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(8)
                )

                else -> DrawableUtils.createStrokeDrawable(
                        root.context.getColor(R.color.transparent),
                        SdkHelpers.getThemeColorOrDefault(root, "getContext(...)", R.attr.design_light_GRY300__dark_GRY650, R.color.design_GRY300),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(1).toInt(),
                        this@BrilavoExchangeCurrencyActivity.dpToPxInt(8)
                )
            }
        }
    }

    companion object
}
