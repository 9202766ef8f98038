/*
 * Keeps the most recent upgrade status from the server in a process-wide singleton and decides
 * from it whether the feature is blocked. fetchUpgradeInfo requests the status asynchronously and
 * stores it in upgradeEntity, ignoring errors. handleUpgrade reads only that cached value, so
 * until a fetch succeeds it reports the feature as available and shows nothing. When given a
 * FragmentManager, it shows either a blocking notice that links to the news page or a one-time
 * announcement tracked by start time in SharedPreferences. Without a manager it only returns the
 * status.
 */
package com.cylabex.kumex.helper

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.cylabex.kumex.R
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.KuMexUpgradeEntity
import com.cylabex.resources.dialog.NoticeDialog
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.utils.ClickableColorSpan

object KuMEXUpgrade {

    /**
     * Holds the last successful response; each successful fetch replaces it, and a failed fetch
     * leaves it as it was.
     */
    private var upgradeEntity: KuMexUpgradeEntity? = null

    /**
     * Built from the default Retrofit instance the first time it is used.
     */
    private val kuMexApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

    @SuppressLint("CheckResult")
    fun fetchUpgradeInfo() {
        // The subscription is not kept, so the request cannot be cancelled; that is why the
        // CheckResult lint is suppressed.
        kuMexApi.getUpgradeInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    upgradeEntity = it
                }, {
                    // 忽略异常
                    it.printStackTrace()
                })
    }

    /**
     * 返回true表示KuMEX不可用，false表示可用
     */
    fun handleUpgrade(manager: FragmentManager? = null): Boolean {
        // With no cached response, the method skips this block and returns false.
        upgradeEntity?.let {
            manager?.let { fragmentManager ->
                if (!it.kumexEnable) {
                    // KuMEX不可用，弹窗提示并可跳转至公告页面
                    val dialog = NoticeDialog.newInstance().setTitleText(ActivityUtils.getTopActivity().getString(R.string.notice_prompt))
                    val view_news = ActivityUtils.getTopActivity().getString(R.string.view_news)
                    // The link word is formatted into the message so that indexOf can find its
                    // position below and make it clickable.
                    val system_upgrade = ActivityUtils.getTopActivity().getString(R.string.sysytem_upgrade, view_news)
                    val spannableString = SpannableString(system_upgrade)
                    // The span covers exactly the inserted link text; tapping it opens the news
                    // route and closes the dialog.
                    spannableString.setSpan(
                            ClickableColorSpan(R.color.primary, View.OnClickListener {
                                ServiceRouter.instance.build("AKuCoin/news").navigate()
                                dialog.dismiss()
                            }),
                            system_upgrade.indexOf(view_news),
                            system_upgrade.indexOf(view_news) + view_news.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    dialog.setSpannableContent(spannableString).setPositiveButton(R.string.i_already_know, null)
                            .showDialog(fragmentManager)
                } else {
                    // 有公告时以弹窗形式提示用户
                    it.notice?.let { notice ->
                        // 是否已展示过
                        val savedStart = SPUtils.getInstance().getLong("kumex_upgrade_notice_start", 0L)
                        // Example: with 100 saved and a notice start of 200, the dialog shows and
                        // 200 is saved, so the same notice is not shown again; a start of 100 or
                        // less is skipped. The default of 0 lets any positive start show the first
                        // time.
                        if (savedStart < notice.start) {
                            // 保存此次的开始时间，下次不会继续提示
                            SPUtils.getInstance().put("kumex_upgrade_notice_start", notice.start)
                            // 展示弹窗
                            NoticeDialog.newInstance().setTitleText(notice.title).setContent(notice.content)
                                    .setPositiveButton(R.string.i_already_know, null)
                                    .showDialog(fragmentManager)
                        }
                    }
                }
            }
            // This runs even without a manager, so every check that finds the feature blocked
            // triggers a new fetch, which may later clear the block.
            if (!it.kumexEnable) {
                // 提示过后，重新拉取最新的接口数据
                fetchUpgradeInfo()
            }
            // True means blocked, taken from the cached response as it stood when this check
            // began.
            return !it.kumexEnable
        }
        return false
    }
}
