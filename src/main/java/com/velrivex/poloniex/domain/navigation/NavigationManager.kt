package com.velrivex.poloniex.domain.navigation

import android.net.Uri
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.HtxBindLinkRequest
import com.velrivex.poloniex.domain.model.HtxValidateResponse
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Lazy
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.URLDecoder
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * One shared instance holds every stream, so subscribers anywhere see the same emissions. The
 * repository is wrapped in Dagger's Lazy, so it is only created on its first get(), which happens
 * in the earn/htx link branch.
 */
@Singleton
class NavigationManager @Inject constructor(
  @Named("FUTURE_WEB_URL") private val futureWebUrl: String,
  val newTradeSystemRepository: Lazy<NewTradeSystemRepository>
) {
  /**
   * The behavior processor replays the latest bottom tab to each new subscriber. toSerialized lets
   * onNext be called from different threads, as happens when the earn/htx branch emits from the io
   * scheduler.
   */
  private val bottomScreensProcessor: FlowableProcessor<BottomNavigationScreen> = BehaviorProcessor.create<BottomNavigationScreen>().toSerialized()

  /**
   * Seeds the stream with Home so the first subscriber always gets a value. This block must stay
   * below the processor's declaration, because Kotlin runs property initializers and init blocks
   * in source order.
   */
  init {
    bottomScreensProcessor.onNext(homeScreen)
  }

  /**
   * This is a publish processor, so router screens reach only subscribers present at the moment of
   * emission and nothing is replayed. A screen pushed before the router subscribes is lost.
   */
  private val routerScreensProcessor: FlowableProcessor<RouterScreen> = PublishProcessor.create<RouterScreen>().toSerialized()

  /**
   * Unlike the bottom tab stream, this one has no seed: subscribers get nothing until the first
   * wallet tab is emitted, and after that they get the latest one.
   */
  private val walletTabScreensProcessor: FlowableProcessor<WalletTabScreen> = BehaviorProcessor.create<WalletTabScreen>().toSerialized()

  /**
   * Holds the latest MarketsList choice. handleInternalUri uses index 0 for markets and
   * markets/spot, 2 for markets/futures and 3 for markets/favorites.
   */
  private val marketsListScreensProcessor: FlowableProcessor<RouterScreen.MarketsList> = BehaviorProcessor.create<RouterScreen.MarketsList>().toSerialized()

  private val screenEventsProcessor: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()

  /**
   * Exposing the processors only as Flowable lets outside code subscribe while pushing must go
   * through the methods of this class.
   */
  val bottomScreens: Flowable<out BottomNavigationScreen> get() = bottomScreensProcessor

  val routerScreens: Flowable<RouterScreen> get() = routerScreensProcessor

  val walletTabScreens: Flowable<WalletTabScreen> get() = walletTabScreensProcessor

  val marketsListScreens: Flowable<out RouterScreen.MarketsList> get() = marketsListScreensProcessor

  val screenEvents: Flowable<Any> get() = screenEventsProcessor

  /** The web address handed to the web screens; an empty one clears it. */
  val urlSubject: BehaviorSubject<String> = BehaviorSubject.create()

  fun emitBottomScreen(screen: BottomNavigationScreen) {
    bottomScreensProcessor.onNext(screen)
  }

  fun emitRouterScreen(screen: RouterScreen) {
    routerScreensProcessor.onNext(screen)
  }

  fun openOtcFiatSelect() {
    emitRouterScreen(RouterScreen.OtcFiatSelect)
  }

  fun openOTCReleaseAd() {
    emitRouterScreen(RouterScreen.OtcReleaseAd)
  }

  fun openSms(requestCode: Int) {
    emitRouterScreen(RouterScreen.SecurityVerify(requestCode, "sms"))
  }

  fun openEmailStepTwoPage(from: Int) {
    emitRouterScreen(RouterScreen.SecurityVerify(from, "email"))
  }

  /**
   * MarketsList screens bypass the router stream and go to their own behavior stream, the same way
   * handleInternalUri treats them.
   */
  fun navigateTo(screen: RouterScreen.MarketsList) {
    marketsListScreensProcessor.onNext(screen)
  }

  /** Opens a block-explorer link in the web view screen. */
  fun navigateWebExplore(url: String) {
    emitRouterScreen(RouterScreen.WebView(Uri.parse(url)))
  }

  fun emitWalletTabScreen(screen: WalletTabScreen) {
    walletTabScreensProcessor.onNext(screen);
  }

  /**
   * Nothing reaches the streams until the returned Flowable is subscribed, and each subscription
   * runs the doOnNext side effects again, so subscribing twice navigates twice. An empty Flowable
   * comes back when the link has no path segments or the earn/htx check rejects it.
   */
  fun handleInternalUri(oriUri: Uri): Flowable<out RouterScreen?> {
    var uri = oriUri
    // Branches are tested in order. Any link whose text contains apenft is caught first, whatever
    // its scheme. Every other scheme than http or https goes to segment routing, including the
    // null scheme of the relative uris built in the companion. Only http and https links reach the
    // last branch.
    return when {
      //    apenft
      uri.toString().contains("apenft") ->
        return Flowable.just<RouterScreen>(RouterScreen.WebView(uri, "NFT"))
          .doOnNext(Consumer {
            Timber.d(Throwable().fillInStackTrace(), "Internal link %s handled: %s", uri, it)
            emitRouterScreen(it)
          })
      uri.scheme != "http" && uri.scheme != "https" ->
        {
          // isInternal only matters for an unknown first segment: the fallback is Update for the
          // two app schemes and WebView for any other non-web scheme.
          var isInternal = false
          when {
            uri.toString().startsWith("polo://") -> {
              uri = Uri.parse(uri.toString().replace("polo://", ""))
              isInternal = true
            }
            uri.toString().startsWith("polo-test://") -> {
              uri = Uri.parse(uri.toString().replace("polo-test://", ""))
              isInternal = true
            }
            else -> {
              // no op
            }
          }
          // routing segments
          val segments = uri.pathSegments.filter { it != "/" }
          // A link without path segments yields an empty Flowable, so no stream changes.
          if (segments.isEmpty()) return Flowable.empty()

          // Only the first segment is lowercased; deeper segments are compared case-sensitively.
          // So Markets/spot opens the spot list, but markets/Spot falls back to Update. Most
          // absent query parameters become an empty string, 0, -1 or a fixed tab such as c2c for
          // otc and user for messages. Parameters read with toInt must be numeric, or
          // NumberFormatException is thrown while the Flowable is being built.
          when (segments.first().lowercase(Locale.ROOT)) {
            "markets" -> when {
              // Emits the Markets bottom tab first and list index 0 second. In doOnNext the bottom
              // tab resets the router to Home before the list selection is pushed.
              segments.size == 1 -> Flowable.just(BottomNavigationScreen.Markets, RouterScreen.MarketsList(0))
              segments[1] == "spot" -> if (segments.size > 2) {
                if (segments[2] == "detail") {
                  // A detail link without a symbol parameter falls back to Update.
                  uri.getQueryParameter("symbol")
                      ?.let { symbol -> Flowable.just(RouterScreen.SpotDetail(symbol)) }
                      ?: updateScreen()!!
                } else {
                  updateScreen()!!
                }
              } else {
                Flowable.just(BottomNavigationScreen.Markets, RouterScreen.MarketsList(0))
              }
              segments[1] == "futures" -> if (segments.size > 2) {
                if (segments[2] == "detail") {
                  uri.getQueryParameter("symbol")
                      ?.let { symbol -> Flowable.just(RouterScreen.FutureDetail(symbol)) }
                      ?: updateScreen()!!
                } else {
                  updateScreen()!!
                }
              } else {
                Flowable.just(BottomNavigationScreen.Markets, RouterScreen.MarketsList(2))
              }
              segments[1] == "plate" -> if (segments.size > 2) {
                if (segments[2] == "detail") {
                  val plateId = uri.getQueryParameter("plateId") ?: ""
                  val plateName = uri.getQueryParameter("plateName") ?: ""
                  Flowable.just(RouterScreen.PlateInfo(plateId, plateName))
                } else {
                  updateScreen()!!
                }
              } else {
                Flowable.just(RouterScreen.HotPlate)
              }
              segments[1] == "favorites" -> Flowable.just(
                BottomNavigationScreen.Markets,
                RouterScreen.MarketsList(3)
              )
              segments[1] == "tokenunlockdetail" -> Flowable.just(
                RouterScreen.TokenUnlockDetail(
                  currency = uri.getQueryParameter("currency") ?: ""
                )
              )
              segments[1] == "ranking" -> Flowable.just(
                RouterScreen.RealTimeRank(
                  uri.getQueryParameter("tabPos")?.toInt() ?: 0,
                  uri.getQueryParameter("subType")?.toInt() ?: 0
                )
              )
              segments[1] == "alert" -> Flowable.just(RouterScreen.TickerReminder)
              segments[1] == "search" -> Flowable.just(
                RouterScreen.Search(
                  text = uri.getQueryParameter("text") ?: ""
                )
              )
              segments[1] == "unlock" -> Flowable.just(
                RouterScreen.TokenUnlock
              )
              else -> {
                updateScreen()!!
              }
            }

            "spot" -> {
              // The second segment is used as written, not uppercased. spot/BTC_USDT?side=buy
              // gives SpotTrade with buy set to true; a missing side or any value other than
              // exactly buy gives false.
              val symbol = segments.filter { it != "/" }.getOrNull(1)
              if (symbol != null) {
                val buy = uri.getQueryParameter("side") == "buy"
                Flowable.just(BottomNavigationScreen.Trade, RouterScreen.SpotTrade(symbol, buy))
              } else {
                Flowable.just(BottomNavigationScreen.Trade)
              }
            }

            "withdraw" -> withdrawScreen(if (segments.lastIndex >= 1) segments[1] else null)
            "deposit" -> depositScreen(if (segments.lastIndex >= 1) segments[1] else null)
            "transfers" -> Flowable.just(RouterScreen.Transfer(uri.getQueryParameter("from"), uri.getQueryParameter("to")))
            "exchange" -> updateScreen()
            "gridstrategy" -> Flowable.just(RouterScreen.StrategyGrid(true, null))
            "futuresgrid" -> {
              // With fewer than two segments, or a last segment of app, the base grid page opens.
              // Otherwise the last segment is uppercased and appended, so futuresgrid/btc_usdt
              // gives futureWebUrl plus /strategy/futures-grid-app/BTC_USDT.
              if (segments.size < 2 || segments.last() == "app") {
                Flowable.just(
                  RouterScreen.FuturesGrid("$futureWebUrl/strategy/futures-grid-app")
                )
              } else {
                Flowable.just(
                  RouterScreen.FuturesGrid(
                    "$futureWebUrl/strategy/futures-grid-app/" + segments.last()
                      .uppercase()
                  )
                )
              }
            }
            "spotgriddetail" -> {
              val gridSubId = segments.filter { it != "/" }.getOrNull(1)
              if (gridSubId != null) {
                Flowable.just(RouterScreen.WeldaNiaDetail(gridSubId))
              } else {
                updateScreen()!!
              }
            }
            "wallet" -> {
              when {
                segments.size > 1 -> {
                  when (segments[1]) {
                    "status" -> Flowable.just(RouterScreen.CoinState)
                    "transfer" -> Flowable.just(
                      RouterScreen.Transfer(
                        from = uri.getQueryParameter("from"),
                        to = null,
                      )
                    )
                    "deposit" -> {
                      depositScreen(
                        if (segments.size > 2) segments[2] else null
                      )
                    }
                    "withdraw" -> withdrawScreen(
                      if (segments.size > 2) segments[2] else null
                    )
                    "futures", "earn", "spot", "strategy", "overview" -> {
                      // Among the five names accepted by this branch, only overview reaches else,
                      // so it maps to Overview.
                      var tabScreen = when (segments[1]) {
                        "futures" -> WalletTabScreen.Futures

                        "earn" -> WalletTabScreen.Earn

                        "spot" -> WalletTabScreen.Spot

                        "strategy" -> WalletTabScreen.StrategyFollow

                        else -> WalletTabScreen.Overview
                      }
                      // Emitted at once while the Flowable is being built, not in doOnNext. The
                      // wallet tab therefore reaches subscribers even if the caller never
                      // subscribes, and always before the Wallet bottom tab.
                      emitWalletTabScreen(tabScreen)
                      Flowable.just(BottomNavigationScreen.Wallet)
                    }
                    else -> {
                      // Any other second segment is taken as a currency code as written; deposit
                      // and withdraw uppercase theirs instead.
                      Flowable.just(BottomNavigationScreen.Wallet, RouterScreen.WalletDetail(currency = segments[1]))
                    }
                  }
                }
                else -> Flowable.just(BottomNavigationScreen.Wallet)
              }
            }
            "futures" -> {
              // futures/trade/SYMBOL needs at least three segments and futures/zero exactly two.
              // Any other shape, including futures/SYMBOL, only switches to the Futures bottom
              // tab.
              if (segments.size > 2 && segments[1] == "trade") {
                val symbol = segments[2]
                Flowable.just(BottomNavigationScreen.Futures, RouterScreen.FuturesTrade(symbol))
              } else if (segments.size == 2 && segments[1] == "zero") {
                val activityId = uri.getQueryParameter("activityId") ?: ""
                val showNotice = uri.getQueryParameter("showNotice") ?: "false"
                Timber.d("xyz NavigationManager activityId= $activityId,showNotice =$showNotice")
                Flowable.just(RouterScreen.FuturesSelleZa(activityId, showNotice))
              } else {
                Flowable.just(BottomNavigationScreen.Futures)
              }
            }
            "converttrx" -> Flowable.just(RouterScreen.ConvertTrx)
            "home" -> Flowable.just(
              RouterScreen.Home(
                url = uri.getQueryParameter("url")?.let { URLDecoder.decode(it) },
              )
            )

            "otc" -> Flowable.just(RouterScreen.OtcHome(tab = uri.getQueryParameter("tab") ?: "c2c"))
            "withdrawalsettings" -> Flowable.just(RouterScreen.WithdrawalSetting)
            "login" -> Flowable.just(RouterScreen.OpenIntent(activity = "login"))
            "signup" -> Flowable.just(RouterScreen.OpenIntent(activity = "signup"))
            "languageselector" -> Flowable.just(RouterScreen.LanguageSelector)
            "buycrypo" -> Flowable.just(
              RouterScreen.BuyCrypo(
                "/cards/buy",
              )
            )
            "live" -> Flowable.just(RouterScreen.LiveVerify(uri.getQueryParameter("token") ?: "", uri.getQueryParameter("bizType")?.toInt() ?: -1))
            "searchcurrency" -> Flowable.just(RouterScreen.SearchCurrency(isAll = uri.getQueryParameter("isAll").toBoolean(), currentCode = uri.getQueryParameter("currentCode") ?: ""))
            "messages" -> Flowable.just(RouterScreen.MessageCenter(tab = uri.getQueryParameter("tab") ?: "user"))
            "news" -> {
              when {
                segments.size <= 1 -> Flowable.just(RouterScreen.ContentHome)
                // showComment is true only when the parameter parses to 1; when it is absent it is
                // read as 0.
                segments[1] == "detail" -> Flowable.just(
                  RouterScreen.ContentDetail(
                    type = uri.getQueryParameter("type") ?: "",
                    id = uri.getQueryParameter("id") ?: "",
                    showComment = (uri.getQueryParameter("showComment") ?: "0").toInt() == 1,
                  )
                )
                else -> {
                  updateScreen()!!
                }
              }
            }
            "earnsubscribe" -> Flowable.just(RouterScreen.SpotEarnSubscribe(productId = uri?.getQueryParameter("productId") ?: "", currency = uri?.getQueryParameter("currency") ?: ""))
            "earnassetdetails" -> Flowable.just(RouterScreen.SpotEarnAssetDetails(productId = uri?.getQueryParameter("productId") ?: "", orderId = uri?.getQueryParameter("orderId") ?: ""))
            "repay" -> Flowable.just(
              RouterScreen.RepayMethodsSubscribe(
                currencyCode = uri?.getQueryParameter("currencyCode") ?: "",
                debtQuantity = uri?.getQueryParameter("debtQuantity") ?: "",
                statusBarColor = uri?.getQueryParameter("statusBarColor")?.toInt() ?: 0,
                navigationToTradePage = uri?.getQueryParameter("navigationToTradePage") ?: "" == "true",
              ))
            "brilavo" -> Flowable.just(RouterScreen.BrilavoHome)
            "spotearn" -> Flowable.just(RouterScreen.SpotEarn(search = uri?.getQueryParameter("search")))
            "earn" -> {
              when {
                // A bare earn link opens SpotEarn with the optional search parameter, while an
                // unknown second segment opens SpotEarn with its defaults.
                segments.size <= 1 -> Flowable.just(RouterScreen.SpotEarn(search = uri?.getQueryParameter("search")))
                segments[1] == "subscribe" -> Flowable.just(
                  RouterScreen.SpotEarnSubscribe(
                    productId = uri?.getQueryParameter("id") ?: "",
                    currency = uri?.getQueryParameter("currency") ?: ""
                  )
                )
                // Only earn/htx/authorize sends the account-link request; other earn/htx paths
                // fall back to Update.
                segments[1] == "htx" -> {
                  if (segments.size > 2 && segments[2] == "authorize") {
                    // Query names are mapped as they stand: state becomes statusId, token becomes
                    // htxUid and redirect_uri becomes nonce.
                    val statusId = uri.getQueryParameter("state") ?: ""
                    val htxUid = uri.getQueryParameter("token") ?: ""
                    val nonce = uri.getQueryParameter("redirect_uri") ?: ""
                    // The request starts only when the returned Flowable is subscribed, on the io
                    // scheduler, so the later doOnNext emission also runs on that thread.
                    // toFlowable with LATEST adapts the repository's stream to a Flowable.
                    newTradeSystemRepository.get().linkHtxAccount(HtxBindLinkRequest(htxUid, nonce))
                      .subscribeOn(Schedulers.io())
                      .toFlowable(BackpressureStrategy.LATEST)
                      .flatMap { response ->
                        response as HtxValidateResponse
                        var routerScreen: RouterScreen? = null
                        // A screen is produced when the response is valid, or when statusId equals
                        // the string 7 whatever the validity. Both cases build the same screen; in
                        // every other case the inner Flowable is empty and nothing navigates.
                        if (response.valid) {
                          routerScreen = RouterScreen.HTXAuthBind(statusId, htxUid, nonce, response.htxAccount)
                        } else if (statusId == "7") {
                          routerScreen = RouterScreen.HTXAuthBind(statusId, htxUid, nonce, response.htxAccount)
                        }
                        routerScreen?.let { Flowable.just(it) } ?: Flowable.empty()
                      }
                  } else {
                    updateScreen()!!
                  }
                }
                else -> Flowable.just(RouterScreen.SpotEarn())
              }
            }
            "futuretradercenter" -> Flowable.just(RouterScreen.FutureCopyTradeTraderCenter(traderUserId = uri?.getQueryParameter("traderUserId"),
              isTrader = (uri?.getQueryParameter("isTrader") ?: "").toBoolean(),
              isTraderPositionHistory = (uri?.getQueryParameter("isTraderPositionHistory") ?: "").toBoolean()))
            "futurefollowercenter" -> Flowable.just(RouterScreen.FutureCopyTradeFollowerCenter(tabIndex = (uri?.getQueryParameter("tabIndex") ?: "0").toInt()))
            "futurecopytrade" -> Flowable.just(RouterScreen.FutureCopyTrade())
            "strategy" -> {
              when {
                segments.size <= 1 -> updateScreen()!!
                // The third segment, or null when it is absent, becomes the spot-grid symbol;
                // futures-grid ignores any further segments.
                segments[1] == "spot-grid" -> Flowable.just(RouterScreen.StrategyGrid(navigationToSpot = true, symbol = segments.filter { it != "/" }.getOrNull(2)))
                segments[1] == "futures-grid" -> Flowable.just(RouterScreen.StrategyGrid(false, null))
                segments[1] == "ralvovo" -> Flowable.just(RouterScreen.FutureCopyTrade())
                else -> {
                  updateScreen()!!
                }
              }
            }
            "common" -> Flowable.just(
              RouterScreen.CommonControllerSubscribe(
                currencyCode = uri?.getQueryParameter("currencyCode") ?: "",
                isSpotEarn = uri?.getQueryParameter("isSpotEarn") ?: ""
              )
            )
            "switchaccount" -> Flowable.just(RouterScreen.SwitchAccount)
            "profile" -> {
              when {
                segments.size <= 1 -> Flowable.just(RouterScreen.Me)
                segments[1] == "user" -> Flowable.just(RouterScreen.UserCenter)
                segments[1] == "security" -> Flowable.just(RouterScreen.OpenIntent("security"))
                else -> {
                  updateScreen()!!
                }
              }
            }
            "kyc" -> Flowable.just(RouterScreen.Kyc)
            "market_change" -> Flowable.just(RouterScreen.MarketChange)
            "autoearntip" -> Flowable.just(RouterScreen.AutoEarnTip)
            "activity" -> Flowable.just(
              RouterScreen.CMActivity(
                tab = if (segments.size > 1) segments[1] else null,
                subTab = if (segments.size > 2) segments[2] else null,
                symbol = uri?.getQueryParameter("symbol")
              )
            )
            "settings" -> Flowable.just(RouterScreen.Settings)

            else -> {
              if (isInternal) {
                Flowable.just(RouterScreen.Update)
              } else {
                Flowable.just(RouterScreen.WebView(uri, null))
              }
            }
          }.doOnNext {
            Timber.d("Internal link $uri handled: $it")
            // navigated to bottom tab screen from outside always reset to home and emit proper bottom tab
            if (it is BottomNavigationScreen) {
              // A bottom tab from a link first pushes Home() to the router, then selects the tab.
              // This check comes before the generic router case, so bottom tabs are never sent to
              // the router stream themselves.
              emitRouterScreen(RouterScreen.Home())
              emitBottomScreen(it)
            } else if (it is RouterScreen.MarketsList) {
              // MarketsList values go to their own behavior stream, as navigateTo does.
              marketsListScreensProcessor.onNext(it)
            } else {
              emitRouterScreen(it!!)
            }
          }
        }
      else -> {
        Flowable.just(RouterScreen.WebView(uri, null))
          .doOnNext(Consumer {
            Timber.d(Throwable().fillInStackTrace(), "Internal link %s handled: %s", uri, it)
            emitRouterScreen(it)
          })
      }
    }
  }

  companion object {
    private val homeScreen = BottomNavigationScreen.Home
    /**
     * Fallback used when a known first segment has an unrecognized or incomplete rest.
     */
    private fun updateScreen(): Flowable<out RouterScreen?> {
      return Flowable.just<RouterScreen>(RouterScreen.Update)
    }

    /**
     * A currency segment is uppercased with Locale.ROOT, so deposit/btc gives Deposit(BTC)
     * whatever the device language. With no segment, the currency list opens instead.
     */
    private fun depositScreen(currencyCode: String?): Flowable<out RouterScreen?> {
      return (
          if (currencyCode != null) {
            Flowable.just<RouterScreen>(RouterScreen.Deposit(currencyCode.uppercase(Locale.ROOT)))
          } else {
            Flowable.just<RouterScreen>(RouterScreen.DepositCurrencyList())
          }
          )
    }

    /**
     * Same rule as depositScreen: withdraw/eth gives Withdraw(ETH), and with no segment
     * WithdrawList opens.
     */
    private fun withdrawScreen(currencyCode: String?): Flowable<out RouterScreen?> {
      return (
          if (currencyCode != null) {
            Flowable.just<RouterScreen>(RouterScreen.Withdraw(currencyCode.uppercase(Locale.ROOT)))
          } else {
            Flowable.just<RouterScreen>(RouterScreen.WithdrawList)
          }
          )
    }

    /**
     * Builds a scheme-less relative uri that handleInternalUri sends through segment routing,
     * where earnsubscribe reads productId and currency back. Values are inserted without encoding,
     * so they come back unchanged only when they hold no reserved characters such as & or =.
     */
    fun getEarnSubscribeUri(productId: String, currency: String): Uri {
      return Uri.parse("earnsubscribe?productId=$productId&currency=$currency")
    }

    /**
     * A null orderId becomes an empty parameter, which the earnassetdetails route reads back as an
     * empty string.
     */
    fun getEarnAssetDetailsUri(productId: String, orderId: String?): Uri {
      return Uri.parse("earnassetdetails?productId=$productId&orderId=${orderId ?: ""}")
    }

    /**
     * Maps a screen back to a scheme-less link path. deposit/BTC routes back to Deposit(BTC), but
     * exchange/PAIR routes to Update and futures/SYMBOL only to the Futures bottom tab. For
     * Transfer only the bare path is written, without its from and to values.
     */
    fun getInternalLinkStr(routerScreen: RouterScreen): String? {
      return when (routerScreen) {
        is BottomNavigationScreen.Wallet -> {
          "wallet"
        }
        is RouterScreen.DepositCurrencyList -> {
          "deposit"
        }
        is RouterScreen.Deposit -> {
          "deposit/" + routerScreen.currencyCode
        }
        is RouterScreen.WithdrawList -> {
          "withdraw"
        }
        is RouterScreen.Withdraw -> {
          "withdraw/" + routerScreen.currencyCode
        }
        is RouterScreen.Transfer -> {
          "transfers"
        }
        is RouterScreen.SpotTrading -> {
          "exchange" + "/" + routerScreen.currencyPair
        }
        is RouterScreen.FuturesMarket -> {
          "futures/" + routerScreen.symbol
        }
        is BottomNavigationScreen.Home -> {
          "home"
        }
        is RouterScreen.FuturesGrid -> {
          "futuresgrid"
        }
        is RouterScreen.OtcHome -> {
          "otc"
        }
        is RouterScreen.Kyc -> {
          "kyc"
        }
        else -> {
          // Screens without a mapping are logged with an exception, for its stack trace, and
          // return null, so callers must handle a missing link.
          Timber.e(IllegalArgumentException("Unhandled router screen to deeplink uri"), "Unhandled router screen to deeplink uri")
          null
        }
      }
    }

    /**
     * The defaults give isAll=true and an empty currentCode. The searchcurrency route parses isAll
     * with toBoolean, so only true, in any letter case, counts.
     */
    fun getSearchCurrencyUri(isAll: Boolean = true, selectedCurrency: String = ""): Uri {
      return Uri.parse("searchcurrency?isAll=$isAll&currentCode=$selectedCurrency")
    }

    fun isRedirectableUri(uri: Uri): Boolean {
      val segments = uri.pathSegments.filter { it != "/" }
      if (segments.isEmpty()) return false

      val specifiedPaths = listOf("deposit", "withdraw", "transfers", "exchange", "margintrading", "margin", "trollbox", "depositHistory", "markets", "spot", "futures", "earn", "wallet", "activity", "login", "signup", "profile", "otc", "messages", "strategy", "settings", "kyc", "live", "htx")
      if (specifiedPaths.isEmpty()) return false

      // Returns true on the first equal entry; the order of the list does not change the result.
      for (it in specifiedPaths) {
        if (it == segments.first()) return true
      }
      return false
    }
  }
}
