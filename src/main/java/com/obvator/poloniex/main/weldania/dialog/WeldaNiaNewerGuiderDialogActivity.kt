/*
 * Shows a four-page guide over a transparent window, one ViewPager2 page per step, with Next and
 * Previous buttons moving between pages. Each page change plays the new page fragment's animation
 * and rewrites the shared title, explanation texts and step counter. Page 0 gets its three
 * labelled explanations from setupTexts, while the other pages hide two of them. Tapping Next on
 * the last page, or Learn More at any time, stores 2 under "hasXXBType"; Next on the last page
 * then emits the strategy route.
 */
package com.obvator.poloniex.main.weldania.dialog

import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.RouterScreen
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWeldaNiaNewerGuiderBinding
import com.obvator.poloniex.main.weldania.strategy.adapter.WeldaNiaNewerGuiderAdapter
import com.obvator.poloniex.main.weldania.strategy.guider.WeldaNiaGuiderFragment
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.belbetor.common.BaseActivity
import com.belbetor.common.utils.AppUtils
import javax.inject.Inject

class WeldaNiaNewerGuiderDialogActivity() : BaseActivity<ActivityWeldaNiaNewerGuiderBinding, WeldaNiaStrategyViewModel>(ActivityWeldaNiaNewerGuiderBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Lazy, and built on this activity's fragment manager and lifecycle, so the page fragments are
     * looked up by tag in supportFragmentManager below.
     */
    private val guiderAdapter by lazy { WeldaNiaNewerGuiderAdapter(supportFragmentManager, lifecycle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background and status bar let the screen show as a dialog over
        // whatever lies beneath it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        // Edge-to-edge is enforced from API 35, so keep the content clear of the navigation bar
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM) binding!!.root.setPadding(0, 0, 0, AppUtils.navigationBarHeight)
        binding!!.apply {
            // Keeps offscreen pages alive, so the fragment for the next index can already exist
            // when Next looks it up by tag.
            viewpager.offscreenPageLimit = 4
            viewpager.adapter = guiderAdapter
            // An empty listener makes the root clickable, so it consumes taps that no child view
            // handles.
            root.setOnClickListener {}
            ivClose.setOnClickListener { finish() }
            // Writes the same value the last step writes, but neither navigates nor closes the
            // screen.
            tvLearnMore.setOnClickListener { sharedPreferences.edit().putInt("hasXXBType",2).apply() }
            tvNext.setOnClickListener {
                // Index 3 is the last of the four steps. There Next stops advancing, records the
                // flag and emits the strategy route, and the activity does not call finish itself.
                if (viewpager.currentItem==3){
                    sharedPreferences.edit().putInt("hasXXBType",2).apply()
                    navigationManager.emitRouterScreen(RouterScreen.StrategyWeldaNia())
                }else{
                    viewpager.currentItem += 1
                    // The safe cast gives null if no fragment has this tag or if it is another
                    // type, so the animation call is then skipped.
                    val currentFragment = supportFragmentManager.findFragmentByTag("f${viewpager.currentItem}") as? WeldaNiaGuiderFragment
                    currentFragment?.binding?.animation?.playAnimation()
                }
            }
            // Previous is hidden on page 0 by setupTexts, so this decrement is only reachable from
            // page 1 onward.
            tvPrevious.setOnClickListener { viewpager.currentItem -= 1 }
            viewpager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 tags its page fragments as "f" + position
                    val currentFragment = supportFragmentManager.findFragmentByTag("f${position}") as? WeldaNiaGuiderFragment
                    currentFragment?.binding?.animation?.playAnimation()
                    // Position 0 shows the second and third explanations again and restores the
                    // first page's texts. Every other position hides both of them, and else covers
                    // index 3 and any higher index.
                    when(position){
                        0->{
                            tvExplain2.visibility = View.VISIBLE
                            tvExplain3.visibility = View.VISIBLE
                            setupTexts()
                        }
                        1->{
                            // The counter is the page position plus one out of four, so position 1
                            // shows the next_step text followed by " 2/4".
                            tvNext.text = getString(R.string.next_step) + " 2/4"
                            tvExplain2.visibility = View.GONE
                            tvExplain3.visibility = View.GONE
                            tvPrevious.visibility = View.VISIBLE
                            tvTitle.text = getString(R.string.investment_coin_amount)
                            tvExplain1.text = getString(R.string.investment_coin_amount_explain)
                        }
                        2->{
                            tvNext.text = getString(R.string.next_step) + " 3/4"
                            tvExplain2.visibility = View.GONE
                            tvExplain3.visibility = View.GONE
                            tvPrevious.visibility = View.VISIBLE
                            tvTitle.text = getString(R.string.running_strategy)
                            tvExplain1.text = getString(R.string.run_strategy_explain)
                        }
                        else->{
                            tvNext.text = getString(R.string.next_step) + " 4/4"
                            tvExplain2.visibility = View.GONE
                            tvExplain3.visibility = View.GONE
                            tvPrevious.visibility = View.VISIBLE
                            tvTitle.text = getString(R.string.close_strategy)
                            tvExplain1.text = getString(R.string.close_strategy_explain)
                        }
                    }
                }
            })
        }
        // Fills page 0 directly, so the first step's texts are set without relying on the page
        // callback firing for the initial item.
        setupTexts()
    }

    /**
     * Builds three "label:explanation" strings and passes each one, with its label-plus-colon
     * prefix, a semi-bold style, a 14 font size and the theme text color, to
     * TextUtil.setHighlightText for tvExplain1, tvExplain2 and tvExplain3. It also hides Previous,
     * sets the title and sets the " 1/4" counter.
     */
    fun setupTexts(){
        binding!!.apply {
            tvPrevious.visibility = View.GONE
            tvTitle.text = root.context.getString(R.string.set_up_grid_parameters)
            tvNext.text = root.context.getString(R.string.next_step) + " 1/4"
            val upperLowerPriceStr = run {
                val upperLowerPriceTag = root.context.getString(R.string.upper_lower_price)
                upperLowerPriceTag + ":" + root.context.getString(R.string.upper_lower_price_explain)
            }
            // The tag is the same label plus colon, so it matches the start of upperLowerPriceStr
            // exactly.
            val tag = run { root.context.getString(R.string.upper_lower_price) + ":" }
            TextUtil.setHighlightText(
                upperLowerPriceStr,
                tag,
                R.style.Design_Body2_SemiBold_v2,
                resources.getDimension(R.dimen.font_14).toInt(),
                root.context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
                tvExplain1
            )
            val gridNumberStr = run {
                val gridNumberTag = root.context.getString(R.string.grid_number)
                gridNumberTag + ":" + root.context.getString(R.string.grid_number_explain)
            }
            val tag2 = run { root.context.getString(R.string.grid_number) + ":" }
            TextUtil.setHighlightText(
                gridNumberStr,
                tag2,
                R.style.Design_Body2_SemiBold_v2,
                resources.getDimension(R.dimen.font_14).toInt(),
                root.context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
                tvExplain2
            )
            // The third pair, grid type, goes to tvExplain3, which is visible only on page 0.
            val typeStr = run {
                val typeTag = root.context.getString(R.string.grid_type)
                typeTag + ":" + root.context.getString(R.string.grid_type_explain)
            }
            val tag3 = run { root.context.getString(R.string.grid_type) + ":" }
            TextUtil.setHighlightText(
                typeStr,
                tag3,
                R.style.Design_Body2_SemiBold_v2,
                resources.getDimension(R.dimen.font_14).toInt(),
                root.context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
                tvExplain3
            )
        }
    }
}
