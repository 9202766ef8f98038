/*
 * Maps an integer action code to a one-argument callback applied to Optionals, UI state objects,
 * socket entity lists and throwables. Each branch casts the argument to the type it expects, so
 * callers must pair the code with a matching value; anything else throws on the cast. Branches
 * check Optional presence, or return copies of UI state with some fields reset. Others open image,
 * video or convert history fragments, take the first element of a list, or log, print or toast a
 * throwable. Codes outside 0 to 28 print the throwable's stack trace.
 */
package com.obvator.poloniex.main.me

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.MessageChatBean
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.main.me.cs.ChatFragment
import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel
import com.obvator.poloniex.main.me.cs.NoteFragment
import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter
import com.obvator.poloniex.main.nts.convert.ConvertTrxFragment
import com.obvator.poloniex.main.nts.convert.ConvertTrxVM
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailViewModel
import com.obvator.poloniex.main.nts.markets.FuturesMarketOrderBooksViewModel
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import java.math.BigDecimal
import timber.log.Timber

class MeResultHandler(private val action: Int) : (Any?) -> Any? {

    /**
     * The controller argument is not stored. It only selects action 28, which shows a throwable's
     * message as a long toast.
     */
    constructor(
        controller: NTSMarketDetailController

    ) : this(
        action = 28

    )

    /**
     * p1 is typed Any? and cast in each branch, and every cast is to a non-null type, so a null
     * argument throws in every branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> {
                (p1 as Optional<*>).isPresent
            }

            // Actions 1 and 2 both return a copy of the message with uploadState 2 (upload failed). The bean passed
            // in is left as it was.
            1 -> {
                ChatFragment.Companion
                (p1 as MessageChatBean).copy(uploadState = 2)
            }

            2 -> {
                (p1 as MessageChatBean).copy(uploadState = 2)
            }

            3 -> {
                (p1 as CustomerServiceViewModel.UiState).copy(
                    isSocketConnected = false
                )
            }

            4 -> {
                (p1 as UploadPhotoAdapter.UploadItem).run {
                    NoteFragment.ZERO_INDEX
                    // 2: picture, 3: video
                    when (type) {
                        2 -> {
                            CommonController.addFragment?.invoke(
                                ImageUtils.newViewImageFragment(imgUrl, false)
                            )
                        }

                        3 -> {
                            videoUrl?.let {
                                CommonController.addFragment?.invoke(
                                    ImageUtils.newVideoFragment(it)
                                )
                            }
                        }
                    }
                }
                Unit
            }

            5 -> {
                (p1 as Optional<*>).isPresent
            }

            // Logs at info level instead of printing a stack trace like the else branch.
            6 -> Timber.i(p1 as Throwable)

            7 -> {
                (p1 as Int).run {


                    ConvertTrxFragment.DEFAULT_INDEX
                    CommonController.openFragment?.invoke(
                        CMActivityFragment.getFragment(
                            ActivityType.Spot,
                            DataType.SpotConvertHistory
                        )
                    )
                    true
                }
            }

            8 -> {
                (p1 as ConvertTrxVM.UiState).copy(
                    receivedAmount = BigDecimal.ZERO,
                    checkedCount = 0
                )
            }

            9 -> {
                (p1 as ConvertTrxVM.UiState).copy(
                    currencies = listOf(),
                    convertDisabled = true
                )
            }

            10 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    // Only the localized message is logged, and it may be null; the stack trace is
                    // not kept.
                    Timber.d(it.localizedMessage)
                }
            }

            11 -> {
                (p1 as VoidEntity).run {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Unit
                }
            }

            12 -> {
                (p1 as List<WsShowOrderBookEntity>).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    // first() throws NoSuchElementException on an empty list, so at least one
                    // entry is required; actions 19, 24 and 27 behave the same way.
                    it.first()
                }
            }

            13 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d("getWsAlgoOrder-->" + it.localizedMessage)
                }
            }

            14 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d("getWSOrder-->" + it.localizedMessage)
                }
            }

            15 -> {
                (p1 as List<*>).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    // Converts the whole list to its string form, for example a two-element list
                    // becomes "[a, b]".
                    it.toString()
                }
            }

            16 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d("getWSPositions-->" + it.localizedMessage)
                }
            }

            17 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    // Unlike the Timber branches, this prints the full stack trace to standard
                    // error.
                    it.printStackTrace()
                }
            }

            18 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    it.printStackTrace()
                }
            }

            19 -> {
                (p1 as List<FutureWsTradeBean>).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    it.first()
                }
            }

            20 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d(it.localizedMessage)
                }
            }

            21 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d(it.localizedMessage)
                }
            }

            22 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    it.printStackTrace()
                }
            }

            23 -> {
                (p1 as Throwable).let {
                    FuturesMarketDetailViewModel.DEFAULT_VALUE
                    Timber.d(it.localizedMessage)
                }
            }

            24 -> {
                (p1 as List<WsShowOrderBookEntity>).let {
                    FuturesMarketOrderBooksViewModel.DEFAULT_INDEX
                    it.first()
                }
            }

            25 -> {
                (p1 as Throwable).let {
                    FuturesMarketOrderBooksViewModel.DEFAULT_INDEX
                    Timber.d(it.localizedMessage)
                }
            }

            26 -> {
                (p1 as Throwable).let {
                    FuturesMarketOrderBooksViewModel.DEFAULT_INDEX
                    Timber.d(it.localizedMessage)
                }
            }

            27 -> {
                (p1 as List<WsShowOrderBookEntity>).let {
                    FuturesMarketOrderBooksViewModel.DEFAULT_INDEX
                    it.first()
                }
            }

            28 -> {
                (p1 as Throwable).let {
                    NTSMarketDetailController.DEFAULT_INDEX
                    // A throwable whose message is null shows nothing; otherwise the message goes
                    // through StringUtils.format and appears as a long toast.
                    it.message?.let { message ->
                        ToastUtils.showLong(StringUtils.format(message))
                    }
                }
                Unit
            }

            else -> {
                (p1 as Throwable).printStackTrace()
            }
        }
    }
}
