/*
 * Preference screen with five switches, each bound to one flag stored through ThemeUtils in the
 * controller's preferences. During onBindView, each switch gets its font and saved state before
 * its listener is attached; after that, every toggle writes the new value back at once. A
 * confirmation text opens a bottom sheet that is created earlier in the same binding pass. The
 * screen takes part in MVI but sends no intents.
 */
package com.obvator.poloniex.main.preference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.cylabex.utils.extensions.core.onClick
import com.obvator.poloniex.databinding.PreferenceBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.util.ThemeUtils
import io.reactivex.Flowable

class PreferenceController : BaseController<PreferenceBinding>(), MviView {

    /**
     * Assigned in onBindView before the confirmation click handler can run, so show never reaches
     * an uninitialized property.
     */
    private lateinit var bottomSheetDialog: PreferenceBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        PreferenceBinding
            .inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onBindView(view: View) {
        super.onBindView(view)
        binding.toolbarContainer.setupToolbar(ToolbarMode.BACK, onNavigateUp = {
            router?.M()
        })
        val context = view.context
        // Must come before the click listener on tvConfirmation is set, because that handler reads
        // bottomSheetDialog.
        initBottomSheetDialog(context)
        setupSwitchOne(context)
        setupSwitchTwo(context)
        setupSwitchThree(context)
        setupSwitchFour(context)
        setupSwitchFive(context)

        // A new dialog is built on each bind, and every tap shows that current instance.
        binding.tvConfirmation.onClick {
            bottomSheetDialog.show()
        }
    }

    override val title: String?
        get() = "Preference Controller"

    /**
     * Emits no intents and completes immediately, so this view never drives presenter state.
     */
    override fun intents(): Flowable<MviIntent> {
        return Flowable.empty()
    }

    private fun initBottomSheetDialog(context: Context) {
        bottomSheetDialog = PreferenceBottomSheetDialog(context)
    }

    private fun setupSwitchOne(context: Context) {
        // 2131296260 is the font resource applied to every switch
        binding.switchOne.typeface = ResourcesCompat.getFont(context, 2131296260)
        // Restoring the saved state before the listener is attached keeps this initial assignment
        // from writing the same value back to preferences.
        binding.switchOne.isChecked = ThemeUtils.getSwitchOneEnabled(preferences)
        // The same set-state-then-listen order is used by all five setup methods.
        binding.switchOne.setOnCheckedChangeListener(this::onSwitchOneChanged)
    }

    private fun setupSwitchTwo(context: Context) {
        binding.switchTwo.typeface = ResourcesCompat.getFont(context, 2131296260)
        binding.switchTwo.isChecked = ThemeUtils.getSwitchTwoEnabled(preferences)
        binding.switchTwo.setOnCheckedChangeListener(this::onSwitchTwoChanged)
    }

    private fun setupSwitchThree(context: Context) {
        binding.switchThree.typeface = ResourcesCompat.getFont(context, 2131296260)
        binding.switchThree.isChecked = ThemeUtils.getSwitchThreeEnabled(preferences)
        binding.switchThree.setOnCheckedChangeListener(this::onSwitchThreeChanged)
    }

    private fun setupSwitchFour(context: Context) {
        binding.switchFour.typeface = ResourcesCompat.getFont(context, 2131296260)
        binding.switchFour.isChecked = ThemeUtils.getSwitchFourEnabled(preferences)
        binding.switchFour.setOnCheckedChangeListener(this::onSwitchFourChanged)
    }

    private fun setupSwitchFive(context: Context) {
        binding.switchFive.typeface = ResourcesCompat.getFont(context, 2131296260)
        binding.switchFive.isChecked = ThemeUtils.getSwitchFiveEnabled(preferences)
        binding.switchFive.setOnCheckedChangeListener(this::onSwitchFiveChanged)
    }

    /**
     * Writes the toggled value straight to preferences, and setupSwitchOne reads it back on the
     * next bind.
     */
    private fun onSwitchOneChanged(button: CompoundButton, isChecked: Boolean) {
        ThemeUtils.setSwitchOneEnabled(preferences, isChecked)
    }

    private fun onSwitchTwoChanged(button: CompoundButton, isChecked: Boolean) {
        ThemeUtils.setSwitchTwoEnabled(preferences, isChecked)
    }

    private fun onSwitchThreeChanged(button: CompoundButton, isChecked: Boolean) {
        ThemeUtils.setSwitchThreeEnabled(preferences, isChecked)
    }

    private fun onSwitchFourChanged(button: CompoundButton, isChecked: Boolean) {
        ThemeUtils.setSwitchFourEnabled(preferences, isChecked)
    }

    private fun onSwitchFiveChanged(button: CompoundButton, isChecked: Boolean) {
        ThemeUtils.setSwitchFiveEnabled(preferences, isChecked)
    }
}
