/*
 * Adapts NewTradeSystemRemoteDataSource onto NewTradeSystemApi. Each method gets the API from
 * ntsApiFactory and shapes its own parameters into the request that API method expects: it
 * forwards them in order, reorders them, wraps them in a body object, joins lists into comma
 * strings or adds fixed values, then returns the observable. Before returning, most methods pass
 * it through ValueHelpers.composeRetry and some apply SchedulingTransformer with 0, 2 or 3.
 * createWithdrawal also adds subscribeOn(Schedulers.io()), while fetchRateHistory and
 * fetchTradeStats add nothing. The factory is the only state, no method calls another, and no call
 * order is required. Two methods build multipart bodies from a file path.
 */
package com.velrivex.poloniex.apipolo.newtradesystem

import com.velrivex.poloniex.apipolo.NewTradeSystemApiFactory
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.data.newtradesystem.datasource.NewTradeSystemRemoteDataSource
import com.velrivex.poloniex.domain.model.ActivityBody
import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.AutoSubscribeBody
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.CloseTicketRequestBody
import com.velrivex.poloniex.domain.model.CommonOrderBody
import com.velrivex.poloniex.domain.model.ConfirmCloseZeroPositionBody
import com.velrivex.poloniex.domain.model.ConvertTrxBody
import com.velrivex.poloniex.domain.model.CreateWithdrawalBody
import com.velrivex.poloniex.domain.model.CsTicketRequestBody
import com.velrivex.poloniex.domain.model.DeleteReminderRuleBody
import com.velrivex.poloniex.domain.model.DeleteSessionBody
import com.velrivex.poloniex.domain.model.DepositAddressBody
import com.velrivex.poloniex.domain.model.EvaluateTicketRequestBody
import com.velrivex.poloniex.domain.model.ExchangeBrilavoPointsBody
import com.velrivex.poloniex.domain.model.FileBean
import com.velrivex.poloniex.domain.model.HtxBindConfirmRequest
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxSkip2FaEnableRequest
import com.velrivex.poloniex.domain.model.LoginHistoryBody
import com.velrivex.poloniex.domain.model.RedeemFixedBody
import com.velrivex.poloniex.domain.model.RedeemFlexibleBody
import com.velrivex.poloniex.domain.model.ReminderCreateBody
import com.velrivex.poloniex.domain.model.SendMsgRequestBody
import com.velrivex.poloniex.domain.model.SetDefaultAddressBody
import com.velrivex.poloniex.domain.model.SetFeeModeRequestBody
import com.velrivex.poloniex.domain.model.SmartOrderBody
import com.velrivex.poloniex.domain.model.SortRulerBody
import com.velrivex.poloniex.domain.model.SpotEarnAutoSubscribeSwitchBody
import com.velrivex.poloniex.domain.model.WeldaNiaCreateBody
import com.velrivex.poloniex.domain.model.WeldaNiaWithdrawProfitBody
import com.velrivex.poloniex.domain.model.StopWeldaNiaBody
import com.velrivex.poloniex.domain.model.SubmitNoteRequestBody
import com.velrivex.poloniex.domain.model.SubscribeRequestBody
import com.velrivex.poloniex.domain.model.TransferBody
import com.velrivex.poloniex.domain.model.UpdateSocketMsgRequestBody
import com.velrivex.poloniex.domain.model.UploadTokenRequestBody
import com.velrivex.poloniex.domain.model.apis.address.AddressAddRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressDeleteRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressQueryRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressUpdateRequest
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.apis.address.UpdateVerifyAddressRequest
import com.velrivex.poloniex.domain.model.kyc.KycCardSubmitRequest
import com.velrivex.poloniex.domain.model.kyc.KycGetTicketRequest
import com.velrivex.poloniex.domain.model.kyc.KycLivingSubmitRequest
import com.velrivex.poloniex.domain.model.kyc.KycLivingTicketRequest
import com.velrivex.poloniex.domain.model.kyc.KycSupportCardRequest
import com.velrivex.poloniex.domain.model.messagecenter.ReadBody
import com.velrivex.poloniex.domain.model.messagecenter.RegisterTokenBody
import com.velrivex.poloniex.domain.model.news.ContentDeleteCommentRequest
import com.velrivex.poloniex.domain.model.news.ContentNavSaveRequest
import com.velrivex.poloniex.domain.model.news.ContentPraiseRequest
import com.velrivex.poloniex.domain.model.news.HomeNewsRequest
import com.velrivex.poloniex.domain.model.news.NavItem
import com.velrivex.poloniex.domain.model.news.NewsCommentBody
import com.velrivex.poloniex.domain.model.otc.MerchantBody
import com.velrivex.poloniex.domain.model.otc.OtcAddPaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcAppealBody
import com.velrivex.poloniex.domain.model.otc.OtcChatBody
import com.velrivex.poloniex.domain.model.otc.OtcConfirmOrder
import com.velrivex.poloniex.domain.model.otc.OtcCreateOrderBody
import com.velrivex.poloniex.domain.model.otc.OtcDeletePaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcFinishOrder
import com.velrivex.poloniex.domain.model.otc.OtcMessageRead
import com.velrivex.poloniex.domain.model.otc.OtcPayConfirm
import com.velrivex.poloniex.domain.model.otc.OtcPaymentMethodId
import com.velrivex.poloniex.domain.model.otc.OtcSetNickname
import com.velrivex.poloniex.domain.model.otc.OtcUpdatePaymentMethod
import com.velrivex.poloniex.domain.model.repository.address.AddressAddItem
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductType
import com.velrivex.poloniex.domain.model.weldania.UpdateGridBody
import com.velrivex.poloniex.domain.model.state.SubscribeStateBody
import com.velrivex.poloniex.domain.model.state.UnsubscribeStateBody
import com.velrivex.poloniex.domain.model.token.NextUnlockRequest
import com.velrivex.poloniex.domain.model.token.TokenUnlockListRequest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import app.rx2.ValueHelpers

/**
 * Implements NewTradeSystemRemoteDataSource as a thin layer over NewTradeSystemApi. Every method
 * asks ntsApiFactory.createApi for the API on each call, and this class holds no other state and
 * caches nothing. Most calls are wrapped with ValueHelpers.composeRetry and the tag
 * "compose(...)". A smaller set uses SchedulingTransformer with 0, 2 or 3 instead, and a few
 * return the API observable untouched. The request that runs is the API method each body calls, so
 * trace a request by the body rather than by the method name. Results are typed Observable<*>, so
 * callers cast to the element type they expect.
 */
class NewTradeSystemRemoteDataSourceImpl(@JvmField val ntsApiFactory: NewTradeSystemApiFactory) : NewTradeSystemRemoteDataSource {

    /**
     * Takes no input, so the request sent is the same on every call. Whatever composeRetry adds
     * applies to that fixed request, and nothing here keeps the result for later calls.
     */
    override fun fetchAccountSummary(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWebWalletDefaultProducts(), "compose(...)")
    }

    /**
     * Parameterless like fetchAccountSummary. A fresh API object is requested from the factory on
     * each call, so two calls produce two separate observables that share nothing here.
     */
    override fun fetchAssetList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getGlobalInfo(), "compose(...)")
    }

    /**
     * The caller's CancelOrderBody is forwarded as is to cancelSmartOrderById. cancelSpotOrder
     * takes the same body type but sends it to cancelCommonOrder, so choosing between the two
     * methods is what chooses the request.
     */
    override fun cancelOrder(cancelOrderBody: CancelOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().cancelSmartOrderById(cancelOrderBody), "compose(...)")
    }

    /**
     * The LinkedHashMap is forwarded untouched, so its insertion order reaches the API as built.
     * queryAssetRecords and queryPortfolio take the same map type for getTransferHistory and
     * getWithdrawalList.
     */
    override fun queryOrderHistory(map: LinkedHashMap<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getDepositList(map), "compose(...)")
    }

    /**
     * Parameters arrive as rating, ticketId, comment, but the body is built as ticketId, rating,
     * comment. Example: (5L, "t1", null) builds EvaluateTicketRequestBody("t1", 5L, null), so a
     * null comment goes into the body as null.
     */
    override fun queryLedgerRecords(rating: Long, ticketId: String, comment: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().evaluateCsTicket(EvaluateTicketRequestBody(
            ticketId,
            rating,
            comment
        )), "compose(...)")
    }

    /**
     * The symbol string is forwarded with no trimming or validation, so an empty symbol reaches
     * getGridAiParameter as empty.
     */
    override fun fetchCoinDetail(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getGridAiParameter(symbol), "compose(...)")
    }

    /**
     * The seven values reach getGridPerOrderAmount in the order they arrive. minPrice, maxPrice
     * and both investment amounts are all Strings, so swapping any two still compiles and only
     * shows up in the server's answer.
     */
    override fun queryTradeRecords(
        symbol: String,
        gridCount: Int,
        gridType: Int,
        minPrice: String,
        maxPrice: String,
        baseInvestmentAmount: String,
        quoteInvestmentAmount: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(
            ntsApiFactory.createApi<NewTradeSystemApi>().getGridPerOrderAmount(symbol, gridCount, gridType, minPrice, maxPrice, baseInvestmentAmount, quoteInvestmentAmount),
            "compose(...)"
        )
    }

    /**
     * The Int type goes straight to getOtcFollowedMerchants; no range is checked here, so any
     * value, including zero or a negative one, is sent.
     */
    override fun fetchBanner(type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcFollowedMerchants(type), "compose(...)")
    }

    /**
     * The single commentId is carried inside a ContentDeleteCommentRequest rather than passed as a
     * bare argument, so the API receives a body object.
     */
    override fun fetchNetworkInfo(commentId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().deleteContentComment(
            ContentDeleteCommentRequest(commentId)
        ), "compose(...)")
    }

    /**
     * The Boolean becomes the only field of SpotEarnAutoSubscribeSwitchBody. fetchBannerList is
     * the method that calls getAutoSubscribeSwitch, so writing and reading this switch go through
     * two differently named methods.
     */
    override fun updateSettingSwitch(enabled: Boolean): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().setAutoSubscribeSwitch(
            SpotEarnAutoSubscribeSwitchBody(
            enabled
        )), "compose(...)")
    }

    /**
     * OtcPaymentMethodId is also taken by fetchPaymentMethodOptions, which sends it to
     * disableOtcPaymentMethod. The same body type reaches enableOtcPaymentMethod here and
     * disableOtcPaymentMethod there.
     */
    override fun fetchPaymentMethodDetail(body: OtcPaymentMethodId): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().enableOtcPaymentMethod(body), "compose(...)")
    }

    /**
     * ruleType is forwarded on its own. fetchNotifications reaches getCustomReminderRule with a
     * page and a symbol instead.
     */
    override fun fetchOtcOrderCount(ruleType: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCustomReminderRuleList(ruleType), "compose(...)")
    }

    override fun fetchKycStatus(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMessageCategoryList(), "compose(...)")
    }

    /**
     * msgType is the only field put into UpdateSocketMsgRequestBody; no other socket message data
     * is sent from here.
     */
    override fun fetchOtcOrderDetail(msgType: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().updateSocketMessage(
            UpdateSocketMsgRequestBody(msgType)
        ), "compose(...)")
    }

    /**
     * Reorders the arguments: the API gets a leading null, then address, currency and blockchain,
     * so currency and address swap places relative to this method. Example: ("BTC", "a1", "c1")
     * calls getWithdrawalFees(null, "a1", "BTC", "c1").
     */
    override fun verifyEmailCode(currency: String, address: String, blockchain: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalFees(null, address, currency, blockchain), "compose(...)")
    }

    override fun fetchPairInfo(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSymbolSupport(symbol), "compose(...)")
    }

    /**
     * The CommonOrderBody passes through unchanged. placeSmartOrder is the sibling that sends a
     * SmartOrderBody to createSmartOrder.
     */
    override fun placeCommonOrder(commonOrderBody: CommonOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().placeCommonOrder(commonOrderBody), "compose(...)")
    }

    override fun fetchFeeRates(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoCommonProjects(), "compose(...)")
    }

    /**
     * The id String becomes the whole StopWeldaNiaBody; no other field is set from here.
     */
    override fun fetchDepositHistory(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().stopWeldaNia(
            StopWeldaNiaBody(id)
        ), "compose(...)")
    }

    override fun queryCandlesticks(
        tokenName: String?, blockchainContract: String?, walletAddress: String?, startTime: Int?, endTime: Int?, tradingAccountType: Long?
    ): Observable<*> {
        // All six values may be null and go into NextUnlockRequest in parameter order. No defaults
        // are filled in here, so a null startTime or endTime reaches the body as null.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNextTokenUnlocks(
            NextUnlockRequest(
                tokenName, blockchainContract, walletAddress,
                startTime, endTime, tradingAccountType
            )
        ), "compose(...)")
    }

    /**
     * topicId and page are required, while pageSize, type and startTime may be null; all five are
     * forwarded to getNewsCommentList in the same order.
     */
    override fun queryOpenOrders(topicId: String, page: Int, pageSize: Int?, type: String?, startTime: Long?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsCommentList(topicId, page, pageSize, type, startTime), "compose(...)")
    }

    /**
     * This map has non-null values. submitSettings, updateUserPreferences and updateProfile accept
     * Map<String, String?>, so only those let a null value through to their requests.
     */
    override fun submitFormData(map: Map<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSpotBorrowingHistory(map), "compose(...)")
    }

    /**
     * type and uid pass to getOtcAdvertisementList in parameter order, with no transformation.
     */
    override fun fetchBillDetail(type: Int, uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcAdvertisementList(type, uid), "compose(...)")
    }

    /**
     * The body is built as (id, type), reversed from the parameter order (type, id). Example:
     * fetchSubAccount(1, 42L) builds ConfirmCloseZeroPositionBody(42L, 1).
     */
    override fun fetchSubAccount(type: Int, id: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().confirmParityPosition(
            ConfirmCloseZeroPositionBody(id, type)
        ), "compose(...)")
    }

    /**
     * The four flags are fixed to true, so callers cannot vary them. fetchTimeZones sends the same
     * four trues to getNewCurrencyList.
     */
    override fun fetchCurrencyList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCurrencyList(
            true, true, true, true
        ), "compose(...)")
    }

    override fun fetchUserProfile(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFuturesZeroPositionProfit(), "compose(...)")
    }

    /**
     * Both paging values are nullable and forwarded as they are, so a null page reaches
     * getAirdropCalendarOverview as null rather than as a default number.
     */
    override fun queryPageList(page: Int?, pageSize: Int?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getAirdropCalendarOverview(page, pageSize), "compose(...)")
    }

    /**
     * OtcAddPaymentMethod goes through unchanged. updatePaymentMethod and deletePaymentMethod
     * handle the other payment-method changes with their own body types.
     */
    override fun addPaymentMethod(body: OtcAddPaymentMethod): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().addOtcPaymentMethod(body), "compose(...)")
    }

    /**
     * The token is wrapped in RegisterTokenBody. fetchAddressDetail wraps the same type for
     * registerAppToken, so the two methods differ only in which request they call.
     */
    override fun fetchAddressList(token: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().registerNotificationToken(
            RegisterTokenBody(token)
        ), "compose(...)")
    }

    /**
     * page moves to the end: UnsubscribeStateBody(currencyName, content, page). Example: (2,
     * "BTC", null) builds ("BTC", null, 2).
     */
    override fun fetchWithdrawRecords(page: Int, currencyName: String, content: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().unsubscribeCurrencyState(
            UnsubscribeStateBody(currencyName, content, page)
        ), "compose(...)")
    }

    /**
     * No input, so each call sends the same getOtcMaximumCancelCount request.
     */
    override fun fetchSecuritySettings(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcMaximumCancelCount(), "compose(...)")
    }

    override fun fetchApiKeys(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getActiveSessions(), "compose(...)")
    }

    /**
     * The OtcPayConfirm body is sent as is through composeRetry; finishOtcOrder follows the same
     * pass-through pattern with OtcFinishOrder.
     */
    override fun confirmOtcPayment(body: OtcPayConfirm): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().confirmOtcPayment(body), "compose(...)")
    }

    /**
     * Mirrors fetchWithdrawRecords, but the subscribe body also carries channelSetting before
     * page. Example: ("BTC", null, [1, 2], 3) builds SubscribeStateBody("BTC", null, [1, 2], 3).
     * An empty channelSetting list is sent as empty.
     */
    override fun queryDepositList(
        currencyName: String, content: String?, channelSetting: List<Int>, page: Int
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().subscribeCurrencyState(
            SubscribeStateBody(
                currencyName, content,
                channelSetting, page
            )
        ), "compose(...)")
    }

    /**
     * Builds a multipart upload from two text parts and one file part for uploadKycFile. It skips
     * composeRetry and applies only SchedulingTransformer(2).
     */
    override fun fetchLoginRecords(page: Int, ticket: String, filePath: String): Observable<*> {
        // toMediaTypeOrNull parses "multipart/form-data" and gives null rather than throwing if
        // the string cannot be parsed, so the part is still created either way.
        val requestFile1 = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            ticket
        )
        // page is sent as its decimal text under the key "fileType"; for example, page 3 becomes
        // the text "3".
        val biz = page.toString()
        val requestFile2 = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            biz
        )
        // The map keys become the form field names, so the server receives ticket and fileType as
        // named text fields next to the file part.
        val map = mapOf("ticket" to requestFile1, "fileType" to requestFile2)

        // File only wraps the path. OkHttp reads the file when the request body is written, not
        // here, so a missing file is not detected in this method.
        val file = File(filePath)
        val requestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The part is named "file" and carries the file's own name; for example, a path ending in
        // /docs/id.jpg gives the filename id.jpg.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return ntsApiFactory.createApi<NewTradeSystemApi>().uploadKycFile(map, part)
            .compose(SchedulingTransformer(2))
    }

    override fun fetchMarketList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoUserBoard(), "compose(...)")
    }

    /**
     * type and userId are forwarded in order to getMyGiftStep with no checks.
     */
    override fun fetchInterestRecords(type: Int, userId: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMyGiftStep(type, userId), "compose(...)")
    }

    override fun fetchWalletBalance(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getConvertCurrencyList(), "compose(...)")
    }

    override fun fetchTransferHistory(uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().blockOtcMerchant(MerchantBody(uid)), "compose(...)")
    }

    /**
     * plateId goes first, then page, then a fixed 20. fetchCouponList uses the same three-argument
     * shape for getNewsFlashByPlate.
     */
    override fun fetchRewardDetail(page: Long, plateId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getArticlesByPlate(plateId, page, 20), "compose(...)")
    }

    override fun fetchReferralInfo(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCurrencyMarketCapRank(), "compose(...)")
    }

    /**
     * Values may be null here. The map is handed to getSpotRepaymentHistory without filtering, so
     * null entries are not stripped in this method.
     */
    override fun submitSettings(map: Map<String, String?>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSpotRepaymentHistory(map), "compose(...)")
    }

    override fun deletePaymentMethod(body: OtcDeletePaymentMethod): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().deleteOtcPaymentMethod(body), "compose(...)")
    }

    /**
     * Sends categories, page, type and then a fixed 20. queryRewards uses the same trailing 20 but
     * puts fromId where type is here.
     */
    override fun fetchBatchQuotes(categories: List<String>, page: Int, type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPlatformMessages(categories, page, type, 20), "compose(...)")
    }

    /**
     * KycLivingTicketRequest is built as (token, type), reversed from the parameters, and the
     * result skips composeRetry, with only SchedulingTransformer(2) added.
     */
    override fun fetchPositionList(type: Int, token: String): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getKycLivingTicket(
            KycLivingTicketRequest(token, type)
        ).compose(SchedulingTransformer(2))
    }

    override fun fetchTradeFee(address: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMatchingBlockchains(address), "compose(...)")
    }

    /**
     * confirmHtxBind and verifyHtxBind take the same HtxBindConfirmRequest. This one calls
     * confirmHtxBinding and verifyHtxBind calls bindHtxAccount, so the method chosen decides the
     * request.
     */
    override fun confirmHtxBind(request: HtxBindConfirmRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().confirmHtxBinding(request), "compose(...)")
    }

    override fun updatePaymentMethod(body: OtcUpdatePaymentMethod): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().updateOtcPaymentMethod(body), "compose(...)")
    }

    override fun fetchCouponList(page: Long, plateId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsFlashByPlate(plateId, page, 20), "compose(...)")
    }

    /**
     * The Long type becomes the only field of ActivityBody, sent to createFuturesZeroPosition.
     */
    override fun fetchRedPacketDetail(type: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createFuturesZeroPosition(ActivityBody(
            type
        )), "compose(...)")
    }

    /**
     * withdrawalRequestId is passed as a plain argument, not wrapped in a body.
     */
    override fun fetchTickerInfo(withdrawalRequestId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().shareWithdrawal(withdrawalRequestId), "compose(...)")
    }

    /**
     * Unlike the earlier methods, this one adds no composeRetry; only SchedulingTransformer(2) is
     * applied to the getAutoSubscribeSetting observable.
     */
    override fun fetchOrderBook(productId: String): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getAutoSubscribeSetting(productId)
            .compose(SchedulingTransformer(2))
    }

    override fun fetchUserLevel(id: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getGoParityPosition(id), "compose(...)")
    }

    /**
     * imageList is joined with commas and no spaces. Example: ["a.png", "b.png"] becomes
     * "a.png,b.png", an empty list becomes "" and null stays null. The other five values keep
     * their order in NewsCommentBody.
     */
    override fun queryFundFlow(
        topicId: String, page: Int, content: String, platformType: String?, parentCommentId: String?, imageList: List<String>?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().saveNewsComment(NewsCommentBody(
            topicId, page, content,
            platformType, parentCommentId, imageList?.joinToString(",")
        )), "compose(...)")
    }

    /**
     * Four methods build MerchantBody(uid): this one for followOtcMerchant, fetchOrderStatus for
     * unfollowOtcMerchant, fetchTransferHistory for blockOtcMerchant and fetchTradeLimit for
     * unblockOtcMerchant. Only the method called selects the action.
     */
    override fun fetchNetworkFee(uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().followOtcMerchant(MerchantBody(uid)), "compose(...)")
    }

    override fun fetchAnnouncements(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFuturesZeroInfo(), "compose(...)")
    }

    override fun fetchBannerList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getAutoSubscribeSwitch(), "compose(...)")
    }

    override fun fetchLeverageConfig(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getConvertConfig(), "compose(...)")
    }

    /**
     * Uses SchedulingTransformer(0); fetchOrderCount calls the same getTransferBalances through composeRetry.
     */
    override fun fetchStakingDetail(currency: String): Observable<*> {
        // Errors and values from getTransferBalances reach the caller with only
        // SchedulingTransformer(0) applied.
        return ntsApiFactory.createApi<NewTradeSystemApi>().getTransferBalances(currency)
            .compose(SchedulingTransformer(0))
    }

    /**
     * OtcAppealBody receives orderId, imageUrls, reasonCode, page and pageSize in order. imageUrls
     * stays a list here, unlike queryFundFlow, which joins its images into one string.
     */
    override fun queryStakingOrders(
        orderId: String,
        imageUrls: List<String>?,
        reasonCode: String?,
        page: Int,
        pageSize: Int?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createOtcAppeal(OtcAppealBody(
            orderId, imageUrls, reasonCode,
            page, pageSize
        )), "compose(...)")
    }

    /**
     * All six filters are nullable, including the SpotEarnProductType. They go to
     * getEarnInterestList in order, with no cursor or direction, which the eight-filter siblings
     * do take.
     */
    override fun subscribeSpotEarn(
        currency: String?,
        type: SpotEarnProductType?,
        status: String?,
        startTime: String?,
        endTime: String?,
        limit: Int?
    ): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getEarnInterestList(currency, type, status, startTime, endTime, limit)
            .compose(SchedulingTransformer(2))
    }

    /**
     * The AddressVerifiedRequest is forwarded as is; updateVerifyAddress handles the related
     * verifyWithdrawalAddress call.
     */
    override fun verifyAddress(item: AddressVerifiedRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().checkWithdrawalAddressVerified(item), "compose(...)")
    }

    override fun fetchDeviceList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcPaymentMethods(), "compose(...)")
    }

    /**
     * Takes no input and sends a fixed 1 to getEvmBlockchainSeries, so callers cannot choose
     * another value.
     */
    override fun fetchAuthStatus(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getEvmBlockchainSeries(1), "compose(...)")
    }

    override fun fetchNoticeSettings(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSpotCurrencyList(), "compose(...)")
    }

    override fun fetchMarketDepth(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWeldaNiaMaxWithdrawal(
            id
        ), "compose(...)")
    }

    override fun fetchSupportedChains(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCurrencyStatusList(), "compose(...)")
    }

    override fun fetchSymbolInfo(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSymbolByName(symbol), "compose(...)")
    }

    /**
     * The only argument to getIpPopupConfig is a fixed null.
     */
    override fun fetchTradingRules(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getIpPopupConfig(null), "compose(...)")
    }

    override fun queryAssetRecords(map: LinkedHashMap<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTransferHistory(map), "compose(...)")
    }

    override fun fetchOrderDetail(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCurrencyDetailInfo(currencyName), "compose(...)")
    }

    override fun fetchTradeDetail(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSymbolHistoryRate(symbol), "compose(...)")
    }

    /**
     * Parameterless, with no composeRetry; SchedulingTransformer(2) is the only operator added.
     */
    override fun fetchOpenPositions(): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getKycAuthStatus().compose(SchedulingTransformer(2))
    }

    override fun fetchOrderStatus(uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().unfollowOtcMerchant(MerchantBody(uid)), "compose(...)")
    }

    /**
     * Same RegisterTokenBody as fetchAddressList, but sent to registerAppToken.
     */
    override fun fetchAddressDetail(token: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().registerAppToken(
            RegisterTokenBody(token)
        ), "compose(...)")
    }

    override fun fetchPreferences(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getIndexEarnProducts(), "compose(...)")
    }

    override fun cancelSpotOrder(cancelOrderBody: CancelOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().cancelCommonOrder(cancelOrderBody), "compose(...)")
    }

    /**
     * The nullable-valued map is forwarded untouched to getAllOrderTrades.
     */
    override fun updateUserPreferences(map: Map<String, String?>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getAllOrderTrades(map), "compose(...)")
    }

    override fun queryLoginHistory(body: LoginHistoryBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getLoginHistory(body), "compose(...)")
    }

    /**
     * KycGetTicketRequest gets a null first field, a fixed auth step, then authItem, page and
     * pageSize. The result skips composeRetry.
     */
    override fun queryTransactions(authItem: String, page: Int?, pageSize: Int?
    ): Observable<*> {
        // The auth step is always "C3" here
        return ntsApiFactory.createApi<NewTradeSystemApi>().getKycTicket(
            KycGetTicketRequest(null, "C3", authItem, page, pageSize)
        ).compose(SchedulingTransformer(2))
    }

    override fun fetchAccountBalances(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().checkTicketSeatsExistence(), "compose(...)")
    }

    override fun queryFilteredOrders(map: Map<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSmartOrderHistory(map), "compose(...)")
    }

    /**
     * id and limit may be null and are forwarded with type to getFuturesZeroPositions in parameter
     * order.
     */
    override fun fetchSmartOrders(type: Int, id: Long?, limit: Int?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFuturesZeroPositions(type, id, limit), "compose(...)")
    }

    /**
     * TransferBody keeps the parameter order, and withdrawAll is a required Boolean. This path
     * adds SchedulingTransformer(0) instead of composeRetry, the same treatment as
     * fetchStakingDetail.
     */
    override fun queryMarginHistory(
        currency: String, amount: String, fromAccount: String, toAccount: String, withdrawAll: Boolean
    ): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().transferAsset(
            TransferBody(currency, amount, fromAccount, toAccount, withdrawAll)
        ).compose(SchedulingTransformer(0))
    }

    /**
     * Uses the named argument countryId, so any other fields of KycSupportCardRequest keep their
     * constructor defaults.
     */
    override fun fetchTaxReport(type: Int): Observable<*> {
        // type is the country code, passed as countryId and forwarded unchanged. Uses
        // SchedulingTransformer(2).
        return ntsApiFactory.createApi<NewTradeSystemApi>().getSupportedKycCards(
            KycSupportCardRequest(countryId = type)
        ).compose(SchedulingTransformer(2))
    }

    override fun queryCurrency(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().queryCurrency(currencyName), "compose(...)")
    }

    override fun fetchLendingRates(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcUserInfo(), "compose(...)")
    }

    override fun fetchCreditLimit(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSuperCardInfo(), "compose(...)")
    }

    /**
     * The list is joined with commas and a fixed "Active" goes with it. Example: ["A", "B"] sends
     * "A,B", and an empty list sends "".
     */
    override fun fetchTickersBatch(rewardType: List<String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getRewardList(rewardType.joinToString(separator = ","), "Active"), "compose(...)")
    }

    /**
     * page, id and a fixed 20 are passed to getArticleList in that order.
     */
    override fun fetchPayoutRecords(page: Int, id: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getArticleList(page, id, 20), "compose(...)")
    }

    override fun fetchCoinInfo(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPublicCurrencyStateReason(currencyName), "compose(...)")
    }

    override fun updateBrilavoConfig(body: BrilavoCoinConfigBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().saveBrilavoCoinConfig(
            body
        ), "compose(...)")
    }

    override fun fetchBrilavoStatus(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcChatMessages(orderId), "compose(...)")
    }

    /**
     * AutoSubscribeBody is built as (flag, productId), reversed from the parameters. Only
     * SchedulingTransformer(2) is added, the same as fetchOrderBook, which reads the setting for a
     * productId.
     */
    override fun updateFavoriteFlag(productId: String, flag: Boolean): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().setAutoSubscribe(AutoSubscribeBody(flag, productId))
            .compose(SchedulingTransformer(2))
    }

    /**
     * The IntArray goes into ConvertTrxBody as its only field; an empty array is sent as an empty
     * array.
     */
    override fun fetchByIds(currencyIds: IntArray): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().convertTrx(ConvertTrxBody(currencyIds)), "compose(...)")
    }

    /**
     * removeFavorite pairs with addFavorite and topFavorite below; all three take a bare symbol
     * and go through composeRetry.
     */
    override fun fetchChartData(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().removeFavorite(symbol), "compose(...)")
    }

    override fun fetchNotifications(page: Int, symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCustomReminderRule(page, symbol), "compose(...)")
    }

    override fun verifyHtxBind(request: HtxBindConfirmRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().bindHtxAccount(request), "compose(...)")
    }

    /**
     * The id list becomes DeleteReminderRuleBody. fetchBatchDetails builds AddressDeleteRequest
     * from a List<Int> in the same way.
     */
    override fun fetchWatchlistItems(priceIds: List<Int>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().deleteReminderRule(DeleteReminderRuleBody(
            priceIds
        )), "compose(...)")
    }

    /**
     * KycCardSubmitRequest is built as (ticket, page, type, positive, reverse), so type moves
     * ahead of the two Strings. reverse may be null, and only SchedulingTransformer(2) is added.
     */
    override fun queryEarnRecords(
        page: Int, ticket: String, positive: String, reverse: String?, type: Int
    ): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().submitKycCard(KycCardSubmitRequest(
            ticket, page, type, positive, reverse
        )).compose(SchedulingTransformer(2))
    }

    /**
     * All three values may be null and are forwarded to getBrilavoPointRecords;
     * queryWithdrawRecords uses the same shape but requires the project id.
     */
    override fun fetchTradeHistory(projectId: String?, page: Int?, pageSize: Int?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoPointRecords(projectId, page, pageSize), "compose(...)")
    }

    override fun fetchSpreadData(requestId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalDetail(requestId), "compose(...)")
    }

    override fun fetchTradingAccounts(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalFeeMode(), "compose(...)")
    }

    /**
     * name is wrapped in OtcSetNickname. fetchWebsocketToken is the method that calls
     * checkOtcNickname.
     */
    override fun fetchMarkPrice(name: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().setOtcNickname(OtcSetNickname(name)), "compose(...)")
    }

    override fun fetchIndexPrice(ticketId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().closeCsTicketSession(
            CloseTicketRequestBody(ticketId)
        ), "compose(...)")
    }

    /**
     * A null symbol is passed through to getOpenSpotGrids unchanged.
     */
    override fun fetchOpenOrdersBySymbol(symbol: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOpenSpotGrids(symbol), "compose(...)")
    }

    override fun fetchServerTime(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSupportedProductTags(), "compose(...)")
    }

    /**
     * Returns the API observable untouched, with no composeRetry and no SchedulingTransformer.
     * Threading and error handling depend only on the API layer and on the caller.
     */
    override fun fetchRateHistory(quote: String, base: String): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getSpotAccountBalance(quote, base)
    }

    /**
     * ReminderCreateBody receives the seven parameters in order plus a trailing null as its eighth
     * field; alertValue may also be null.
     */
    override fun queryOtcAds(page: Int, symbol: String, price: String, direction: Int, baseCurrencyId: Int, alertCurrencyId: Int, alertValue: Int?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().saveReminderRule(ReminderCreateBody(
            page, symbol, price,
            direction, baseCurrencyId, alertCurrencyId, alertValue, null
        )), "compose(...)")
    }

    override fun fetchMinWithdraw(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPublicSymbolByName(symbol), "compose(...)")
    }

    override fun fetchPaymentMethods(page: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBlockedOtcMerchants(page), "compose(...)")
    }

    override fun fetchPaymentMethodOptions(body: OtcPaymentMethodId): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().disableOtcPaymentMethod(body), "compose(...)")
    }

    override fun fetchCountryList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPlateList(), "compose(...)")
    }

    override fun fetchSecurityQuestions(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSpotFeeRateInfo(), "compose(...)")
    }

    /**
     * A fixed 2000 goes first, then the list joined with commas. Example: ["a", "b"] sends (2000,
     * "a,b"), and a null list sends (2000, null).
     */
    override fun fetchMultiAssetPrices(list: List<String>?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSmartOrders(2000, list?.joinToString(",")), "compose(...)")
    }

    override fun queryWithdrawRecords(
        brilavoProjectId: String, page: Int?, pageSize: Int?
    ): Observable<*> {
        // brilavoProjectId is required, and page and pageSize may be null.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoExchangeRecords(brilavoProjectId, page, pageSize), "compose(...)")
    }

    override fun fetchDepositAddress(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcEarnProductsByCurrency(currencyName), "compose(...)")
    }

    /**
     * type may be null and is forwarded unchanged.
     */
    override fun fetchUnreadCount(type: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCertikSocialMedia(type), "compose(...)")
    }

    /**
     * OtcChatBody(orderId, content) is shared with fetchSpotBalance. This one calls
     * sendOtcImageMessage, that one sendOtcTextMessage.
     */
    override fun fetchPriceChange(orderId: String, content: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().sendOtcImageMessage(OtcChatBody(orderId, content)), "compose(...)")
    }

    /**
     * Passes an empty string as the only argument; fetchRecentTrades passes the same to
     * getPublicSymbolList.
     */
    override fun fetchFeatureFlags(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSymbolListByState(""), "compose(...)")
    }

    override fun fetchCandleInfo(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsDetail(id), "compose(...)")
    }

    override fun fetchRiskLimit(blockchain: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getDepositAddressList(blockchain), "compose(...)")
    }

    override fun fetchMarginStatus(type: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWeldaNiaHistory(type), "compose(...)")
    }

    /**
     * DepositAddressBody is built here from currency and blockchain. createDepositAddress takes a
     * ready body and sends it to createCurrentDepositAddress instead.
     */
    override fun fetchLiquidations(currency: String, blockchain: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createDepositAddress(
            DepositAddressBody(
            currency, blockchain
        )), "compose(...)")
    }

    /**
     * The order changes to categories, page, fromId, then a fixed 20. Example: (1, "x", ["c"])
     * calls getMessageList(["c"], 1, "x", 20).
     */
    override fun queryRewards(page: Int, fromId: String, categories: List<String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMessageList(categories, page, fromId, 20), "compose(...)")
    }

    /**
     * Same getTransferBalances request as fetchStakingDetail, but here through composeRetry rather
     * than SchedulingTransformer(0).
     */
    override fun fetchOrderCount(currency: String): Observable<*> {
        // The balances come out of the response's data, as the repository reads them.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTransferBalances(currency), "compose(...)")
    }

    override fun fetchBalanceSnapshot(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOrderTrades(orderId), "compose(...)")
    }

    override fun fetchVipLevel(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getHomeIndexProducts(), "compose(...)")
    }

    /**
     * UpdateGridBody keeps the parameter order. The four optional values may be null, and null
     * fields are sent as null.
     */
    override fun submitRiskAssessment(id: String, stopLossPrice: String?, takeProfitPrice: String?, investmentAmount: String?, gridPriceGradient: Boolean?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().updateWeldaNia(
            UpdateGridBody(id, stopLossPrice, takeProfitPrice, investmentAmount, gridPriceGradient)
        ), "compose(...)")
    }

    override fun fetchSystemStatus(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getServerTimestamp(), "compose(...)")
    }

    /**
     * symbol goes before page and a fixed 20 is appended: (3L, "ETH") calls
     * getArticlesByCoin("ETH", 3L, 20).
     */
    override fun fetchSpotOrder(page: Long, symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getArticlesByCoin(symbol, page, 20), "compose(...)")
    }

    override fun fetchMarketSummary(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWalletCurrencyStateReason(currencyName), "compose(...)")
    }

    override fun fetchSymbolList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoUserPointsOverview(), "compose(...)")
    }

    override fun fetchUserAgreement(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoUserProjectSettings(), "compose(...)")
    }

    /**
     * ids become AddressDeleteRequest. An empty list is still sent; nothing here skips the
     * request.
     */
    override fun fetchBatchDetails(ids: List<Int>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().deleteWithdrawalAddress(
            AddressDeleteRequest(
            ids
        )), "compose(...)")
    }

    override fun fetchRecentTrades(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPublicSymbolList(""), "compose(...)")
    }

    override fun addFavorite(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().addFavorite(symbol), "compose(...)")
    }

    override fun fetchHotSymbols(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSymbolZones(), "compose(...)")
    }

    /**
     * The thirteen values reach getOtcAdvertisements in parameter order. The first four are
     * required and the nine filters may be null and go through as null.
     */
    override fun placeOrderWithOptions(
        type: Int,
        coinId: String,
        tradeType: String,
        quoteAssetId: String,
        paymentMethod: String?,
        followSPay: Boolean?,
        nickName: Boolean?,
        followMerchant: Boolean?,
        onlyOnlineMer: Boolean?,
        moreCoupleForFiat: Boolean?,
        token: String?,
        coinChoose: String?,
        noPayMethod: Boolean?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcAdvertisements(
            type, coinId, tradeType, quoteAssetId,
            paymentMethod, followSPay, nickName, followMerchant,
            onlyOnlineMer, moreCoupleForFiat, token, coinChoose,
            noPayMethod
        ), "compose(...)")
    }

    override fun updateProfile(map: Map<String, String?>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSpotInterestHistory(map), "compose(...)")
    }

    /**
     * Same OtcChatBody as fetchPriceChange, sent to sendOtcTextMessage.
     */
    override fun fetchSpotBalance(orderId: String, content: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().sendOtcTextMessage(OtcChatBody(orderId, content)), "compose(...)")
    }

    override fun createDepositAddress(body: DepositAddressBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createCurrentDepositAddress(body), "compose(...)")
    }

    /**
     * AddressQueryRequest.fromItem converts the item before sending. addAddress and updateAddress
     * use the same item-to-request conversion with their own request types.
     */
    override fun queryAddressBook(item: AddressQueryItem): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalAddresses(
            AddressQueryRequest.fromItem(
                item
            )
        ), "compose(...)")
    }

    override fun fetchEarnProducts(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getExchangeRates(), "compose(...)")
    }

    override fun fetchPrivacySettings(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcPublicPayMethods(), "compose(...)")
    }

    override fun fetchDefaultCurrency(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMarketDiscovery(), "compose(...)")
    }

    /**
     * A fixed true is the only argument.
     */
    override fun fetchLanguageOptions(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBlockChainList(true), "compose(...)")
    }

    /**
     * Sends the same four trues as fetchCurrencyList, but to getNewCurrencyList.
     */
    override fun fetchTimeZones(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewCurrencyList(
            true, true, true, true
        ), "compose(...)")
    }

    /**
     * A fixed 20 follows the symbol, so the count of recent trades requested cannot be changed
     * from here.
     */
    override fun fetchAddressRules(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getRecentTrades(symbol, 20), "compose(...)")
    }

    /**
     * Like fetchRateHistory, returns the API observable with nothing added.
     */
    override fun fetchTradeStats(): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getGridAccountSummary()
    }

    override fun fetchUserTags(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFeeRates(), "compose(...)")
    }

    override fun fetchRegions(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcCurrencies(), "compose(...)")
    }

    /**
     * Same shape as fetchSpotOrder: symbol, page, then a fixed 20.
     */
    override fun fetchDeliveryInfo(page: Long, symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsFlashByCoin(symbol, page, 20), "compose(...)")
    }

    /**
     * SetDefaultAddressBody is built as (blockchain, address), matching the parameter order.
     */
    override fun fetchSecurityCheck(blockchain: String, address: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().setDefaultDepositAddress(
            SetDefaultAddressBody(blockchain, address)
        ), "compose(...)")
    }

    /**
     * The six values go to getGridMinInvestAmount in order; minPrice and maxPrice are both
     * Strings, so a swap compiles.
     */
    override fun queryKlineHistory(
        symbol: String, page: Int, count: Int, mode: Int, minPrice: String, maxPrice: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getGridMinInvestAmount(symbol, page, count, mode, minPrice, maxPrice), "compose(...)")
    }

    override fun fetchContractInfo(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getLatestTradeSummary(symbol), "compose(...)")
    }

    /**
     * All eight filters are nullable and pass in order. redeemSpotEarn and redeemEarnProduct take
     * the same eight for getEarnInterestHistory and getRedeemOrders, each adding only
     * SchedulingTransformer(2).
     */
    override fun subscribeEarnProduct(
        currency: String?,
        type: SpotEarnProductType?,
        status: String?,
        startTime: String?,
        endTime: String?,
        cursor: String?,
        direction: String?,
        limit: Int?
    ): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getSubscribeOrders(currency, type, status, startTime, endTime, cursor, direction, limit)
            .compose(SchedulingTransformer(2))

    }

    /**
     * Builds one image part for uploadNewsFlashFile. Unlike fetchLoginRecords, this upload goes
     * through composeRetry and sends no text fields.
     */
    override fun fetchOrderFeeDetail(filePath: String): Observable<*> {
        val file = File(filePath)
        val name = file.name
        // The image subtype is taken from the file extension
        val suffix = name.subSequence(name.lastIndexOf(".") + 1, name.length)
        // Example: "chart.png" gives "image/png". A name with no dot makes lastIndexOf return -1,
        // so the subsequence starts at 0 and the whole name becomes the subtype, for example
        // "chart" gives "image/chart".
        val requestBody =
            RequestBody.create("image/$suffix".toMediaTypeOrNull(), file)
        // The part is named "file" and keeps the file's own name.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().uploadNewsFlashFile(part), "compose(...)")
    }


    override fun fetchMessageCategory(page: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getHomePageTicker(page), "compose(...)")
    }

    override fun redeemSpotEarn(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getEarnInterestHistory(currency, type, status, startTime, endTime, cursor, direction, limit)
            .compose(SchedulingTransformer(2))
    }

    override fun fetchInviteCode(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().checkOtcPaymentMethod(), "compose(...)")
    }

    override fun fetchBindStatus(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTotalBalanceSummary(), "compose(...)")
    }

    /**
     * filename and fileType go into UploadTokenRequestBody. fetchTickerBySymbol sends its name and
     * type to getUploadSign as plain arguments instead.
     */
    override fun fetchRefundInfo(filename: String, fileType: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getUploadToken(
            UploadTokenRequestBody(filename, fileType)
        ), "compose(...)")
    }

    /**
     * KycLivingSubmitRequest(ticket, reasonCode, state) goes to submitKycLiving.
     * fetchRelatedAccounts builds the identical body for submitKycLivingComponent, and both add
     * only SchedulingTransformer(2).
     */
    override fun queryDepositChannel(
        ticket: String,
        reasonCode: String,
        state: String?
    ): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().submitKycLiving(
            KycLivingSubmitRequest(
            ticket, reasonCode, state
        )).compose(SchedulingTransformer(2))
    }

    override fun fetchAssetDetail(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcOrderDetail(orderId), "compose(...)")
    }

    override fun fetchWithdrawLimit(rewardId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getRewardDetail(rewardId), "compose(...)")
    }

    override fun fetchChainStatus(requestId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalStatus(requestId), "compose(...)")
    }

    /**
     * email and content are required. fileList goes into the body as the list given, so an empty
     * list is sent as empty.
     */
    override fun queryCommissionRecords(
        email: String,
        content: String,
        fileList: List<com.velrivex.poloniex.domain.model.FileBean>
    ): Observable<*> {
        // fileList is sent as FileBean objects, unlike queryCollateralHistory, which gets URL strings.
        // The fourth field (osVersion) is the fixed literal "2.45.0". fetchNewsFeed passes the same
        // literal, and the two literals are independent of each other.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().submitCsNote(
            SubmitNoteRequestBody(
                email, content, fileList, "2.45.0")), "compose(...)")
    }

    override fun fetchMarketCap(plateId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPlateDetail(plateId), "compose(...)")
    }

    override fun fetchTickerBySymbol(name: String, type: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getUploadSign(name, type), "compose(...)")
    }

    override fun validateAddress(request: AddressValidateRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().validateAddress(request), "compose(...)")
    }

    override fun fetchTradingFeeTiers(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMyPointsList(), "compose(...)")
    }

    /**
     * The list may hold null entries and is wrapped in ContentNavSaveRequest as is, so nulls are
     * not filtered here.
     */
    override fun fetchSymbolsByList(navList: List<NavItem?>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().saveContentNav(ContentNavSaveRequest(
            navList
        )), "compose(...)")
    }

    /**
     * Sends a fixed 5 and 3. fetchAuthToken sends the same two numbers after an empty string to
     * getPublicEarnProducts.
     */
    override fun fetchCountdown(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getRecommendedEarnProducts(5, 3), "compose(...)")
    }

    /**
     * Takes HtxBindLinkRequest, unlike the two HtxBindConfirmRequest methods, and calls
     * validateHtxBinding.
     */
    override fun linkHtxAccount(request: HtxBindLinkRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().validateHtxBinding(request), "compose(...)")
    }

    override fun fetchPrecisionConfig(productId: String, type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getSubscribeRedeemRecommendProducts(productId, type), "compose(...)")
    }

    override fun queryExchangeRates(map: Map<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcOrderList(map), "compose(...)")
    }

    /**
     * A second page would require passing values other than 1 and 50 here.
     */
    override fun fetchOnlineStatus(): Observable<*> {
        // Always requests getBrilavoProjectPage(1, 50), because no paging parameter is exposed.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoProjectPage(1, 50), "compose(...)")
    }

    /**
     * The third argument is a fixed null and the last a fixed 1000. Example: ("BTC", "1h") calls
     * getKlineTradePoints("BTC", "1h", null, 1000).
     */
    override fun fetchTransferLimit(symbol: String, klineType: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getKlineTradePoints(symbol, klineType, null, 1000), "compose(...)")
    }

    override fun fetchPositionRisk(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>()
            .getWeldaNiaDetail(id), "compose(...)")
    }

    override fun enableHtxSkip2Fa(request: HtxSkip2FaEnableRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().enableHtxSkip2Fa(request), "compose(...)")
    }

    override fun fetchAppVersion(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPopularCurrencies(), "compose(...)")
    }

    /**
     * Same body as queryDepositChannel but calls submitKycLivingComponent; state may be null.
     */
    override fun fetchRelatedAccounts(ticket: String, reasonCode: String, state: String?): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().submitKycLivingComponent(KycLivingSubmitRequest(ticket, reasonCode,
            state)).compose(SchedulingTransformer(2))
    }

    override fun fetchKycDetails(id: String, currency: String, amount: String): Observable<*> {
        // WeldaNiaWithdrawProfitBody takes id, currency and amount, all Strings, in parameter
        // order.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().withdrawGridProfit(
            WeldaNiaWithdrawProfitBody(
                id,
                currency,
                amount
            )
        ), "compose(...)")
    }

    /**
     * blockchain and currency keep their order when passed to getWithdrawalTimeSpent.
     */
    override fun fetchPriceAlerts(blockchain: String, currency: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalTimeSpent(blockchain, currency), "compose(...)")
    }

    override fun fetchWebsocketToken(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().checkOtcNickname(), "compose(...)")
    }

    override fun fetchSupportedLanguages(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getUnreadMessageCount(), "compose(...)")
    }

    override fun queryPortfolio(map: LinkedHashMap<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalList(map), "compose(...)")
    }

    /**
     * A fixed "NEXT" and 20 sit between fromId and the time range. Example: (100L, t1, t2) calls
     * getConvertOrderDetails(100L, "NEXT", 20, t1, t2).
     */
    override fun fetchRangeRecords(fromId: Long, startTime: Long, endTime: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getConvertOrderDetails(fromId, "NEXT", 20, startTime, endTime), "compose(...)")
    }

    override fun fetchMakerRebate(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getRemainingEarnQty(currencyName), "compose(...)")
    }

    override fun fetchSettingsOptions(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getEarnBlacklistStatus(), "compose(...)")
    }

    /**
     * price may be null and is passed through, so a quote can be requested without a price.
     */
    override fun fetchEstimatedPrice(id: String, price: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcOrderQuote(id, price), "compose(...)")
    }

    /**
     * OtcMessageRead(orderId, id) marks an order chat message. fetchSymbolStatus sends
     * ReadBody(id) to markMessagesRead instead.
     */
    override fun fetchCollateralInfo(orderId: String, id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().markOtcMessageRead(OtcMessageRead(orderId, id)), "compose(...)")
    }

    override fun fetchSymbolStatus(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().markMessagesRead(ReadBody(id)), "compose(...)")
    }

    override fun listFavorites(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().listFavorites(), "compose(...)")
    }

    override fun fetchPlanDetail(type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcTradeList(type), "compose(...)")
    }

    /**
     * tradingAccountType may be null and is forwarded third.
     */
    override fun queryFundTransfers(symbol: String, period: String, tradingAccountType: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTradeSummaryHistory(symbol, period, tradingAccountType), "compose(...)")
    }

    override fun finishOtcOrder(body: OtcFinishOrder): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().finishOtcOrder(body), "compose(...)")
    }

    override fun fetchRiskNotice(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcAppealConfig(orderId), "compose(...)")
    }

    /**
     * Example: fileList ["u1", "u2"] becomes two FileBean entries whose url fields are u1 and u2;
     * an empty list sends an empty list.
     */
    override fun queryCollateralHistory(ticketId: String, content: String?, fileList: List<String>, timestamp: Long): Observable<*> {
        // fileList here is a list of file URLs, each sent as a FileBean with that url, while
        // queryCommissionRecords gets FileBean objects. content may be null.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().sendCsMessage(SendMsgRequestBody(
            ticketId, content, fileList.map { FileBean(url = it) }, timestamp
        )), "compose(...)")
    }

    override fun fetchCoinNetworks(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().get24hTickers(symbol), "compose(...)")
    }

    /**
     * Both values may be null. fetchAssetTransfer sends the same pair to getInteractionCounts.
     */
    override fun fetchPairRanking(id: String?, type: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMentionCounts(id, type), "compose(...)")
    }

    override fun fetchOrderRemark(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcEarnProducts(currencyName), "compose(...)")
    }

    /**
     * Passes an empty string, then 5 and 3; fetchCountdown sends the same 5 and 3 to another
     * request.
     */
    override fun fetchAuthToken(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPublicEarnProducts("", 5, 3), "compose(...)")
    }

    override fun fetchTradeLimit(uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().unblockOtcMerchant(MerchantBody(uid)), "compose(...)")
    }

    override fun fetchWalletTypes(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getBrilavoProjects(), "compose(...)")
    }

    /**
     * Parameterless, with only SchedulingTransformer(2) added.
     */
    override fun fetchUserPoints(): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getEarnAssets().compose(SchedulingTransformer(2))
    }

    /**
     * CancelAllOrderBody is also taken by cancelAllSmartOrders, which calls the
     * cancelAllSmartOrders request instead of batchCancelAllOrders.
     */
    override fun cancelAllOrders(body: CancelAllOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().batchCancelAllOrders(body), "compose(...)")
    }

    /**
     * HomeNewsRequest is built with its no-argument constructor, so every call sends the same
     * body.
     */
    override fun fetchTradeSettings(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getHomeFeed(HomeNewsRequest()), "compose(...)")
    }

    /**
     * AddressAddRequest.fromItem converts the domain item before it is sent.
     */
    override fun addAddress(item: AddressAddItem): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().addWithdrawalAddress(
            AddressAddRequest.fromItem(
                item
            )
        ), "compose(...)")
    }

    override fun fetchOrderLog(productId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFlexiMaxRedeemRates(productId), "compose(...)")
    }

    override fun fetchCurrencyDetail(uid: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcMerchantInfo(uid), "compose(...)")
    }

    override fun setFeeMode(body: SetFeeModeRequestBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().setWithdrawalFeeMode(body), "compose(...)")
    }

    /**
     * AddressUpdateRequest.fromItem converts the item; updateVerifyAddress, by contrast, takes a
     * ready UpdateVerifyAddressRequest.
     */
    override fun updateAddress(item: AddressUpdateItem): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().updateWithdrawalAddress(
            AddressUpdateRequest.fromItem(
                item
            )
        ), "compose(...)")
    }

    /**
     * A fixed "SPOT" is the only argument, so no other account type can be requested here.
     */
    override fun fetchTokenBalance(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOpenOrders("SPOT"), "compose(...)")
    }

    override fun fetchDepthLevels(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getEarnProducts(), "compose(...)")
    }

    override fun queryOrderStatistics(page: Int?, pageSize: Int?, type: Int?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMarketStareList(page, pageSize, type), "compose(...)")
    }

    override fun fetchProfitReport(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().checkOtcOrderCancelable(orderId), "compose(...)")
    }

    /**
     * RedeemFixedBody(productId, quantity). fetchVerificationStatus builds RedeemFlexibleBody from
     * the same two values for redeemSpotEarnFlexible.
     */
    override fun fetchPositionHistory(productId: String, quantity: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().redeemSpotEarnFixed(
            RedeemFixedBody(
                productId, quantity
            )
        ), "compose(...)")
    }

    /**
     * Maps CreateWithdrawalItem onto the request body; the fields keep their names. A null
     * allowBorrow is sent as false, so this path never sends a missing borrow flag.
     */
    override fun createWithdrawal(request: CreateWithdrawalItem): Observable<*> {
        // Named arguments bind each field by name, so a change to the order of
        // CreateWithdrawalBody's constructor parameters does not shift values. Example:
        // allowBorrow true stays true.
        val body = CreateWithdrawalBody(
            currency = request.currency,
            address = request.address,
            blockchain = request.blockchain,
            amount = request.amount,
            memo = request.memo,
            allowBorrow = request.allowBorrow ?: false,
            authToken = request.authToken,
            accountType = request.accountType,
            account = request.account
        )
        // RxJava lets the subscribeOn nearest the source take effect, so Schedulers.io() governs
        // subscription even if SchedulingTransformer(2) applies its own subscribeOn.
        return ntsApiFactory.createApi<NewTradeSystemApi>()
            .createWithdrawal(body)
            .subscribeOn(Schedulers.io())
            .compose(SchedulingTransformer(2))
    }

    override fun fetchCashbackRecords(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getPlatformStatus(), "compose(...)")
    }

    override fun redeemEarnProduct(currency: String?, type: SpotEarnProductType?, status: String?, startTime: String?, endTime: String?, cursor: String?, direction: String?, limit: Int?): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getRedeemOrders(currency, type, status, startTime, endTime, cursor, direction, limit)
            .compose(SchedulingTransformer(2))
    }

    override fun fetchPendingOrders(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcPaymentMethodFields(id), "compose(...)")
    }

    /**
     * All four values may be null and go into TokenUnlockListRequest in parameter order.
     */
    override fun queryChartHistory(orderId: String?, page: Int?, pageSize: Int?, timestamp: Long?
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTokenUnlockList(
            TokenUnlockListRequest(orderId, page, pageSize, timestamp)
        ), "compose(...)")
    }

    /**
     * OtcConfirmOrder(orderId) is also built by fetchLeaderboard, which calls cancelOtcOrder
     * rather than cancelOtcAppeal.
     */
    override fun fetchOrderSettings(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().cancelOtcAppeal(OtcConfirmOrder(orderId)), "compose(...)")
    }

    override fun fetchNoticeDetail(type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getVipCardDetail(type), "compose(...)")
    }

    override fun fetchBankList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getContentUserInfo(), "compose(...)")
    }

    /**
     * SchedulingTransformer(3) is used only here and in fetchPriceTicker; nothing else in this
     * class applies that argument.
     */
    override fun fetchKeyInfo(): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getSpecialKycState().compose(SchedulingTransformer(3))
    }

    override fun fetchSessionList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMarketStareSetting(), "compose(...)")
    }

    override fun deleteSession(body: DeleteSessionBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().deleteSessionHash(body), "compose(...)")
    }

    override fun fetchCommissionSummary(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getDelistedTokens(), "compose(...)")
    }

    /**
     * symbol, limit and scale reach getOrderBook in the same order.
     */
    override fun queryHistoryOrders(symbol: String, limit: Int, scale: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOrderBook(symbol, limit, scale), "compose(...)")
    }

    override fun fetchPendingTasks(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getUnreadCountAll(), "compose(...)")
    }

    /**
     * The order changes: symbol and interval first, then a fixed -1L, endTime and a fixed 200.
     * Example: (t, "BTC", "1h") calls getCandlesticks("BTC", "1h", -1L, t, 200).
     */
    override fun fetchTransferDetail(endTime: Long, symbol: String, interval: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCandlesticks(symbol, interval, -1L, endTime, 200), "compose(...)")
    }

    /**
     * ExchangeBrilavoPointsBody is built as (brilavoProjectId, exchangeAmount), matching the
     * parameter order.
     */
    override fun fetchOrderHistoryByAsset(
            brilavoProjectId: String,
            exchangeAmount: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createBrilavoExchangeOrder(
            ExchangeBrilavoPointsBody(
                brilavoProjectId,
                exchangeAmount
            )
        ), "compose(...)")
    }

    override fun topFavorite(symbol: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().topFavorite(symbol), "compose(...)")
    }

    /**
     * The three Strings pass in order to getGridCurrencyBalance, so swapping two of them still
     * compiles.
     */
    override fun fetchFuturesInfo(currency: String, payoutCurrency: String, payoutAmount: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>()
            .getGridCurrencyBalance(currency, payoutCurrency, payoutAmount), "compose(...)")
    }

    override fun fetchMarginRate(id: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsFlashDetail(id), "compose(...)")
    }

    override fun fetchTradeCount(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().get24hTickerList(), "compose(...)")
    }

    /**
     * A null ticketId is allowed, and the two further arguments are fixed nulls.
     */
    override fun fetchBorrowHistory(ticketId: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCsMessages(ticketId, null, null), "compose(...)")
    }

    /**
     * Joined with commas, and joinToString writes a null element as the text "null". Example:
     * ["7", null] sends "7,null", and an empty list sends "".
     */
    override fun fetchStakeRewards(orderId: List<String?>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcUnreadCount(orderId.joinToString(",")), "compose(...)")
    }

    /**
     * ticketId may be null. Only SchedulingTransformer(3) is added, without composeRetry.
     */
    override fun fetchPriceTicker(ticketId: String?): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>().getCsTicketDetail(ticketId)
                .compose(SchedulingTransformer(3))
    }

    /**
     * token may be null and goes as the second argument beside the body.
     */
    override fun createOtcOrder(body: OtcCreateOrderBody, token: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createOtcOrder(body, token), "compose(...)")
    }

    override fun fetchFiatCurrencies(): Observable<*> {
        return ntsApiFactory.createApi<NewTradeSystemApi>()
            .getAppUpgradeVersion()
            .compose(SchedulingTransformer(2))
    }

    /**
     * page, categoryId and a fixed 20 go to getNewsFlashPage in that order.
     */
    override fun fetchActivityRecords(page: Int, categoryId: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsFlashPage(page, categoryId, 20), "compose(...)")
    }

    override fun queryStatementList(symbol: String, gridCount: Int, gridType: Int, minPrice: String, maxPrice: String, baseInvestmentAmount: String, quoteInvestmentAmount: String, stopLossPrice: String?, takeProfitPrice: String?, gridStrategy: String?, gridPriceGradient: Boolean?
    ): Observable<*> {
        // The eleven values go into WeldaNiaCreateBody positionally in parameter order.
        // minPrice/maxPrice and the two investment amounts are all Strings, so a swap would still
        // compile.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createWeldaNia(
            WeldaNiaCreateBody(
                symbol, gridCount, gridType, minPrice,
                maxPrice, baseInvestmentAmount,
                quoteInvestmentAmount,
                stopLossPrice,
                takeProfitPrice,
                gridStrategy,
                gridPriceGradient
            )), "compose(...)")
    }

    override fun fetchProfitDetail(address: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getWithdrawalAddressInfo(address), "compose(...)")
    }

    override fun updateSortOrder(map: Map<String, String>): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getHistoryOrders(map), "compose(...)")
    }

    /**
     * The request is passed through as given, with no fromItem conversion.
     */
    override fun updateVerifyAddress(item: UpdateVerifyAddressRequest): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().verifyWithdrawalAddress(
            item), "compose(...)")
    }

    /**
     * flag moves to third place in SubscribeRequestBody. Example: (p, q, r, s, true) builds
     * SubscribeRequestBody(p, q, true, r, s).
     */
    override fun queryRewardRules(
        productId: String,
        quantity: String,
        rewardId: String,
        rewardStartQuantity: String,
        flag: Boolean
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().subscribeEarnProduct(
            SubscribeRequestBody(
            productId,
            quantity,
            flag,
            rewardId,
            rewardStartQuantity
        )), "compose(...)")
    }

    /**
     * Same OtcConfirmOrder body as fetchOrderSettings, sent to cancelOtcOrder.
     */
    override fun fetchLeaderboard(orderId: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().cancelOtcOrder(
            OtcConfirmOrder(
            orderId
        )), "compose(...)")
    }

    override fun fetchApiPermissions(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getFirstDepositTask(), "compose(...)")
    }

    override fun fetchAssetTransfer(id: String?, type: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getInteractionCounts(id, type), "compose(...)")
    }

    /**
     * type, status and pushType keep their order as plain arguments to saveMarketStare.
     */
    override fun queryTransferRecords(
        type: Int,
        status: Int,
        pushType: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>()
            .saveMarketStare(type, status, pushType), "compose(...)")
    }

    /**
     * A fixed "4" is prepended, then refId, refType and pageType follow in order.
     */
    override fun fetchGridConfig(
        refId: String,
        refType: String,
        pageType: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMyRewards(
            "4",
            refId,
            refType,
            pageType
        ), "compose(...)")
    }

    /**
     * A fixed null sits between id and navKey; both may be null themselves.
     */
    override fun fetchContractMarginInfo(id: String?, navKey: String?): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getCmsResourcePositions(id, null, navKey), "compose(...)")
    }

    override fun fetchTradingPairs(bizType: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getUserBizStatus(bizType), "compose(...)")
    }

    override fun placeSmartOrder(smartOrderBody:SmartOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createSmartOrder(smartOrderBody), "compose(...)")
    }


    override fun cancelAllSmartOrders(body: CancelAllOrderBody): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().cancelAllSmartOrders(body), "compose(...)")
    }





    /**
     * ContentPraiseRequest is built as (id, state), reversed from the parameters. Example: (1, 9L)
     * builds ContentPraiseRequest(9L, 1).
     */
    override fun fetchSecurityLogs(state: Int, id: Long): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().praiseContent(
            ContentPraiseRequest(
            id,
            state
        )), "compose(...)")
    }

    /**
     * Takes no input, so each call sends an identical CsTicketRequestBody.
     */
    override fun fetchNewsFeed(): Observable<*> {
        // The body is built with only osVersion set, using the same literal as
        // queryCommissionRecords.
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().createCsTicket(
            CsTicketRequestBody(osVersion = "2.45.0")), "compose(...)")
    }

    override fun fetchPromotionList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getOtcFiatList(), "compose(...)")
    }

    override fun fetchSubAccountList(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getMarginBorrowRates(), "compose(...)")
    }

    override fun fetchAddressWhitelist(): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getNewsCategories(), "compose(...)")
    }

    /**
     * The Int type is the only field of SortRulerBody; no range is checked here.
     */
    override fun fetchPayInfo(type: Int): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().setSymbolSortingRule(SortRulerBody(type)), "compose(...)")
    }

    /**
     * RedeemFlexibleBody(productId, quantity) keeps the parameter order, the flexible counterpart
     * of fetchPositionHistory.
     */
    override fun fetchVerificationStatus(
        productId: String,
        quantity: String
    ): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().redeemSpotEarnFlexible(
            RedeemFlexibleBody(
            productId,
            quantity
        )), "compose(...)")
    }

    override fun getTokenDetail(currencyName: String): Observable<*> {
        return ValueHelpers.composeRetry(ntsApiFactory.createApi<NewTradeSystemApi>().getTokenDetail(currencyName), "compose(...)")
    }
}
