/*
 * Routes a click on a row in any of many deposit, withdrawal, OTC, futures and market lists to a
 * callback, through one View.OnClickListener class. The integer source picks a branch. Each branch
 * casts adapterValue and model to the pair of types it expects. It then hands the model, or a
 * field read from it, to a callback held by that adapter, dialog or view holder. After the branch
 * runs, the click is reported to the SensorsData auto-track helper.
 */
package app.click

import android.view.View
import com.velrivex.poloniex.domain.model.BlockChainAddressListBean
import com.velrivex.poloniex.domain.model.CTOrderBean
import com.velrivex.poloniex.domain.model.FollowerListBean
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.model.ShareProfitInfo
import com.velrivex.poloniex.domain.model.futurestrading.FuturesTraderProfit
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.main.deposit.adapter.DepositAddressBookAdapter
import com.obvator.poloniex.main.deposit.adapter.DepositCoinsListAdapter
import com.obvator.poloniex.main.deposit.adapter.DepositPopularAdapter
import com.obvator.poloniex.main.deposit.adapter.DepositSearchHistoryAdapter
import com.obvator.poloniex.main.deposit.adapter.DepositSelectNetworkAdapter
import com.obvator.poloniex.main.deposit.bean.DepositNetworkBean
import com.obvator.poloniex.main.deposit.list.DepositHistoryListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradeOpenOrderListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TradePositionsListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderCurrentFollowerListAdapter
import com.obvator.poloniex.main.futures.ralvovo.adatper.TraderProfitShareListAdapter
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import com.obvator.poloniex.main.futures.record.adapter.FuturePositionHistoryAdapter
import com.obvator.poloniex.main.futures.record.adapter.ValnoViaListAdapter
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.futures.slide.adapter.SlideFutureMarketsListAdapter
import com.obvator.poloniex.main.futures.trade.dialog.FuturesClosedPnlTipDialog
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomeMarketsListAdapter
import com.obvator.poloniex.main.markets.newtradesys.dapter.HomeNewCoinListAdapter
import com.obvator.poloniex.main.otc.features.adapter.AddPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.adapter.ModelFieldAdapter
import com.obvator.poloniex.main.otc.features.adapter.MyPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.adapter.SearchPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.bean.ModelFieldListItem
import com.obvator.poloniex.main.otc.home.adatper.OtcFiatAdapter
import com.obvator.poloniex.main.otc.home.adatper.OtcMerchantFilterAdapter
import com.obvator.poloniex.main.otc.home.adatper.OtcPayMethodFilterAdapter
import com.obvator.poloniex.main.otc.home.adatper.OtcSettingDialogAdapter
import com.obvator.poloniex.main.otc.home.bean.C2CMerchantFilterType
import com.obvator.poloniex.main.otc.home.bean.OtcSettingDialogBean
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType
import com.obvator.poloniex.main.otc.merchant.adapter.MerchantAdvertisementAdapter
import com.obvator.poloniex.main.otc.merchant.adapter.OtcMerchantAdapter
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalHistoryAdapter
import com.obvator.poloniex.main.withdrawal.v3.dialog.BlockchainItem
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalNetworkSelectionDialog
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainAdapter
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainBean
import com.obvator.poloniex.utils.CopyUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * All three values are fixed at construction, so one instance always serves the same branch and
 * the same item object. The source must agree with the runtime types of adapterValue and model.
 * The casts use as, so a mismatch throws ClassCastException inside onClick, and the tracking call
 * after the when is then never reached.
 */
class AdapterItemClickListener(private val source: Int, private val adapterValue: Any, private val model: Any) : View.OnClickListener {

    /**
     * The branches never read v. They take everything from the constructor values, and v is used
     * only for the tracking call at the end.
     */
    override fun onClick(v: View) {
        // No branch handles 13. That value, and every other unlisted one, falls to else, which
        // expects a HomeNewCoinListAdapter and a MarketBean.
        when (source) {
            // Each branch uses apply so the callbacks resolve on the cast holder as this, and let
            // so the cast model is it. The when discards the values both return.
            0 -> (adapterValue as DepositAddressBookAdapter).apply {
                (model as BlockChainAddressListBean).let {
                    clickAction.invoke(it)
                }
            }
            // The coin list passes the whole NewCurrency to coinItemClickListener. The popular and
            // search history lists use their own clickAction instead.
            1 -> (adapterValue as DepositCoinsListAdapter).apply {
                (model as NewCurrency).let {
                    coinItemClickListener.invoke(it)
                }
            }
            2 -> (adapterValue as DepositPopularAdapter).apply {
                (model as NewCurrency).let {
                    clickAction.invoke(it)
                }
            }
            3 -> (adapterValue as DepositSearchHistoryAdapter).apply {
                (model as String).let {
                    clickAction.invoke(it)
                }
            }
            4 -> (adapterValue as DepositSelectNetworkAdapter).apply {
                (model as DepositNetworkBean).let {
                    // Sends only the blockchain. selectionListener then gets the whole bean and is
                    // skipped when null.
                    clickAction.invoke(it.blockchain)
                    selectionListener?.invoke(it)
                }
            }
            // The withdrawal history rows here and the deposit history rows in branch 7 both pass
            // a String model straight to clickListener.
            5 -> (adapterValue as WithdrawalHistoryAdapter).apply {
                (model as String).let {
                    clickListener.invoke(it)
                }
            }
            // The selected blockchain reaches onItemSelected before the bottom sheet is dismissed,
            // so the callback runs while the dialog is still showing.
            6 -> (adapterValue as WithdrawalNetworkSelectionDialog).apply {
                (model as BlockchainItem).let {
                    onItemSelected.invoke(it.blockchain)
                    bottomSheet.dismiss()
                }
            }
            7 -> (adapterValue as DepositHistoryListAdapter).apply {
                (model as String).let {
                    clickListener.invoke(it)
                }
            }
            // Here the model is the row's view holder, not data. layoutPosition is read at click
            // time, so the index given to addPictureAction is the holder's position when tapped,
            // not one captured at bind.
            8 -> (adapterValue as AddPaymentMethodAdapter).apply {
                (model as AddPaymentMethodAdapter.QrcodeTypeViewHolder).let {
                    addPictureAction.invoke(it.layoutPosition)
                }
            }
            9 -> (adapterValue as ModelFieldAdapter).apply {
                (model as ModelFieldListItem).let {
                    // A null qrcode is passed on as an empty string, so qrcodeClickAction always
                    // gets a non-null String.
                    qrcodeClickAction.invoke(it.qrcode?:"")
                }
            }
            10 -> (adapterValue as MyPaymentMethodAdapter).apply {
                (model as OtcPaymentDetail).let {
                    clickAction.invoke(it)
                }
            }
            11 -> (adapterValue as SearchPaymentMethodAdapter).apply {
                (model as OtcPayMethod).let {
                    clickAction.invoke(it)
                }
            }
            12 -> (adapterValue as WithdrawDurationBlockchainAdapter).apply {
                (model as WithdrawDurationBlockchainBean).let {
                    clickAction.invoke(it)
                }
            }
            // userClickListener is nullable. When it is unset, the click does nothing here, but
            // the tracking after the when still runs.
            14 -> (adapterValue as FuturesCTPnlAdapter).apply {
                (model as FuturesTraderProfit).let {
                    userClickListener?.invoke(it.userId)
                }
            }
            15 -> (adapterValue as TradeOpenOrderListAdapter).apply {
                (model as CTOrderBean).let {
                    // A null order id becomes an empty string, so cancelAction can be called with
                    // "" and must handle it.
                    cancelAction.invoke(it.id?:"")
                }
            }
            16 -> (adapterValue as TradePositionsListAdapter).apply {
                (model as PositionEntity).let {
                    // onPositionSelected is optional. With no listener set, the chosen position is
                    // dropped.
                    onPositionSelected?.invoke(it)
                }
            }
            17 -> (adapterValue as TraderCurrentFollowerListAdapter).apply {
                (model as FollowerListBean).let {
                    removeFollowerAction.invoke(it)
                }
            }
            18 -> (adapterValue as TraderProfitShareListAdapter).apply {
                (model as ShareProfitInfo).let {
                    detailClickAction.invoke(it)
                }
            }
            19 -> (adapterValue as OtcFiatAdapter).apply {
                (model as OtcFiatBean).let {
                    clickAction.invoke(it)
                }
            }
            20 -> (adapterValue as OtcMerchantFilterAdapter).apply {
                (model as C2CMerchantFilterType).let {
                    clickAction.invoke(it)
                }
            }
            21 -> (adapterValue as OtcPayMethodFilterAdapter).apply {
                (model as PayMethodFilterType).let {
                    clickAction.invoke(it)
                }
            }
            22 -> (adapterValue as OtcSettingDialogAdapter).apply {
                (model as OtcSettingDialogBean).let {
                    clickAction.invoke(it)
                }
            }
            // adapterValue is a view holder here, not an adapter. Its itemView context builds a
            // FuturesClosedPnlTipDialog for the record, and that dialog's bottomSheetDialog is
            // shown straight away.
            23 -> (adapterValue as FuturePositionHistoryAdapter.ViewHolder).apply {
                (model as PositionHistoryRecord).let {
                    FuturesClosedPnlTipDialog(this.itemView.context, it).bottomSheetDialog.show()
                }
            }
            24 -> (adapterValue as ValnoViaListAdapter.ViewHolder).apply {
                (model as ValnoViaListItem).let {
                    // Copies the record's id with the item view's context.
                    CopyUtils.copyToClipboard(this.itemView.context, it.id)
                }
            }
            // This branch and branch 26 each call a nullable function property named viewModel
            // with the item. If it is null, nothing happens.
            25 -> (adapterValue as MerchantAdvertisementAdapter).apply {
                (model as AdvertisementDetail).let {
                    this.viewModel?.invoke(it)
                }
            }
            26 -> (adapterValue as OtcMerchantAdapter).apply {
                (model as OtcMerchant).let {
                    viewModel?.invoke(it)
                }
            }
            27 -> (adapterValue as SlideFutureMarketsListAdapter).apply {
                (model as FutureMarketBean).let {
                    clickAction.invoke(it)
                }
            }
            // This branch and the else branch both call onBeanClick without a null check. For
            // them, a click on a MarketBean row always reaches marketBeanClickListener.
            28 -> (adapterValue as HomeMarketsListAdapter).apply {
                (model as MarketBean).let {
                    marketBeanClickListener.onBeanClick(it)
                }
            }
            else -> (adapterValue as HomeNewCoinListAdapter).apply {
                (model as MarketBean).let {
                    marketBeanClickListener.onBeanClick(it)
                }
            }
        }
        // Reached after every branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
