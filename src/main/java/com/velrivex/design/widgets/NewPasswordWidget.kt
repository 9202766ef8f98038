/*
 * A password entry widget that inflates its own layout, sets its input, strength bar and rule list
 * from XML attributes once during construction, and then gets updated by callers through
 * setStrength, setRules and setErrorText. The init block reads every attribute, applies input
 * filters, stores the four strength colors and hands the rule text colors to the RuleAdapter
 * before attaching it to the list. setStrength paints three bar segments from those stored colors,
 * and setRules swaps the adapter's list and redraws every row.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignItemPasswordRuleBinding
import com.velrivex.design.databinding.DesignNewPasswordWidgetBinding
import com.velrivex.design.utils.instance
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.view.inputs.InputWidgetContainer
import com.velrivex.design.view.inputs.PasswordInputWidget

class NewPasswordWidget @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated straight into this layout, and declared above the init block so it already exists
     * when init reads attributes into its views.
     */
    private val binding: DesignNewPasswordWidgetBinding = DesignNewPasswordWidgetBinding
      .inflate(LayoutInflater.from(context), this, true)
    private val ruleAdapter: RuleAdapter = RuleAdapter()

    /**
     * The defaults here match the attribute fallbacks used in init, which overwrite them; only
     * setStrength reads them afterwards.
     */
    @get:ColorInt private var noneColor = Color.WHITE
    @get:ColorInt private var weakColor = Color.RED
    @get:ColorInt private var normalColor = Color.GREEN
    @get:ColorInt private var strongColor = Color.BLACK

    /**
     * Only values above zero add a length filter, so the default of -1, or 0, means no limit.
     */
    private var maxLength = -1
    private var filterSpaces = false

    fun setHintText(hint: String?) {
        binding.passwordInput.setHintText(hint)
    }

    val errorText: CharSequence?
        get() = binding.passwordInputContainer.errorText

    init {
        // The TypedArray is recycled in finally even if a read throws; applyInputFilters runs only
        // after both maxLength and filterSpaces are read, because it uses both fields.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DesignNewPasswordWidget, 0, 0).run {
            try {
                setHintText(getString(R.styleable.DesignNewPasswordWidget_design_npw_hintText))
                maxLength = getInt(R.styleable.DesignNewPasswordWidget_design_npw_maxLength, -1)
                filterSpaces = getBoolean(R.styleable.DesignNewPasswordWidget_design_npw_filter_space, filterSpaces)
                applyInputFilters()

                val showStrength = getBoolean(R.styleable.DesignNewPasswordWidget_design_npw_show_strength, true)
                binding.passwordStrengthContainer.setViewVisibility(showStrength, false)

                noneColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_strength_none_color, Color.WHITE)
                weakColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_strength_weak_color, Color.RED)
                normalColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_strength_normal_color, Color.GREEN)
                strongColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_strength_strong_color, Color.BLACK)

                val ruleMatchTextColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_rule_match_textColor, Color.GREEN)
                val ruleNotMatchTextColor = getColor(R.styleable.DesignNewPasswordWidget_design_npw_rule_not_match_textColor, Color.RED)
                ruleAdapter.setMatchColor(ruleMatchTextColor)
                ruleAdapter.setNotMatchColor(ruleNotMatchTextColor)

                // The layout manager and adapter are attached once here; setRules later replaces
                // only the adapter's data.
                binding.passwordRuleList.layoutManager = LinearLayoutManager(context)
                binding.passwordRuleList.adapter = ruleAdapter
            } finally {
                recycle()
            }
        }
    }

    /**
     * A getter with no backing field, so applyInputFilters can use it from init even though it is
     * declared after the init block.
     */
    val passwordInput: PasswordInputWidget
        get() = binding.passwordInput

    val passwordInputContainer: InputWidgetContainer
        get() = binding.passwordInputContainer

    val passwordRuleList: RecyclerView
        get() = binding.passwordRuleList

    val passwordRulesContainer: LinearLayoutCompat
        get() = binding.passwordRulesContainer

    val passwordStrengthContainer: LinearLayoutCompat
        get() = binding.passwordStrengthContainer

    /**
     * For example, maxLength 20 with filterSpaces true installs two filters, the LengthFilter
     * first and then the shared instance filter.
     */
    private fun applyInputFilters() {
        val filters = mutableListOf<InputFilter>()
        if (maxLength > 0) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        if (filterSpaces) {
            filters.add(instance)
        }
        // With no filters to add, the input keeps whatever filters it already had; otherwise they
        // are replaced, not appended.
        if (filters.isNotEmpty()) {
            passwordInput.viewInput.filters = filters.toTypedArray()
        }
    }

    fun setErrorText(text: CharSequence?) {
        binding.passwordInputContainer.errorText = text
        // The rules container's visibility changes only when an error is present; clearing the
        // error leaves the container as it was.
        val hasError = !text.isNullOrEmpty()
        if (hasError) {
            passwordRulesContainer.setViewVisibility(false, true)
        }
    }

    /**
     * [s] from 0 (hidden) to 3; other values are clamped
     */
    fun setStrength(s: Int) {
        // Out-of-range input is clamped, so 5 paints all three segments in strongColor, and -2
        // becomes 0, which turns the container off and paints every segment in noneColor.
        val strength = s.coerceIn(0, 3)
        passwordStrengthContainer.setViewVisibility(strength != 0, false)

        val noneBgColor = noneColor
        with(binding) {
            when (strength) {
                1 -> {
                    passwordStrength1.setBackgroundColor(weakColor)
                    passwordStrength2.setBackgroundColor(noneBgColor)
                    passwordStrength3.setBackgroundColor(noneBgColor)
                }
                2 -> {
                    passwordStrength1.setBackgroundColor(normalColor)
                    passwordStrength2.setBackgroundColor(normalColor)
                    passwordStrength3.setBackgroundColor(noneBgColor)
                }
                3 -> {
                    passwordStrength1.setBackgroundColor(strongColor)
                    passwordStrength2.setBackgroundColor(strongColor)
                    passwordStrength3.setBackgroundColor(strongColor)
                }
                else -> {
                    passwordStrength1.setBackgroundColor(noneBgColor)
                    passwordStrength2.setBackgroundColor(noneBgColor)
                    passwordStrength3.setBackgroundColor(noneBgColor)
                }
            }
        }
    }

    fun setRules(rules: List<RuleItem>) {
        // The list is replaced whole and notifyDataSetChanged rebinds every row, so even rows
        // whose matched flag did not change are redrawn.
        ruleAdapter.rules = rules
        ruleAdapter.notifyDataSetChanged()
    }

    class RuleViewHolder(val binding: DesignItemPasswordRuleBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The match colors are set in init before the adapter is attached; setting them later affects
     * only rows bound after that.
     */
    class RuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rules: List<RuleItem> = emptyList()

        @ColorInt
        private var matchColor = Color.GREEN

        @ColorInt
        private var notMatchColor = Color.RED
        fun setMatchColor(matchColor: Int) {
            this.matchColor = matchColor
        }

        fun setNotMatchColor(notMatchColor: Int) {
            this.notMatchColor = notMatchColor
        }

        override fun getItemCount(): Int {
            return rules.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
            return RuleViewHolder(DesignItemPasswordRuleBinding.inflate(
              LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates RuleViewHolder.
            val ruleViewHolder = holder as RuleViewHolder
            val ruleItem = rules[position]

            val mc = matchColor
            val nmc = notMatchColor

            val b: DesignItemPasswordRuleBinding = ruleViewHolder.binding
            // Both the icon and the text color follow matched, and the message text is set the
            // same way in both cases.
            if (ruleItem.matched) {
                b.viewIcon.setImageResource(R.drawable.design_ic_valid_password)
                b.viewText.setTextColor(mc)
            }
            else {
                b.viewIcon.setImageResource(R.drawable.design_ic_invalid_password)
                b.viewText.setTextColor(nmc)
            }
            b.viewText.text = ruleItem.message
        }
    }

    data class RuleItem(val message: String, val matched: Boolean)
}
