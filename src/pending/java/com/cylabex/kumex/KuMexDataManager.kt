/*
 * Holds the shared contract state: the contract list, the selected contract and symbol, one price
 * entity per symbol, and the user's leverage limits. loadContracts restores the last symbol from
 * appSp and the list from CacheManager, then fetches from kuMexApi. Success and failure both end
 * in selectContract, which picks the selection, runs the caller's action and saves the symbol. A
 * successful fetch also caches the list as JSON and requests a price for each contract, filling
 * entities that getPriceEntity hands out. refreshUserConfigs applies the user's saved limits, then
 * refreshes them from the API.
 */
package com.cylabex.kumex

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.cylabex.data.database.CacheManager
import com.cylabex.kumex.api.KuMexApi
import com.cylabex.kumex.entity.ContractUserConfig
import com.cylabex.kumex.entity.KuMexInfo
import com.cylabex.kumex.entity.KuMexPriceEntity
import com.cylabex.kumex.helper.KuMEXUpgrade
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.utils.JsonUtils
import com.cylabex.utils.common.StringUtils
import io.reactivex.functions.Action

object KuMexDataManager {
    /**
     * Empty until loadContracts reads lastContractSymbol; selectContract then overwrites it with
     * the chosen contract's symbol.
     */
    var currentSymbol: String = ""

    var currentContract: KuMexInfo? = null
    val contractList: ArrayList<KuMexInfo> = ArrayList()
    private var userMaxConfigMap = HashMap<String, ContractUserConfig>()

    private val priceMap = HashMap<String, KuMexPriceEntity>()

    /**
     * Backed by contractUnitFlag, which starts from appSp "key_contract_unit" (default false); an
     * unchanged value returns early, so the preference write and unitChangeAction run only on a
     * real change.
     */
    var isContractUnit: Boolean
        get() = contractUnitFlag
        set(value) {
            if (contractUnitFlag == value) return
            contractUnitFlag = value
            ServiceRouter.getService(IKuMexProxy::class.java).appSp.putBoolean("key_contract_unit", value)
            unitChangeAction?.run()
        }
    var unitChangeAction: Action? = null

    private val kuMexApi: KuMexApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(KuMexApi::class.java)
    }

    private var contractUnitFlag = ServiceRouter.getService(IKuMexProxy::class.java).appSp.getBoolean("key_contract_unit", false)

    /**
     * Uses the selected contract's entry; with no contract, no entry or no userMaxLeverage, the
     * result is the "5" passed to orDefault.
     */
    fun getMaxLeverage(): String {
        val config = userMaxConfigMap[currentContract?.symbol]
        return StringUtils.orDefault(config?.userMaxLeverage, "5")
    }

    fun getPriceEntity(symbol: String = StringUtils.nullToEmpty(currentContract?.symbol)): KuMexPriceEntity {
        // On a miss, stores an empty entity so each symbol keeps one instance. fetchPrices later
        // fills that same object, so held references see the loaded prices.
        val entity = priceMap[symbol] ?: KuMexPriceEntity()
        priceMap[symbol] = entity
        return entity
    }

    /**
     * Sends one request per contract; the symbol that orDefault turns into "XBTUSDM" is used both
     * for the request and as the priceMap key.
     */
    private fun fetchPrices(list: ArrayList<KuMexInfo>) {
        for (item in list) {
            kuMexApi.getPrice(StringUtils.orDefault(item.symbol, "XBTUSDM"))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe({
                        // Copies fields into the existing entity instead of replacing the map
                        // entry, so references obtained earlier from getPriceEntity see the new
                        // prices.
                        getPriceEntity(StringUtils.orDefault(item.symbol, "XBTUSDM")).apply {
                            symbol = it.symbol; granularity = it.granularity; timePoint = it.timePoint
                            value = it.value; indexPrice = it.indexPrice; latestTicker = it.latestTicker
                        }
                    }, {
                        it.printStackTrace()
                    })
        }
    }

    /**
     * Scans from the end, so the last of any duplicate symbols wins; unlike selectContract, closed
     * contracts are not skipped.
     */
    fun findContract(symbol: String): KuMexInfo? {
        val li = contractList.listIterator(contractList.size)
        while (li.hasPrevious()) {
            val item = li.previous()
            if (item.symbol == symbol) {
                return item
            }
        }
        return null
    }

    @SuppressLint("CheckResult")
    fun loadContracts(action: Action? = null) {
        // Returns before any state changes, so the caller's action never runs while an upgrade is
        // pending.
        if (KuMEXUpgrade.needsUpgrade()) {
            return
        }
        // 1.首次的先获取上次用的合约
        if (currentSymbol.isEmpty()) {
            currentSymbol = ServiceRouter.getService(IKuMexProxy::class.java).appSp.getString("lastContractSymbol", "")
        }

        // 2.尝试从缓存中加载合约列表，然后匹配到上次选中的合约
        if (contractList.isEmpty()) {
            val str = CacheManager.getValue("kuMexInfoList")
            if (str.isNotEmpty()) {
                val cacheContractList: ArrayList<KuMexInfo> = JsonUtils.fromJson(str, object : TypeToken<List<KuMexInfo>>() {}.type)
                contractList.clear()
                contractList.addAll(cacheContractList)
                if (currentSymbol.isNotEmpty()) {
                    currentContract = contractList.firstOrNull { it.symbol == currentSymbol && !it.isCloseContract }
                }

            }
        }
        // 3.网络获取
        kuMexApi.getContracts()
                .compose(RxSchedulers.ioToMain())
                .subscribe({
                    // selectContract runs before saving and price fetching, so the action sees the
                    // new selection while prices are still zero or stale.
                    contractList.clear()
                    contractList.addAll(it)
                    selectContract(action)
                    CacheManager.saveValue("kuMexInfoList", JsonUtils.toJson(it))
                    fetchPrices(contractList)
                }, {
                    // On failure the selection still comes from the cached or earlier list, so the
                    // action always runs.
                    selectContract(action)
                    it.printStackTrace()
                })
    }

    private fun selectContract(action: Action?) {
        // 4.列表更新后，再匹配缓存的数据
        currentContract = contractList.firstOrNull { it.symbol == currentSymbol && !it.isCloseContract }

        // Falls back to the first isForeverContract entry, else an empty KuMexInfo; e.g. saved "A"
        // closed, list [A, B forever] selects B.
        if (currentContract == null) {
            //select default
            for (info in contractList) {
                if (info.isForeverContract) {
                    currentContract = info
                    break
                }
            }

            if (currentContract == null) {
                currentContract = KuMexInfo()
            }
        }

        // An empty placeholder yields "", which is then saved as lastContractSymbol.
        currentSymbol = StringUtils.nullToEmpty(currentContract?.symbol)

        action?.run()
        ServiceRouter.getService(IKuMexProxy::class.java).appSp.putString("lastContractSymbol", currentSymbol)
    }

    fun getDisplayTitle(context: Context, symbol: String): CharSequence {
        return StringUtils.orDefaultText(findContract(symbol)?.getShowText(context), symbol)
    }

    @SuppressLint("CheckResult")
    fun refreshUserConfigs(action: Action? = null) {
        if (ServiceRouter.getService(IKuMexProxy::class.java).hasLogin()) {
            val userString = ServiceRouter.getService(IKuMexProxy::class.java).appSp.getString(ServiceRouter.getService(IKuMexProxy::class.java).getUserId() + "UserContractMaxMap")
            if (!TextUtils.isEmpty(userString)) {
                // The saved map is keyed by user id and applied before the upgrade check, so it
                // takes effect even when the fetch is skipped.
                userMaxConfigMap = JsonUtils.fromJson(userString, object : TypeToken<HashMap<String, ContractUserConfig>>() {}.type)
            }
            if (KuMEXUpgrade.needsUpgrade()) {
                return
            }
            kuMexApi.getUserConfigs()
                    .compose(RxSchedulers.ioToMain())
                    .subscribe({
                        // Replaces the whole map, runs the action, then saves the response under
                        // the same per-user key.
                        userMaxConfigMap = it
                        action?.run()
                        ServiceRouter.getService(IKuMexProxy::class.java).appSp.putString(ServiceRouter.getService(IKuMexProxy::class.java).getUserId() + "UserContractMaxMap", JsonUtils.toJson(it))
                    }, {
                        it.printStackTrace()
                    })
        }
    }
}
