/*
 * Shows earn product recommendations as a paged carousel of product cards and picture banners,
 * plus two separately held featured products whose subscription tags count down. setBigItem fills
 * the pager adapter and restarts a one-second timer. Each tick refreshes the featured products'
 * tags and rebinds the current pager page. The timer runs only while the view is attached to a
 * window. Taps reach callers through onItemclicked and onPicClicked, and analytics exposure and
 * click events go through the companion helpers.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutEarnProductRecommendBigBinding
import com.obvator.poloniex.databinding.LayoutEarnProductRecommendBinding
import com.obvator.poloniex.databinding.LayoutEarnProductRecommendPicBinding
import com.obvator.poloniex.databinding.LayoutEarnRecommendBinding
import com.obvator.poloniex.main.earn.formatCountDown
import com.obvator.poloniex.main.earn.productTagLabel
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.utils.installProxyLayoutManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class EarnRecommandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the layout's views become
     * children of this ConstraintLayout.
     */
    val binding = LayoutEarnRecommendBinding.inflate(LayoutInflater.from(context), this, true)

    var onItemclicked: ((SpotEarnTopRateProduct) -> Unit)? = null
    var onPicClicked: ((url: String) -> Unit)? = null

    val pagerAdapter = PagerAdapter()
    /**
     * Set from outside the class. While non-null, the timer updates their tags in layoutRecommend1
     * and layoutRecommend2, and their needCountDown flags help decide whether the timer starts at
     * all.
     */
    var secondProduct: SpotEarnTopRateProduct? = null
    var firstProduct: SpotEarnTopRateProduct? = null
    var selectedPosition = initialPage

    init {
        binding.vpNewUser.adapter = pagerAdapter
        binding.indicator.bindWithViewPager(binding.vpNewUser)
        binding.vpNewUser.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each page selection reports an exposure for the newly shown item with module
            // position 1; the empty check guards against callbacks arriving before any items are
            // set.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = initialPage
                if (pagerAdapter.items.isNotEmpty()) {
                    // Picture pages report a fixed productType of Brilavo with an empty token
                    // and term, since a picture carries no product.
                    when (val item = pagerAdapter.items[position]) {
                        is SpotEarnRecommend.Product -> reportExposure(1, item.product)
                        is SpotEarnRecommend.Picture -> DataAnalysis.trackEvent(
                            "Earn_HomePage_ProductRecommend_Exposure",
                            mapOf(
                                "module_position" to "1",
                                "productType" to "Brilavo",
                                "materialId" to item.materialId,
                                "token" to "",
                                "term" to ""
                            )
                        )
                    }
                }
            }
        })

        binding.vpNewUser.installProxyLayoutManager()
    }

    /**
     * Fills a small recommendation card. The icon falls back to a default currency placeholder,
     * and the hot badge shows only when isHot is the string "1". The duration reads either as
     * flexible or as a day count from period, and then the countdown tag is applied.
     */
    private fun bindProduct(item: SpotEarnTopRateProduct, itemBinding: LayoutEarnProductRecommendBinding) {
        with(itemBinding) {
            root.context.let { context ->
                Glide.with(context)
                    .load(item.icon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(icon)
                name.text = item.subscribeCurrencyName
                hotIcon.visibility = if (item.isHot == "1") View.VISIBLE else View.GONE
                apy.text = item.rateShow

                if (item.isFlexible) {
                    duration.text = context.getString(R.string.earn_flexible_tip)
                } else {
                    duration.text = context.getString(R.string.days, item.period)
                }
                updateCountDown(item, itemBinding)
            }
        }
    }

    /**
     * Chooses one of three tag states from the current time. Before subscribeStartTime the tag
     * reads start on with the time left. Otherwise, if subscribeEndTime is positive and less than
     * two days away, it reads end in. Otherwise it is hidden. Example: with now at 1,000,000 ms,
     * start at 500,000 and end at 1,000,000 plus one day, the first test fails and the second
     * passes, so end in shows. Once the start has passed, an end time of 0 hides the tag.
     */
    fun updateCountDown(item: SpotEarnTopRateProduct, itemBinding: LayoutEarnProductRecommendBinding) {
        with(itemBinding) {
            val nowMs = System.currentTimeMillis()
            if (nowMs < item.subscribeStartTime.toLong()) {
                val startTimeText = formatCountDown(nowMs, item.subscribeStartTime.toLong())
                tag.visibility = View.VISIBLE
                tag.text = context.getString(R.string.start_on, startTimeText)
            } else if (item.subscribeEndTime.toLong() > 0L && item.subscribeEndTime.toLong() < (nowMs + TimeUnit.DAYS.toMillis(
                    2
                ))
            ) {
                val endTimeText = formatCountDown(nowMs, item.subscribeEndTime.toLong())
                tag.visibility = View.VISIBLE
                tag.text = context.getString(R.string.end_in, endTimeText)
            } else {
                tag.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the running timer so it can be cancelled before a restart and on detach.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Restarts the timer whenever the view returns to a window, since detaching cancels it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartCountDown()
    }

    private fun restartCountDown() {
        // Disposed first so that repeated calls do not leave two timers running.
        countDownDisposable?.dispose()

        // Skips starting only when neither featured product needs a countdown and the pager is
        // empty; a null product counts as not needing one. So a non-empty pager alone is enough to
        // keep the timer running.
        if ((firstProduct?.needCountDown != true && secondProduct?.needCountDown != true) && pagerAdapter.items.isEmpty()) return
        // Ticks once a second and delivers them on the main thread, because the handler touches
        // views; onBackpressureDrop discards ticks the subscriber cannot keep up with.
        countDownDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureDrop()
            .subscribe({
                firstProduct?.let {
                    updateCountDown(it, binding.layoutRecommend1)
                }
                secondProduct?.let {
                    updateCountDown(it, binding.layoutRecommend2)
                }
                val vpItem = binding.vpNewUser.currentItem
                // Rebinding the visible page reruns onBindViewHolder for that page only; other
                // pages are left as they are.
                pagerAdapter.notifyItemChanged(vpItem)
            }) { it.printStackTrace() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownDisposable?.dispose()
    }

    /**
     * Replaces the whole list and redraws every page. The indicator appears only for two or more
     * items, and the timer restarts to match the new content.
     */
    fun setBigItem(bigItems: List<SpotEarnRecommend>) {
        pagerAdapter.items = bigItems
        pagerAdapter.notifyDataSetChanged()
        binding.indicator.visibility = if (bigItems.size > 1) View.VISIBLE else View.GONE
        restartCountDown()
    }
    /**
     * Drives the pager with two view types, one for picture banners and one for product cards,
     * reading from items, which setBigItem replaces.
     */
    inner class PagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<SpotEarnRecommend> = emptyList()

        /**
         * Picture items map to picHolderTag (1) and every other item to holderTag (2);
         * onCreateViewHolder throws for any other value.
         */
        override fun getItemViewType(position: Int): Int {
            if (items[position] is SpotEarnRecommend.Picture) {
                return picHolderTag
            }
            return holderTag
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                picHolderTag -> {
                    val binding =
                        LayoutEarnProductRecommendPicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    PicHolder(binding)
                }

                holderTag -> {
                    val binding =
                        LayoutEarnProductRecommendBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    Holder(binding)
                }

                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is PicHolder -> {
                    val binding = holder.binding
                    val item = items[position] as SpotEarnRecommend.Picture

                    val context = this@EarnRecommandView.context
                    Glide.with(context)
                        .load(item.imageLink)
                        .into(binding.pic)

                    val link = item.link
                    // Holders are reused, so the listener is cleared when there is no link;
                    // otherwise a listener left from an earlier banner would still fire.
                    if (link != null && link.isNotEmpty()) {
                        ViewUtils.onClick(binding.root) {
                            onPicClicked?.invoke(link)
                        }
                    } else {
                        binding.root.setOnClickListener(null)
                    }
                }

                is Holder -> {
                    val binding = holder.binding
                    val item = items[position] as SpotEarnRecommend.Product

                    val root = binding.root
                    with(binding) {
                        val context = root.context
                        val product = item.product
                        Glide.with(context)
                            .load(product.icon)
                            .placeholder(R.drawable.design_svg_currency_default_icon)
                            .into(ivIcon)
                        tvName.text = product.subscribeCurrencyName
                        tvApy.text = product.rateShow

                        // New-user products show the struck-through old rate when rateDelShow is
                        // present, along with the new-user tag. Other products show the product
                        // tag label instead, coloured by whether they are FlexiMax.
                        if (product.isNewUserProduct()) {
                            product.rateDelShow?.let {
                                tvApyDelete.visibility = View.VISIBLE
                                tvApyDelete.text = it
                                tvApyDelete.paintFlags = tvApyDelete.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } ?: run { tvApyDelete.visibility = View.GONE }

                            tvTagNewUser.visibility = View.VISIBLE
                            tvTagFlexiMax.visibility = View.GONE
                            // The minimum reads as quantity then currency name; for example,
                            // minQuantity 10 and name ABC give "10 ABC".
                            tvTip.text = context.getString(R.string.earn_min_subscriptio, """${product.minQuantity} ${product.subscribeCurrencyName}""")
                        } else {
                            tvApyDelete.visibility = View.GONE
                            tvTagFlexiMax.visibility = View.VISIBLE
                            tvTagFlexiMax.setTextColor(
                                if (product.isFlexiMaxProduct()) holder.highlightTextColor else holder.normalTextColor
                            )
                            tvTagFlexiMax.text = productTagLabel(context, product.productTag)

                            // FlexiMax is tested before isFlexible, so a FlexiMax product gets its
                            // own tip even if it is also flexible.
                            if (product.isFlexiMaxProduct()) {
                                tvTip.text = context.getString(R.string.flexi_max_product_tip)
                            } else if (product.isFlexible) {
                                tvTip.text = context.getString(R.string.earn_flexible_tip)
                            } else {
                                tvTip.text = context.getString(R.string.days, product.period)
                            }
                        }

                        // A tap passes the product to onItemclicked and then logs a click event
                        // with module position 1.
                        ViewUtils.onClick(root) {
                            onItemclicked?.invoke(product)
                            reportClick(1, product)
                        }
                    }
                }
            }
        }

        inner class Holder(val binding: LayoutEarnProductRecommendBigBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Both colours are resolved once per holder from theme attributes, each with a
             * fallback colour, and reused on every bind.
             */
            val normalTextColor: Int =
                binding.root.context.getThemeColor(R.attr.design_text600, R.color.design_gray600)
            val highlightTextColor: Int =
                binding.root.context.getThemeColor(R.attr.design_debtTextColor, R.color.design_OR950)
        }

        inner class PicHolder(val binding: LayoutEarnProductRecommendPicBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        const val defaultFlag = 0
        private const val initialPage = 0x000000
        private const val holderTag = 2
        private const val picHolderTag = 1
        /**
         * Exposure and click events send the same keys: module position as a string, currency name
         * as token, product tag as productType and period as term.
         */
        fun reportExposure(positionModule: Int, product: SpotEarnTopRateProduct) {
            DataAnalysis.trackEvent(
                "Earn_HomePage_ProductRecommend_Exposure",
                mapOf(
                    "module_position" to positionModule.toString(),
                    "token" to product.subscribeCurrencyName,
                    "productType" to product.productTag,
                    "term" to product.period
                )
            )
        }

        fun reportClick(positionModule: Int, product: SpotEarnTopRateProduct) {
            DataAnalysis.trackEvent(
                "Earn_HomePage_ProductRecommend_Click",
                mapOf(
                    "module_position" to positionModule.toString(),
                    "token" to product.subscribeCurrencyName,
                    "productType" to product.productTag,
                    "term" to product.period
                )
            )
        }
    }
}
