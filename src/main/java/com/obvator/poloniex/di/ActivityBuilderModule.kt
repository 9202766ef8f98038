/*
 * Registers one dagger-android subcomponent per listed class through @ContributesAndroidInjector,
 * each carrying the modules named in its annotation, and binds that subcomponent's factory into
 * the root component's injector map, keyed by the class. ApplicationComponent includes this
 * module, so every subcomponent here is a direct child of the root. Each sees the root's
 * singletons, but none sees another's bindings; a fragment cannot see its host activity's module
 * either. At runtime an inject call looks up the exact class and builds a fresh subcomponent. A
 * class with no entry here or in the included modules fails with IllegalArgumentException.
 */
package com.obvator.poloniex.di

import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.AuthenticationActivityModule
import com.belbetor.authentication.account.SwitchAccountFragment
import com.belbetor.authentication.account.SwitchAccountFragmentModule
import com.belbetor.authentication.login.LoginFragment
import com.belbetor.authentication.login.LoginFragmentModule
import com.belbetor.authentication.register.SignUpFragment
import com.belbetor.authentication.register.SignUpFragmentModule
import com.belbetor.authentication.resetpassword.NewPasswordFragment
import com.belbetor.authentication.resetpassword.NewPasswordFragmentModule
import com.belbetor.authentication.resetpassword.ResetPasswordFragment
import com.belbetor.authentication.resetpassword.ResetPasswordFragmentModule
import com.belbetor.authentication.resetpassword.ResetSuccessFragment
import com.belbetor.authentication.resetpassword.ResetSuccessFragmentModule
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.commonui.country.CountrySelectionActivityModule
import com.belbetor.commonui.country.fragment.CountryListFragment
import com.belbetor.commonui.country.fragment.CountryListFragmentModule
import com.belbetor.passkey.create.PasskeyEnableFragment
import com.belbetor.passkey.create.PasskeyEnableFragmentModule
import com.belbetor.passkey.list.PasskeyListFragment
import com.belbetor.passkey.list.PasskeyListFragmentModule
import com.belbetor.passkey.login.PasskeyLoginFragment
import com.belbetor.passkey.login.PasskeyLoginFragmentModule
import com.belbetor.authentication.thirdparty.ThirdBindFragment
import com.belbetor.authentication.thirdparty.ThirdBindFragmentModule
import com.belbetor.securitycenter.accountlinking.AccountLinkingFragment
import com.belbetor.securitycenter.accountlinking.AccountLinkingModule
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.SecurityCenterActivityModule
import com.belbetor.securitycenter.accountactivity.AccountActivityFragment
import com.belbetor.securitycenter.accountactivity.AccountActivityModule
import com.belbetor.securitycenter.accountactivity.LoginManageFragment
import com.belbetor.securitycenter.accountactivity.LoginManageModule
import com.belbetor.securitycenter.accountactivity.LoginRecordFragment
import com.belbetor.securitycenter.accountactivity.LoginRecordModule
import com.belbetor.securitycenter.changepassword.ChangePasswordFragment
import com.belbetor.securitycenter.changepassword.ChangePasswordModule
import com.belbetor.securitycenter.changepassword.result.ChangePasswordResultFragment
import com.belbetor.securitycenter.changepassword.result.ChangePasswordResultModule
import com.belbetor.securitycenter.ga.GAFragment
import com.belbetor.securitycenter.ga.GaFragmentModule
import com.belbetor.securitycenter.ga.details.GADetailsFragment
import com.belbetor.securitycenter.ga.details.GADetailsFragmentModule
import com.belbetor.securitycenter.ga.intro.GAIntroFragment
import com.belbetor.securitycenter.ga.intro.GaIntroFragmentModule
import com.belbetor.securitycenter.email.EmailFragment
import com.belbetor.securitycenter.email.EmailFragmentModule
import com.belbetor.securitycenter.bindingdata.BindingDataFragment
import com.belbetor.securitycenter.bindingdata.BindingDataFragmentModule
import com.belbetor.securitycenter.email.changeemail.ChangeEmailFragment
import com.belbetor.securitycenter.email.changeemail.ChangeEmailFragmentModule
import com.belbetor.securitycenter.phone.PhoneFragment
import com.belbetor.securitycenter.phone.PhoneFragmentModule
import com.belbetor.securitycenter.result.ConfirmationResultFragment
import com.belbetor.securitycenter.result.ConfirmationResultFragmentModule
import com.belbetor.securitycenter.security.SecurityFragment
import com.belbetor.securitycenter.security.SecurityFragmentModule
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securityverify.SecurityVerifyModule
import com.belbetor.securityverify.passkey.PasskeyVerifyFragment
import com.belbetor.securityverify.passkey.PasskeyVerifyFragmentModule
import com.belbetor.securityverify.verify.SecurityVerifyFragment
import com.belbetor.securityverify.verify.SecurityVerifyFragmentModule
import com.belbetor.spotearn.assetdetails.EarnAssetDetailsFragment
import com.belbetor.spotearn.assetdetails.EarnAssetDetailsFragmentModule
import com.belbetor.spotearn.wallet.SpotEarnWalletFragment
import com.belbetor.spotearn.wallet.SpotEarnWalletFragmentModule
import com.obvator.poloniex.main.ConductorControllerActivity
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivityModule
import com.obvator.poloniex.main.PoloService
import com.obvator.poloniex.main.PoloServiceModule
import com.obvator.poloniex.main.activity.cm.container.CMActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.activity.cm.convert.ActivitySpotConvertFragment
import com.obvator.poloniex.main.activity.cm.earn.SpotEarnActivityContainerFragment
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaDetailFragment
import com.obvator.poloniex.main.activity.cm.future.ValnoViaFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailFragment
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotHistoryFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionFragment
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferFragment
import com.obvator.poloniex.main.activity.cm.wallet.DepositDetailFragment
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchFragment
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationModule
import com.obvator.poloniex.main.brilavo.AirdropCalendarFragment
import com.obvator.poloniex.main.brilavo.BrilavoAssetsFragment
import com.obvator.poloniex.main.brilavo.BrilavoExchangeCurrencyActivity
import com.obvator.poloniex.main.brilavo.BrilavoHomeFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointDetailFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointDistributionRecordFragment
import com.obvator.poloniex.main.brilavo.pointdetail.PointExchangeRecordFragment
import com.obvator.poloniex.main.captcha.CaptchaController
import com.obvator.poloniex.main.captcha.CaptchaControllerModule
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.content.ContentListContainerController
import com.obvator.poloniex.main.content.ContentListController
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.content.contentDetail.ContentDetailFragment
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController
import com.obvator.poloniex.main.currencyInfo.CurrencyInfoDetailController
import com.obvator.poloniex.main.currencyInfo.TokenEconomyController
import com.obvator.poloniex.main.deposit2.addressbook.DepositAddressBookFragment
import com.obvator.poloniex.main.deposit2.addressbook.DepositAddressBookModule
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListFragment
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListModule
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyModule
import com.obvator.poloniex.main.earn.SpotEarnProductFragment
import com.obvator.poloniex.main.earn.SpotEarnProductFragmentModule
import com.obvator.poloniex.main.earn.activity.EarnActivityFragmentModule
import com.obvator.poloniex.main.earn.activity.SpotEarnActivityFragment
import com.obvator.poloniex.main.earn.assetdetails.EarnAssetDetailsController
import com.obvator.poloniex.main.earn.assetdetails.EarnAssetDetailsControllerModule
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragmentModule
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragmentModule
import com.obvator.poloniex.main.earn.success.EarnRedeemSuccessFragment
import com.obvator.poloniex.main.earn.success.EarnRedeemSuccessFragmentModule
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessFragment
import com.obvator.poloniex.main.earn.success.EarnSubscribeSuccessFragmentModule
import com.obvator.poloniex.main.futures.market.FutureFavoriteMarketController
import com.obvator.poloniex.main.futures.market.FutureMarketController
import com.obvator.poloniex.main.futures.ralvovo.detail.CTOrderDetailFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader1Fragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTrader2Fragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTraderFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTBecomeTraderSuccessFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerCenterFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerFillsFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerConfigFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerDetailFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerOrderFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerPnlFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerPositionFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTMyTraderFragment
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTSearchTraderFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.FollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCurrentFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderFillsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderHistoryFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderHistoryPositionFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOpenOrderFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOverViewFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPnlsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.dialog.TraderClosePositionDialogActivity
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketController
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorAvgEntryPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorSlideFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.SharePositionFragment
import com.obvator.poloniex.main.futures.trade.dialog.StopProfitLossDialogActivity
import com.obvator.poloniex.main.futures.trade.more.FuturePreferenceController
import com.obvator.poloniex.main.futures.trade.more.FutureTradeMoreDialogController
import com.obvator.poloniex.main.futures.trade.order.FuturesOrderController
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionController
import com.obvator.poloniex.main.futures.trade.selleza.FuturesSelleZaFragment
import com.obvator.poloniex.main.futures.trade.selleza.FuturesSelleZaModule
import com.obvator.poloniex.main.futures.trade.selleza.history.FuturesSelleZaHistoryFragment
import com.obvator.poloniex.main.futures.trade.selleza.history.FuturesSelleZaHistoryModule
import com.obvator.poloniex.main.futures.trade.selleza.position.FuturesSelleZaPositionFragment
import com.obvator.poloniex.main.futures.trade.selleza.position.FuturesSelleZaPositionModule
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FutureSetTpSlActivity
import com.obvator.poloniex.main.futures.trade.tpsl.FuturesPositionTpslEditActivity
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlFragment
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlFragment
import com.obvator.poloniex.main.futures.trial.FutureAvailableCouponListFragment
import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment
import com.obvator.poloniex.main.home.HomeController
import com.obvator.poloniex.main.htxauth.HTXAuthBindFragment
import com.obvator.poloniex.main.htxauth.HTXBindNewLoginFragment
import com.obvator.poloniex.main.htxauth.HTXBindNewLoginModule
import com.obvator.poloniex.main.htxauth.HTXBindOtherAccountFragment
import com.obvator.poloniex.main.htxauth.HTXCreateAccountBindFragment
import com.obvator.poloniex.main.htxauth.HTXSkip2FaEnableGuideFragment
import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeFragment
import com.obvator.poloniex.main.kyc.KycCertificationFirstFragment
import com.obvator.poloniex.main.kyc.KycCertificationMethodFragment
import com.obvator.poloniex.main.kyc.KycCertificationResultFragment
import com.obvator.poloniex.main.kyc.KycCertificationSecondFragment
import com.obvator.poloniex.main.kyc.KycCertificationThirdFragment
import com.obvator.poloniex.main.kyc.KycResultExpiredFragment
import com.obvator.poloniex.main.kyc.KycResultExpiredFragmentModule
import com.obvator.poloniex.main.kyc.KycResultFragment
import com.obvator.poloniex.main.kyc.KycResultFragmentModule
import com.obvator.poloniex.main.kyc.KycStatusFragment
import com.obvator.poloniex.main.kyc.KycStatusFragmentModule
import com.obvator.poloniex.main.kyc.KycVerifyFragment
import com.obvator.poloniex.main.kyc.KycVerifyFragmentModule
import com.obvator.poloniex.main.language.LanguageSelectorFragment
import com.obvator.poloniex.main.language.LanguageSelectorFragmentModule
import com.obvator.poloniex.main.markets.container.MarketsContainerControllerModule
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.markets.detail.share.MarketShareController
import com.obvator.poloniex.main.markets.detail.share.MarketShareControllerModule
import com.obvator.poloniex.main.markets.newtradesys.NTSAllFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.NTSAllMarketsController
import com.obvator.poloniex.main.markets.newtradesys.NTSFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.NTSMarketController
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryController
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.fragment.RealTimeRankFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.fragment.RealTimeRankModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.MarketChangeFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.MarketChangeModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting.MarketChangeSettingFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting.MarketChangeSettingModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.HotPlateFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.HotPlateModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.PlateNewsFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.PlateNewsModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo.PlateInfoFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo.PlateInfoModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.TokenUnlockFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.TokenUnlockModule
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail.TokenUnlockDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail.TokenUnlockDetailModule
import com.obvator.poloniex.main.me.MeFragment
import com.obvator.poloniex.main.me.MeFragmentModule
import com.obvator.poloniex.main.me.MyInfoFragment
import com.obvator.poloniex.main.me.MyInfoFragmentModule
import com.obvator.poloniex.main.me.about.AboutFragment
import com.obvator.poloniex.main.me.about.AboutFragmentModule
import com.obvator.poloniex.main.me.cs.ChatFragment
import com.obvator.poloniex.main.me.cs.ChatFragmentModule
import com.obvator.poloniex.main.me.cs.CustomerServiceFragment
import com.obvator.poloniex.main.me.cs.CustomerServiceFragmentModule
import com.obvator.poloniex.main.me.cs.NoteFragment
import com.obvator.poloniex.main.me.cs.NoteFragmentModule
import com.obvator.poloniex.main.me.settings.SettingsFragment
import com.obvator.poloniex.main.me.settings.SettingsFragmentModule
import com.obvator.poloniex.main.message2.MessageCenterFragment
import com.obvator.poloniex.main.message2.account.AccountMsgFragment
import com.obvator.poloniex.main.message2.account.AccountMsgModule
import com.obvator.poloniex.main.message2.platform.PlatformMsgFragment
import com.obvator.poloniex.main.message2.platform.PlatformMsgModule
import com.obvator.poloniex.main.newhome.search.HomeSearchController
import com.obvator.poloniex.main.nts.convert.ConvertTrxFragment
import com.obvator.poloniex.main.nts.markets.FutureMarketCandleController
import com.obvator.poloniex.main.nts.markets.FuturesMarketDetailController
import com.obvator.poloniex.main.nts.markets.FuturesMarketOrderBooksController
import com.obvator.poloniex.main.nts.markets.NTSMarketCandleController
import com.obvator.poloniex.main.nts.markets.NTSMarketDetailController
import com.obvator.poloniex.main.nts.markets.NTSMarketOrderBooksController
import com.obvator.poloniex.main.nts.markets.analysis.DataAnalysisController
import com.obvator.poloniex.main.nts.markets.analysis.HotDataController
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisContainerController
import com.obvator.poloniex.main.nts.markets.details.MarketDetailContainerController
import com.obvator.poloniex.main.nts.markettrades.FuturesMarketTradesController
import com.obvator.poloniex.main.nts.markettrades.NTSMarketTradesController
import com.obvator.poloniex.main.nts.slide.SlideAllMarketsController
import com.obvator.poloniex.main.nts.slide.SlideMarketController
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.nts.trade.assets.TradeAssetsController
import com.obvator.poloniex.main.nts.trade.dialog.RepayMethodsController
import com.obvator.poloniex.main.nts.trade.more.SpotPreferenceSettingFragment
import com.obvator.poloniex.main.nts.trade.more.SpotPreferenceSettingFragmentModule
import com.obvator.poloniex.main.nts.trade.more.SpotTradeMoreDialogController
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController
import com.obvator.poloniex.main.nts.wallet.NtsWalletController
import com.obvator.poloniex.main.nts.wallet.SignInSheetController
import com.obvator.poloniex.main.nts.wallet.WalletControllerModule
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeSetActivity
import com.obvator.poloniex.main.nts.wallet2.spot.EarnAutoSubscribeTipFragment
import com.obvator.poloniex.main.otc.OtcBuyFragment
import com.obvator.poloniex.main.otc.OtcConfirmOrderFragment
import com.obvator.poloniex.main.otc.OtcOrderStatusTransferFragment
import com.obvator.poloniex.main.otc.OtcOrderSellDetailFragment
import com.obvator.poloniex.main.otc.OtcOrderStatusReleaseFragment
import com.obvator.poloniex.main.otc.OtcOrderStatusSuccessFragment
import com.obvator.poloniex.main.otc.appeal.OtcAppealFirstFragment
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.features.following.OtCMerchantListFragment
import com.obvator.poloniex.main.otc.features.following.OtcFollowingContainerFragment
import com.obvator.poloniex.main.otc.features.payments.AddPayMethodFragment
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.otc.features.payments.PayMethodDetailFragment
import com.obvator.poloniex.main.otc.features.payments.SelectPaymentMethodFragment
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcFiatListFragment
import com.obvator.poloniex.main.otc.home.orders.OtcOrdersFragment
import com.obvator.poloniex.main.otc.merchant.MerchantAdvertisementListFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.main.referral.ReferralQRCodeFragment
import com.obvator.poloniex.main.referral.ReferralShareFragment
import com.obvator.poloniex.main.search.GlobalSearchFragment
import com.obvator.poloniex.main.search.GlobalSearchFragmentModule
import com.obvator.poloniex.main.search.SymbolSearchFragment
import com.obvator.poloniex.main.search.hot.HotAssetsFragment
import com.obvator.poloniex.main.search.hot.HotAssetsFragmentModule
import com.obvator.poloniex.main.search.hot.HotEarnFragment
import com.obvator.poloniex.main.search.hot.HotEarnFragmentModule
import com.obvator.poloniex.main.search.result.SearchResultEarnFragment
import com.obvator.poloniex.main.search.result.SearchResultEarnFragmentModule
import com.obvator.poloniex.main.search.result.SearchResultFragment
import com.obvator.poloniex.main.search.result.SearchResultFragmentModule
import com.obvator.poloniex.main.search.result.SearchResultFutureFragment
import com.obvator.poloniex.main.search.result.SearchResultFutureFragmentModule
import com.obvator.poloniex.main.search.result.SearchResultSpotFragment
import com.obvator.poloniex.main.search.result.SearchResultSpotFragmentModule
import com.obvator.poloniex.main.security.ScreenLockActivity
import com.obvator.poloniex.main.security.ScreenLockActivityModule
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockController
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockControllerModule
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.main.security.pin.SetPinControllerModule
import com.obvator.poloniex.main.share.ShareWebFragment
import com.obvator.poloniex.main.signin.SignInSheetControllerModule
import com.obvator.poloniex.main.state.CoinStateFragment
import com.obvator.poloniex.main.state.CoinStateFragmentModule
import com.obvator.poloniex.main.strategy.StrategyCreateSuccessFragment
import com.obvator.poloniex.main.strategy.StrategyTradeBotFragment
import com.obvator.poloniex.main.strategy.StrategyTradeFragment
import com.obvator.poloniex.main.strategy.bot.StrategyBotListFragment
import com.obvator.poloniex.main.strategy.bot.StrategyMyBotFragment
import com.obvator.poloniex.main.strategy.create.StrategyCreateFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotArbitrageFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotDetailFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotInfoFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotOpenOrderFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotOperateFragment
import com.obvator.poloniex.main.strategy.detail.StrategyBotOverviewFragment
import com.obvator.poloniex.main.strategy.detail.StrategyDetailFragment
import com.obvator.poloniex.main.strategy.futures.StrategyAiListFragment
import com.obvator.poloniex.main.strategy.invest.StrategyInvestFragment
import com.obvator.poloniex.main.ticketreminder.FutureTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.ReminderInfoListFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleListContainerFragment
import com.obvator.poloniex.main.ticketreminder.ReminderRuleManageFragment
import com.obvator.poloniex.main.ticketreminder.SpotTickerReminderFragment
import com.obvator.poloniex.main.ticketreminder.SymbolReminderInfoFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.future.FuturePriceReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceChangeReminderFragment
import com.obvator.poloniex.main.ticketreminder.spot.SpotPriceReminderFragment
import com.obvator.poloniex.main.weldania.GridStrategyContainerFragment
import com.obvator.poloniex.main.weldania.WeldaNiaDetailFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailCompletedFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailDetailsFragment
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailWorkingFragment
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaAIStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.create.WeldaNiaManualStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.guider.WeldaNiaGuiderFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaHistoryStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.list.WeldaNiaRunningStrategyFragment
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketContainerFragment
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketFragment
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivityModule
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragment
import com.obvator.poloniex.main.login.ScanLoginAuthFragment
import com.obvator.poloniex.main.login.ScanLoginAuthFragmentModule
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeFragmentModule
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragment
import com.obvator.poloniex.main.withdrawal.settings.NewAddressFragmentModule
import com.obvator.poloniex.main.withdrawal2.addressbook.inner.AddressInnerFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.inner.AddressInnerModule
import com.obvator.poloniex.main.withdrawal2.addressbook.onchain.AddressOnChainFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.onchain.AddressOnChainModule
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressBookEditFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.edit.AddressBookEditModule
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetModule
import com.obvator.poloniex.main.withdrawal2.share.ShareWithdrawalInfoFragment
import com.obvator.poloniex.main.withdrawal2.share.ShareWithdrawlInfoModule
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeFragment
import com.obvator.poloniex.main.withdrawal2.type.SelectWithDrawlTypeModule
import com.obvator.poloniex.maintenance.MaintenanceActivity
import com.velrivex.mvi.scope.ControllerScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens that Dagger injects. The ActivityBuilderModule_* modules that stand in this package
 * are included as they are; dagger-android-processor writes the modules of the entries below.
 */
@Module(includes = [
    ActivityBuilderModule_TraderProfitShareFragment::class,
    ActivityBuilderModule_TransferFragment::class,
    ActivityBuilderModule_UnlockDetailListFragment::class,
    ActivityBuilderModule_VideoFragment::class,
    ActivityBuilderModule_ViewImageFragment::class,
    ActivityBuilderModule_ViewImagesFragment::class,
    ActivityBuilderModule_WalletContainerFragment::class,
    ActivityBuilderModule_WalletCurrencyDetailFragment::class,
    ActivityBuilderModule_WalletEarnFragment::class,
    ActivityBuilderModule_WalletFollowFragment::class,
    ActivityBuilderModule_WalletFutureFragment::class,
    ActivityBuilderModule_WalletGridFollowFragment::class,
    ActivityBuilderModule_WalletGridFragment::class,
    ActivityBuilderModule_WalletOverviewFragment::class,
    ActivityBuilderModule_WalletSpotFragment::class,
    ActivityBuilderModule_WebViewActivity::class,
    ActivityBuilderModule_WebViewFragment::class,
    ActivityBuilderModule_WelcomeActivity::class,
    ActivityBuilderModule_WhitelistCoinSearchFragment::class,
    ActivityBuilderModule_WithDrawlInnerTransferFragment::class,
    ActivityBuilderModule_WithdrawCurrencySelectionFragment::class,
    ActivityBuilderModule_WithdrawSuccessFragment::class,
    ActivityBuilderModule_WithdrawalAddressBookFragment::class,
    ActivityBuilderModule_WithdrawalDetailFragment::class,
    ActivityBuilderModule_WithdrawalFragment::class,
    ActivityBuilderModule_WithdrawalHistoryDurationFragment::class,
    ActivityBuilderModule_WithdrawalHtxFragment::class,
    ActivityBuilderModule_WithdrawalSettingsFragment::class,
])
/**
 * Abstract because Dagger only reads the annotated abstract methods and never calls or implements
 * them. Each method's generated module is named ActivityBuilderModule_ plus the capitalized method
 * name, so a new method must not share a name with a class in the include list: adding
 * walletSpotFragment() would collide with ActivityBuilderModule_WalletSpotFragment. Each returned
 * class may be registered only once across this class and the includes, because a second entry is
 * a duplicate map key at compile time. Keys are exact classes, so a subclass needs its own entry.
 */
abstract class ActivityBuilderModule {

    // Dagger includes the generated ActivityBuilderModule_AboutFragment implicitly. Its nested
    // subcomponent carries AboutFragmentModule and is rebuilt on every inject call, so unscoped
    // bindings are fresh for each fragment instance.
    @ContributesAndroidInjector(modules = [AboutFragmentModule::class])
    abstract fun aboutFragment(): AboutFragment

    // AccountActivityModule reaches AccountActivityFragment only; LoginManageFragment and
    // LoginRecordFragment, from the same package, rely on their own modules instead.
    @ContributesAndroidInjector(modules = [AccountActivityModule::class])
    abstract fun accountActivityFragment(): AccountActivityFragment

    // AccountMsgModule may not rebind a key the root component already binds, or this subcomponent
    // fails to compile with a duplicate binding.
    @ContributesAndroidInjector(modules = [AccountMsgModule::class])
    abstract fun accountMsgFragment(): AccountMsgFragment

    // With ViewModelBuilder as its only module, this class can inject from that module and the
    // root bindings, and nothing bound for it alone.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activitySearchActivity(): ActivitySearchActivity

    // ViewModelBuilder is installed anew in every subcomponent that names it, so its unscoped
    // bindings are built once for each injected instance and not once per app.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activitySpotConvertFragment(): ActivitySpotConvertFragment

    // Generated as ActivityBuilderModule_ActivitySpotDetailFragment; renaming the method renames
    // that class.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activitySpotDetailFragment(): ActivitySpotDetailFragment

    // ActivitySpotHistoryFragment shares ViewModelBuilder with the detail entry above but never
    // shares instances with it, since each has its own subcomponent.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activitySpotHistoryFragment(): ActivitySpotHistoryFragment

    // Registered under the exact class ActivityWalletTransactionFragment, so a subclass of it
    // would need its own entry to be injectable.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activityWalletTransactionFragment(): ActivityWalletTransactionFragment

    // ActivityWalletTransferFragment's injector factory is stored in the root map under its own
    // class.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activityWalletTransferFragment(): ActivityWalletTransferFragment

    // ActivitySpotSearchFragment cannot see anything bound for ActivitySearchActivity's
    // subcomponent above, because both are children of the root only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun activitySpotSearchFragment(): ActivitySpotSearchFragment

    // AddPayMethodFragment's subcomponent holds ViewModelBuilder alone, the same setup as
    // MyPayMethodFragment and PayMethodDetailFragment further down.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun addPayMethodFragment(): AddPayMethodFragment

    // AddressInnerModule binds for AddressInnerFragment alone; the on-chain address screen below
    // uses a separate module and cannot inject from this one.
    @ContributesAndroidInjector(modules = [AddressInnerModule::class])
    abstract fun addressInnerFragment(): AddressInnerFragment

    // AddressOnChainModule is the only screen-specific module in this generated subcomponent.
    @ContributesAndroidInjector(modules = [AddressOnChainModule::class])
    abstract fun addressOnChainFragment(): AddressOnChainFragment

    // AddressBookEditModule is installed here only, so a binding moved into it is hidden from
    // every other address book screen.
    @ContributesAndroidInjector(modules = [AddressBookEditModule::class])
    abstract fun addressBookEditFragment(): AddressBookEditFragment

    // Generated as ActivityBuilderModule_AddressWhiteListSetFragment, which carries
    // AddressWhiteListSetModule.
    @ContributesAndroidInjector(modules = [AddressWhiteListSetModule::class])
    abstract fun addressWhiteListSetFragment(): AddressWhiteListSetFragment

    // AirdropCalendarFragment takes only ViewModelBuilder, as do the other classes from the
    // brilavo packages here.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun airdropCalendarFragment(): AirdropCalendarFragment

    // AllPositionTpSlFragment and PartPositionTpSlFragment get separate subcomponents, so nothing
    // bound inside one is shared with the other.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun allPositionTpSlFragment(): AllPositionTpSlFragment

    // AuthenticationActivityModule is visible to this class's injection only. LoginFragment,
    // SignUpFragment and the reset password screens are siblings under the root and cannot inject
    // its bindings.
    @ContributesAndroidInjector(modules = [AuthenticationActivityModule::class])
    abstract fun authenticationActivity(): AuthenticationActivity

    // Gives the generated subcomponent ControllerScope, the only scope annotation on any entry
    // here. Bindings in BottomNavigationModule that carry that scope get one instance per injected
    // controller; without this annotation such bindings fail to compile.
    @ControllerScope
    @ContributesAndroidInjector(modules = [BottomNavigationModule::class])
    abstract fun bottomNavigationController(): BottomNavigationController

    // BrilavoAssetsFragment has no module of its own beyond ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun brilavoAssetsFragment(): BrilavoAssetsFragment

    // BrilavoExchangeCurrencyActivity gets the same single-module setup as the Brilavo fragments
    // around it.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun brilavoExchangeCurrencyActivity(): BrilavoExchangeCurrencyActivity

    // Generated as ActivityBuilderModule_BrilavoHomeFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun brilavoHomeFragment(): BrilavoHomeFragment

    // The generated module is ActivityBuilderModule_C2CListFragment, formed from the capitalized
    // method name.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun c2CListFragment(): C2CListFragment

    // CaptchaControllerModule bindings exist only while a CaptchaController is being injected.
    @ContributesAndroidInjector(modules = [CaptchaControllerModule::class])
    abstract fun captchaController(): CaptchaController

    // ChangePasswordResultModule and ChangePasswordModule below are unrelated subcomponent
    // modules, so the result screen cannot inject what the password screen binds.
    @ContributesAndroidInjector(modules = [ChangePasswordResultModule::class])
    abstract fun changePasswordResultFragment(): ChangePasswordResultFragment

    // ChangePasswordModule is installed for ChangePasswordFragment alone.
    @ContributesAndroidInjector(modules = [ChangePasswordModule::class])
    abstract fun changePasswordFragment(): ChangePasswordFragment

    // ChatFragmentModule is this class's only screen module; CustomerServiceFragment and
    // NoteFragment have their own.
    @ContributesAndroidInjector(modules = [ChatFragmentModule::class])
    abstract fun chatFragment(): ChatFragment

    // The generated module is ActivityBuilderModule_CMActivityContainerFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun cMActivityContainerFragment(): CMActivityContainerFragment

    // CMActivityFragment and the container above are siblings, so the container's subcomponent
    // shares nothing with this one.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun cMActivityFragment(): CMActivityFragment

    // CoinStateFragmentModule is installed in CoinStateFragment's subcomponent only.
    @ContributesAndroidInjector(modules = [CoinStateFragmentModule::class])
    abstract fun coinStateFragment(): CoinStateFragment

    // CommonController gets ViewModelBuilder and the root bindings, with no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun commonController(): CommonController

    // ConductorControllerActivity, which SecurityCenterActionProviderImpl starts, gets only
    // ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun conductorControllerActivity(): ConductorControllerActivity

    // ConfirmationResultFragmentModule binds for ConfirmationResultFragment alone.
    @ContributesAndroidInjector(modules = [ConfirmationResultFragmentModule::class])
    abstract fun confirmationResultFragment(): ConfirmationResultFragment

    // ContentDetailFragment and NewsCommentReplyDetailFragment each take ViewModelBuilder in their
    // own subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun contentDetailFragment(): ContentDetailFragment

    // Generated as ActivityBuilderModule_ContentListContainerController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun contentListContainerController(): ContentListContainerController

    // ContentListController is a separate entry from ContentListFragment further down, and each is
    // keyed by its own class.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun contentListController(): ContentListController

    // ContentListModule serves ContentListFragment only, not the ContentListController above.
    @ContributesAndroidInjector(modules = [ContentListModule::class])
    abstract fun contentListFragment(): ContentListFragment

    // ConvertTrxFragment has ViewModelBuilder as its only module.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun convertTrxFragment(): ConvertTrxFragment

    // CountryListFragmentModule serves this class; CountrySelectionActivityModule below stays
    // invisible to it.
    @ContributesAndroidInjector(modules = [CountryListFragmentModule::class])
    abstract fun countryListFragment(): CountryListFragment

    // CountrySelectionActivityModule is installed only for the activity's own injection.
    @ContributesAndroidInjector(modules = [CountrySelectionActivityModule::class])
    abstract fun countrySelectionActivity(): CountrySelectionActivity

    // The generated module is ActivityBuilderModule_CTOrderDetailFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun cTOrderDetailFragment(): CTOrderDetailFragment

    // CurrencyInfoContainerController and CurrencyInfoDetailController below are independent
    // subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun currencyInfoContainerController(): CurrencyInfoContainerController

    // CurrencyInfoDetailController shares no instances with its container controller above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun currencyInfoDetailController(): CurrencyInfoDetailController

    // CustomerServiceFragmentModule is visible to CustomerServiceFragment alone.
    @ContributesAndroidInjector(modules = [CustomerServiceFragmentModule::class])
    abstract fun customerServiceFragment(): CustomerServiceFragment

    // DataAnalysisContainerController, DataAnalysisController and HotDataController each get a
    // separate subcomponent with ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun dataAnalysisContainerController(): DataAnalysisContainerController

    // Generated as ActivityBuilderModule_DataAnalysisController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun dataAnalysisController(): DataAnalysisController

    // DepositAddressBookModule, DepositCoinListModule and DepositCurrencyModule each belong to one
    // deposit screen and are never shared.
    @ContributesAndroidInjector(modules = [DepositAddressBookModule::class])
    abstract fun depositAddressBookFragment(): DepositAddressBookFragment

    // DepositCoinListModule binds for DepositCoinListFragment only.
    @ContributesAndroidInjector(modules = [DepositCoinListModule::class])
    abstract fun depositCoinListFragment(): DepositCoinListFragment

    // DepositCurrencyModule binds for DepositCurrencyFragment only.
    @ContributesAndroidInjector(modules = [DepositCurrencyModule::class])
    abstract fun depositCurrencyFragment(): DepositCurrencyFragment

    // DepositDetailFragment, unlike the deposit screens above, has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun depositDetailFragment(): DepositDetailFragment

    // EarnAssetDetailsController and EarnAssetDetailsFragment below are distinct classes from
    // different packages, each with its own module and map key.
    @ContributesAndroidInjector(modules = [EarnAssetDetailsControllerModule::class])
    abstract fun earnAssetDetailsController(): EarnAssetDetailsController

    // EarnAssetDetailsFragmentModule and EarnAssetDetailsControllerModule above never see each
    // other's bindings.
    @ContributesAndroidInjector(modules = [EarnAssetDetailsFragmentModule::class])
    abstract fun earnAssetDetailsFragment(): EarnAssetDetailsFragment

    // EarnAutoSubscribeSetActivity gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun earnAutoSubscribeSetActivity(): EarnAutoSubscribeSetActivity

    // Generated as ActivityBuilderModule_EarnAutoSubscribeTipFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun earnAutoSubscribeTipFragment(): EarnAutoSubscribeTipFragment

    // EarnRedeemSuccessFragmentModule is installed here alone.
    @ContributesAndroidInjector(modules = [EarnRedeemSuccessFragmentModule::class])
    abstract fun earnRedeemSuccessFragment(): EarnRedeemSuccessFragment

    // EarnSubscribeSuccessFragmentModule is installed here alone, so the two success screens share
    // nothing through Dagger.
    @ContributesAndroidInjector(modules = [EarnSubscribeSuccessFragmentModule::class])
    abstract fun earnSubscribeSuccessFragment(): EarnSubscribeSuccessFragment

    // FingerprintLockControllerModule is installed only for this controller's injection.
    @ContributesAndroidInjector(modules = [FingerprintLockControllerModule::class])
    abstract fun fingerprintLockController(): FingerprintLockController

    // FollowerFragment takes ViewModelBuilder only, like the trader screens further down.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun followerFragment(): FollowerFragment

    // The three coupon classes each have their own ViewModelBuilder subcomponent.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureAvailableCouponListFragment(): FutureAvailableCouponListFragment

    // The six calculator classes are separate entries, and each must stay registered for its own
    // inject call to find a factory.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorAvgEntryPriceFragment(): FutureCalculatorAvgEntryPriceFragment

    // FutureCalculatorFragment's subcomponent does not reach the calculator tabs around it, since
    // they are all siblings under the root.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorFragment(): FutureCalculatorFragment

    // Generated as ActivityBuilderModule_FutureCalculatorLiqPriceFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorLiqPriceFragment(): FutureCalculatorLiqPriceFragment

    // Generated as ActivityBuilderModule_FutureCalculatorProfitFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorProfitFragment(): FutureCalculatorProfitFragment

    // FutureCalculatorSlideFragment has no module beyond ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorSlideFragment(): FutureCalculatorSlideFragment

    // Generated as ActivityBuilderModule_FutureCalculatorTargetPriceFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCalculatorTargetPriceFragment(): FutureCalculatorTargetPriceFragment

    // FutureCouponDialogActivity is registered the same way as the fragments, by its exact class.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCouponDialogActivity(): FutureCouponDialogActivity

    // Generated as ActivityBuilderModule_FutureCouponPlaceOrderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureCouponPlaceOrderFragment(): FutureCouponPlaceOrderFragment

    // FutureFavoriteMarketController and FutureMarketController are separate keys even though they
    // share a package.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureFavoriteMarketController(): FutureFavoriteMarketController

    // FutureMarketCandleController gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureMarketCandleController(): FutureMarketCandleController

    // Generated as ActivityBuilderModule_FutureMarketController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureMarketController(): FutureMarketController

    // FuturePositionHistoryFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futurePositionHistoryFragment(): FuturePositionHistoryFragment

    // FuturePositionTpSlActivity, FutureSetTpSlActivity and FuturesPositionTpslEditActivity are
    // three independent entries.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futurePositionTpSlActivity(): FuturePositionTpSlActivity

    // FuturePreferenceController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futurePreferenceController(): FuturePreferenceController

    // The two future price reminder fragments have separate subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futurePriceChangeReminderFragment(): FuturePriceChangeReminderFragment

    // Generated as ActivityBuilderModule_FuturePriceReminderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futurePriceReminderFragment(): FuturePriceReminderFragment

    // The generated module is ActivityBuilderModule_FuturesCTBecomeTrader1Fragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTBecomeTrader1Fragment(): FuturesCTBecomeTrader1Fragment

    // FuturesCTBecomeTrader2Fragment sits next to the numbered entry above but is injected
    // separately.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTBecomeTrader2Fragment(): FuturesCTBecomeTrader2Fragment

    // FuturesCTBecomeTraderFragment is keyed by its own class, apart from both numbered classes.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTBecomeTraderFragment(): FuturesCTBecomeTraderFragment

    // Generated as ActivityBuilderModule_FuturesCTBecomeTraderSuccessFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTBecomeTraderSuccessFragment(): FuturesCTBecomeTraderSuccessFragment

    // FuturesCTFollowerCenterFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerCenterFragment(): FuturesCTFollowerCenterFragment

    // Generated as ActivityBuilderModule_FuturesCTFollowerConfigFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerConfigFragment(): FuturesCTFollowerConfigFragment

    // FuturesCTFollowerFillsFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerFillsFragment(): FuturesCTFollowerFillsFragment

    // FuturesGridFragment comes from the strategy.futures package although it sits among the copy
    // trading entries; method order has no effect on Dagger.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresGridFragment(): FuturesGridFragment

    // Generated as ActivityBuilderModule_FuturesCTFollowerDetailFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerDetailFragment(): FuturesCTFollowerDetailFragment

    // FuturesCTFollowerOrderFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerOrderFragment(): FuturesCTFollowerOrderFragment

    // FuturesCTFollowerPnlFragment gets a subcomponent with ViewModelBuilder alone.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerPnlFragment(): FuturesCTFollowerPnlFragment

    // Generated as ActivityBuilderModule_FuturesCTFollowerPositionFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTFollowerPositionFragment(): FuturesCTFollowerPositionFragment

    // FuturesCTMyTraderFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTMyTraderFragment(): FuturesCTMyTraderFragment

    // Generated as ActivityBuilderModule_FuturesCTSearchTraderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresCTSearchTraderFragment(): FuturesCTSearchTraderFragment

    // FutureSetTpSlActivity shares nothing with the position TP/SL activity above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureSetTpSlActivity(): FutureSetTpSlActivity

    // FuturesMarketDetailController and the futures order book controller below are separate
    // subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresMarketDetailController(): FuturesMarketDetailController

    // Generated as ActivityBuilderModule_FuturesMarketOrderBooksController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresMarketOrderBooksController(): FuturesMarketOrderBooksController

    // Declared internal, unlike its neighbours, which limits calls from Kotlin source to the same
    // module; Dagger itself never calls these methods.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    internal abstract fun futuresMarketTradesController(): FuturesMarketTradesController

    // FuturesOrderController gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresOrderController(): FuturesOrderController

    // Generated as ActivityBuilderModule_FuturesPositionController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresPositionController(): FuturesPositionController

    // FuturesPositionTpslEditActivity has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futuresPositionTpslEditActivity(): FuturesPositionTpslEditActivity

    // FuturesSelleZaModule serves this class alone; the history and position classes below have
    // their own modules.
    @ContributesAndroidInjector(modules = [FuturesSelleZaModule::class])
    abstract fun futuresSelleZaFragment(): FuturesSelleZaFragment

    // FuturesSelleZaHistoryModule cannot see what FuturesSelleZaModule binds.
    @ContributesAndroidInjector(modules = [FuturesSelleZaHistoryModule::class])
    abstract fun futuresSelleZaHistoryFragment(): FuturesSelleZaHistoryFragment

    // FuturesSelleZaPositionModule is installed for FuturesSelleZaPositionFragment only.
    @ContributesAndroidInjector(modules = [FuturesSelleZaPositionModule::class])
    abstract fun futuresSelleZaPositionFragment(): FuturesSelleZaPositionFragment

    // FutureTickerReminderFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureTickerReminderFragment(): FutureTickerReminderFragment

    // Generated as ActivityBuilderModule_FutureTradeController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureTradeController(): FutureTradeController

    // FutureTradeMoreDialogController shares no instances with FutureTradeController above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun futureTradeMoreDialogController(): FutureTradeMoreDialogController

    // The generated module is ActivityBuilderModule_GADetailsFragment, while gaFragment further
    // down yields ActivityBuilderModule_GaFragment.
    @ContributesAndroidInjector(modules = [GADetailsFragmentModule::class])
    abstract fun gADetailsFragment(): GADetailsFragment

    // GaIntroFragmentModule reaches GAIntroFragment only; the generated module is
    // ActivityBuilderModule_GAIntroFragment.
    @ContributesAndroidInjector(modules = [GaIntroFragmentModule::class])
    abstract fun gAIntroFragment(): GAIntroFragment

    // GlobalSearchFragmentModule is installed here only; the search result and hot list classes
    // cannot inject from it.
    @ContributesAndroidInjector(modules = [GlobalSearchFragmentModule::class])
    abstract fun globalSearchFragment(): GlobalSearchFragment

    // GridStrategyContainerFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun gridStrategyContainerFragment(): GridStrategyContainerFragment

    // HomeController has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun homeController(): HomeController

    // Generated as ActivityBuilderModule_HomeSearchController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun homeSearchController(): HomeSearchController

    // HotAssetsFragmentModule serves HotAssetsFragment alone.
    @ContributesAndroidInjector(modules = [HotAssetsFragmentModule::class])
    abstract fun hotAssetsFragment(): HotAssetsFragment

    // HotDataController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun hotDataController(): HotDataController

    // HotEarnFragmentModule serves HotEarnFragment alone.
    @ContributesAndroidInjector(modules = [HotEarnFragmentModule::class])
    abstract fun hotEarnFragment(): HotEarnFragment

    // HotPlateModule is installed for HotPlateFragment only.
    @ContributesAndroidInjector(modules = [HotPlateModule::class])
    abstract fun hotPlateFragment(): HotPlateFragment

    // The generated module is ActivityBuilderModule_HTXAuthBindFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun hTXAuthBindFragment(): HTXAuthBindFragment

    // HTXBindNewLoginModule and ViewModelBuilder share one subcomponent here, so a key bound by
    // both fails to compile as a duplicate binding.
    @ContributesAndroidInjector(modules = [HTXBindNewLoginModule::class, ViewModelBuilder::class])
    abstract fun hTXBindNewLoginFragment(): HTXBindNewLoginFragment

    // HTXBindOtherAccountFragment gets ViewModelBuilder alone, unlike the new-login entry above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun hTXBindOtherAccountFragment(): HTXBindOtherAccountFragment

    // Generated as ActivityBuilderModule_HTXCreateAccountBindFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun hTXCreateAccountBindFragment(): HTXCreateAccountBindFragment

    // Generated as ActivityBuilderModule_HTXSkip2FaEnableGuideFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun hTXSkip2FaEnableGuideFragment(): HTXSkip2FaEnableGuideFragment

    // The five KycCertification classes are separate subcomponents with ViewModelBuilder only, so
    // they share nothing beyond the root bindings.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun kycCertificationFirstFragment(): KycCertificationFirstFragment

    // Generated as ActivityBuilderModule_KycCertificationMethodFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun kycCertificationMethodFragment(): KycCertificationMethodFragment

    // KycCertificationResultFragment is distinct from KycResultFragment, which has its own module
    // below.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun kycCertificationResultFragment(): KycCertificationResultFragment

    // Generated as ActivityBuilderModule_KycCertificationSecondFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun kycCertificationSecondFragment(): KycCertificationSecondFragment

    // Generated as ActivityBuilderModule_KycCertificationThirdFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun kycCertificationThirdFragment(): KycCertificationThirdFragment

    // KycResultExpiredFragmentModule is installed for this class only.
    @ContributesAndroidInjector(modules = [KycResultExpiredFragmentModule::class])
    abstract fun kycResultExpiredFragment(): KycResultExpiredFragment

    // KycResultFragmentModule serves KycResultFragment alone.
    @ContributesAndroidInjector(modules = [KycResultFragmentModule::class])
    abstract fun kycResultFragment(): KycResultFragment

    // KycStatusFragmentModule cannot see the other KYC modules' bindings.
    @ContributesAndroidInjector(modules = [KycStatusFragmentModule::class])
    abstract fun kycStatusFragment(): KycStatusFragment

    // KycVerifyFragmentModule is installed for KycVerifyFragment only.
    @ContributesAndroidInjector(modules = [KycVerifyFragmentModule::class])
    abstract fun kycVerifyFragment(): KycVerifyFragment

    // LanguageSelectorFragmentModule serves LanguageSelectorFragment alone.
    @ContributesAndroidInjector(modules = [LanguageSelectorFragmentModule::class])
    abstract fun languageSelectorFragment(): LanguageSelectorFragment

    // LoginFragment is a sibling of AuthenticationActivity under the root, so it can inject only
    // from LoginFragmentModule and the root, not from AuthenticationActivityModule.
    @ContributesAndroidInjector(modules = [LoginFragmentModule::class])
    abstract fun loginFragment(): LoginFragment

    // LoginManageModule is installed for LoginManageFragment only.
    @ContributesAndroidInjector(modules = [LoginManageModule::class])
    abstract fun loginManageFragment(): LoginManageFragment

    // LoginRecordModule is installed for LoginRecordFragment only.
    @ContributesAndroidInjector(modules = [LoginRecordModule::class])
    abstract fun loginRecordFragment(): LoginRecordFragment

    // MainActivityModule and ViewModelBuilder share this subcomponent and may not bind the same
    // key; MeFragment and the other fragments here cannot see MainActivityModule.
    @ContributesAndroidInjector(modules = [MainActivityModule::class, ViewModelBuilder::class])
    abstract fun mainActivity(): MainActivity

    // With no modules, MaintenanceActivity's subcomponent offers only the root bindings, not even
    // ViewModelBuilder.
    @ContributesAndroidInjector
    abstract fun maintenanceActivity(): MaintenanceActivity

    // MaintenanceModeFragment is a separate class from MaintenanceActivity and gets
    // ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun maintenanceModeFragment(): MaintenanceModeFragment

    // MarketChangeModule serves MarketChangeFragment only.
    @ContributesAndroidInjector(modules = [MarketChangeModule::class])
    abstract fun marketChangeFragment(): MarketChangeFragment

    // MarketChangeSettingModule cannot see MarketChangeModule's bindings.
    @ContributesAndroidInjector(modules = [MarketChangeSettingModule::class])
    abstract fun marketChangeSettingFragment(): MarketChangeSettingFragment

    // MarketDetailContainerController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun marketDetailContainerController(): MarketDetailContainerController

    // MarketDiscoveryController and MarketDiscoveryFragment below are different classes with
    // different modules.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun marketDiscoveryController(): MarketDiscoveryController

    // MarketDiscoveryModule is installed for the fragment only, not for MarketDiscoveryController.
    @ContributesAndroidInjector(modules = [MarketDiscoveryModule::class])
    abstract fun marketDiscoveryFragment(): MarketDiscoveryFragment

    // MarketShareControllerModule is visible to MarketShareController alone.
    @ContributesAndroidInjector(modules = [MarketShareControllerModule::class])
    abstract fun marketShareController(): MarketShareController

    // MeFragmentModule is this class's only module, so nothing bound in MainActivityModule reaches
    // it.
    @ContributesAndroidInjector(modules = [MeFragmentModule::class])
    abstract fun meFragment(): MeFragment

    // MerchantAdvertisementListFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun merchantAdvertisementListFragment(): MerchantAdvertisementListFragment

    // Generated as ActivityBuilderModule_MerchantHomeFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun merchantHomeFragment(): MerchantHomeFragment

    // MessageCenterFragment takes ViewModelBuilder, while the account and platform message
    // fragments have their own modules.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun messageCenterFragment(): MessageCenterFragment

    // MyInfoFragmentModule is installed for MyInfoFragment only.
    @ContributesAndroidInjector(modules = [MyInfoFragmentModule::class])
    abstract fun myInfoFragment(): MyInfoFragment

    // MyPayMethodFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun myPayMethodFragment(): MyPayMethodFragment

    // NewAddressFragmentModule serves NewAddressFragment alone.
    @ContributesAndroidInjector(modules = [NewAddressFragmentModule::class])
    abstract fun newAddressFragment(): NewAddressFragment

    // NewPasswordFragmentModule cannot see ResetPasswordFragmentModule's bindings.
    @ContributesAndroidInjector(modules = [NewPasswordFragmentModule::class])
    abstract fun newPasswordFragment(): NewPasswordFragment

    // NewsCommentReplyDetailFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun newsCommentReplyDetailFragment(): NewsCommentReplyDetailFragment

    // Generated as ActivityBuilderModule_NewsInputDialogActivity.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun newsInputDialogActivity(): NewsInputDialogActivity

    // NoteFragmentModule is installed for NoteFragment only.
    @ContributesAndroidInjector(modules = [NoteFragmentModule::class])
    abstract fun noteFragment(): NoteFragment

    // The generated module is ActivityBuilderModule_NTSAllFavoriteController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSAllFavoriteController(): NTSAllFavoriteController

    // Generated as ActivityBuilderModule_NTSAllMarketsController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSAllMarketsController(): NTSAllMarketsController

    // NTSFavoriteController is a separate key from NTSAllFavoriteController above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSFavoriteController(): NTSFavoriteController

    // NTSMarketCandleController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSMarketCandleController(): NTSMarketCandleController

    // Generated as ActivityBuilderModule_NTSMarketController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSMarketController(): NTSMarketController

    // NTSMarketDetailController has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSMarketDetailController(): NTSMarketDetailController

    // Generated as ActivityBuilderModule_NTSMarketOrderBooksController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSMarketOrderBooksController(): NTSMarketOrderBooksController

    // Unlike the other NTS entries, this one installs MarketsContainerControllerModule instead of
    // ViewModelBuilder.
    @ContributesAndroidInjector(modules = [MarketsContainerControllerModule::class])
    abstract fun nTSMarketsContainerController(): NTSMarketsContainerController

    // NTSMarketTradesController gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun nTSMarketTradesController(): NTSMarketTradesController

    // The lower-case method name yields ActivityBuilderModule_NtsWalletController, unlike the
    // upper-case NTS names above.
    @ContributesAndroidInjector(modules = [WalletControllerModule::class])
    abstract fun ntsWalletController(): NtsWalletController

    // OtcAppealFirstFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcAppealFirstFragment(): OtcAppealFirstFragment

    // Generated as ActivityBuilderModule_OtcBuyFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcBuyFragment(): OtcBuyFragment

    // OtcC2CFragment and C2CListFragment are separate subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcC2CFragment(): OtcC2CFragment

    // OtcChatFragment is distinct from ChatFragment, which has its own module.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcChatFragment(): OtcChatFragment

    // Generated as ActivityBuilderModule_OtcConfirmOrderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcConfirmOrderFragment(): OtcConfirmOrderFragment

    // OtcFiatListFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcFiatListFragment(): OtcFiatListFragment

    // Generated as ActivityBuilderModule_OtcFollowingContainerFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcFollowingContainerFragment(): OtcFollowingContainerFragment

    // No modules, so OtcHomeContainerFragment sees only the root bindings.
    @ContributesAndroidInjector
    abstract fun otcHomeContainerFragment(): OtcHomeContainerFragment

    // The generated module is ActivityBuilderModule_OtCMerchantListFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otCMerchantListFragment(): OtCMerchantListFragment

    // OtcOrdersFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcOrdersFragment(): OtcOrdersFragment

    // Each OTC order status class has its own subcomponent and shares nothing with the others.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcOrderStatusTransferFragment(): OtcOrderStatusTransferFragment

    // Generated as ActivityBuilderModule_OtcOrderStatusReleaseFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcOrderStatusReleaseFragment(): OtcOrderStatusReleaseFragment

    // OtcOrderSellDetailFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcOrderSellDetailFragment(): OtcOrderSellDetailFragment

    // Generated as ActivityBuilderModule_OtcOrderStatusSuccessFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun otcOrderStatusSuccessFragment(): OtcOrderStatusSuccessFragment

    // PartPositionTpSlFragment is separate from AllPositionTpSlFragment, which is registered
    // above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun partPositionTpSlFragment(): PartPositionTpSlFragment

    // PasskeyEnableFragmentModule is installed for PasskeyEnableFragment only.
    @ContributesAndroidInjector(modules = [PasskeyEnableFragmentModule::class])
    abstract fun passkeyEnableFragment(): PasskeyEnableFragment

    // PasskeyListFragmentModule cannot see the enable or login passkey modules.
    @ContributesAndroidInjector(modules = [PasskeyListFragmentModule::class])
    abstract fun passkeyListFragment(): PasskeyListFragment

    // PasskeyLoginFragmentModule serves PasskeyLoginFragment alone.
    @ContributesAndroidInjector(modules = [PasskeyLoginFragmentModule::class])
    abstract fun passkeyLoginFragment(): PasskeyLoginFragment

    // ThirdBindFragmentModule is installed for ThirdBindFragment only.
    @ContributesAndroidInjector(modules = [ThirdBindFragmentModule::class])
    abstract fun thirdBindFragment(): ThirdBindFragment

    // AccountLinkingModule serves AccountLinkingFragment alone.
    @ContributesAndroidInjector(modules = [AccountLinkingModule::class])
    abstract fun accountLinkingFragment(): AccountLinkingFragment

    // PasskeyVerifyFragment is a sibling of SecurityVerifyActivity, so SecurityVerifyModule's
    // bindings do not reach it.
    @ContributesAndroidInjector(modules = [PasskeyVerifyFragmentModule::class])
    abstract fun passkeyVerifyFragment(): PasskeyVerifyFragment

    // PayMethodDetailFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun payMethodDetailFragment(): PayMethodDetailFragment

    // PhoneFragmentModule is installed for PhoneFragment only.
    @ContributesAndroidInjector(modules = [PhoneFragmentModule::class])
    abstract fun phoneFragment(): PhoneFragment

    // EmailFragmentModule and ChangeEmailFragmentModule below are separate, so neither screen sees
    // the other's bindings.
    @ContributesAndroidInjector(modules = [EmailFragmentModule::class])
    abstract fun emailFragment(): EmailFragment

    // ChangeEmailFragmentModule serves ChangeEmailFragment alone.
    @ContributesAndroidInjector(modules = [ChangeEmailFragmentModule::class])
    abstract fun changeEmailFragment(): ChangeEmailFragment

    // BindingDataFragmentModule is installed for BindingDataFragment only.
    @ContributesAndroidInjector(modules = [BindingDataFragmentModule::class])
    abstract fun bindingDataFragment(): BindingDataFragment

    // ScanLoginAuthFragmentModule serves ScanLoginAuthFragment alone.
    @ContributesAndroidInjector(modules = [ScanLoginAuthFragmentModule::class])
    abstract fun scanLoginAuthFragment(): ScanLoginAuthFragment

    // The generated module is ActivityBuilderModule_GaFragment, unlike the GA-prefixed entries
    // above.
    @ContributesAndroidInjector(modules = [GaFragmentModule::class])
    abstract fun gaFragment(): GAFragment

    // PlateDetailModule is installed for PlateDetailFragment only.
    @ContributesAndroidInjector(modules = [PlateDetailModule::class])
    abstract fun plateDetailFragment(): PlateDetailFragment

    // PlateInfoModule serves PlateInfoFragment alone.
    @ContributesAndroidInjector(modules = [PlateInfoModule::class])
    abstract fun plateInfoFragment(): PlateInfoFragment

    // PlateNewsModule cannot see PlateDetailModule's or PlateInfoModule's bindings.
    @ContributesAndroidInjector(modules = [PlateNewsModule::class])
    abstract fun plateNewsFragment(): PlateNewsFragment

    // PlatformMsgModule is installed for PlatformMsgFragment only.
    @ContributesAndroidInjector(modules = [PlatformMsgModule::class])
    abstract fun platformMsgFragment(): PlatformMsgFragment

    // PointDetailFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun pointDetailFragment(): PointDetailFragment

    // Generated as ActivityBuilderModule_PointDistributionRecordFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun pointDistributionRecordFragment(): PointDistributionRecordFragment

    // Generated as ActivityBuilderModule_PointExchangeRecordFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun pointExchangeRecordFragment(): PointExchangeRecordFragment

    // PoloServiceModule bindings reach PoloService's injection only.
    @ContributesAndroidInjector(modules = [PoloServiceModule::class])
    abstract fun poloService(): PoloService

    // RankListModule is installed for RankListFragment only.
    @ContributesAndroidInjector(modules = [RankListModule::class])
    abstract fun rankListFragment(): RankListFragment

    // RealTimeRankModule serves RealTimeRankFragment alone.
    @ContributesAndroidInjector(modules = [RealTimeRankModule::class])
    abstract fun realTimeRankFragment(): RealTimeRankFragment

    // ReferralQRCodeFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun referralQRCodeFragment(): ReferralQRCodeFragment

    // Generated as ActivityBuilderModule_ReferralShareFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun referralShareFragment(): ReferralShareFragment

    // ReminderInfoListFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun reminderInfoListFragment(): ReminderInfoListFragment

    // Generated as ActivityBuilderModule_ReminderRuleListContainerFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun reminderRuleListContainerFragment(): ReminderRuleListContainerFragment

    // ReminderRuleManageFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun reminderRuleManageFragment(): ReminderRuleManageFragment

    // Generated as ActivityBuilderModule_RepayMethodsController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun repayMethodsController(): RepayMethodsController

    // ResetPasswordFragmentModule is installed for ResetPasswordFragment only.
    @ContributesAndroidInjector(modules = [ResetPasswordFragmentModule::class])
    abstract fun resetPasswordFragment(): ResetPasswordFragment

    // ResetSuccessFragmentModule cannot see ResetPasswordFragmentModule's bindings.
    @ContributesAndroidInjector(modules = [ResetSuccessFragmentModule::class])
    abstract fun resetSuccessFragment(): ResetSuccessFragment

    // ScanCodeActivityModule is visible to ScanCodeActivity alone; ScanCodeFragment below is a
    // sibling with its own module.
    @ContributesAndroidInjector(modules = [ScanCodeActivityModule::class])
    abstract fun scanCodeActivity(): ScanCodeActivity

    // ScanCodeFragmentModule serves ScanCodeFragment, which cannot inject from
    // ScanCodeActivityModule.
    @ContributesAndroidInjector(modules = [ScanCodeFragmentModule::class])
    abstract fun scanCodeFragment(): ScanCodeFragment

    // ScreenLockActivityModule is installed for ScreenLockActivity only.
    @ContributesAndroidInjector(modules = [ScreenLockActivityModule::class])
    abstract fun screenLockActivity(): ScreenLockActivity

    // Each search result class has its own module, so nothing bound for one result tab reaches
    // another.
    @ContributesAndroidInjector(modules = [SearchResultEarnFragmentModule::class])
    abstract fun searchResultEarnFragment(): SearchResultEarnFragment

    // SearchResultFragmentModule serves SearchResultFragment alone.
    @ContributesAndroidInjector(modules = [SearchResultFragmentModule::class])
    abstract fun searchResultFragment(): SearchResultFragment

    // SearchResultFutureFragmentModule is installed for SearchResultFutureFragment only.
    @ContributesAndroidInjector(modules = [SearchResultFutureFragmentModule::class])
    abstract fun searchResultFutureFragment(): SearchResultFutureFragment

    // SearchResultSpotFragmentModule is installed for SearchResultSpotFragment only.
    @ContributesAndroidInjector(modules = [SearchResultSpotFragmentModule::class])
    abstract fun searchResultSpotFragment(): SearchResultSpotFragment

    // SecurityCenterActivityModule is visible to SecurityCenterActivity's injection only, not to
    // the security center fragments.
    @ContributesAndroidInjector(modules = [SecurityCenterActivityModule::class])
    abstract fun securityCenterActivity(): SecurityCenterActivity

    // SecurityFragmentModule serves SecurityFragment, a sibling of SecurityCenterActivity under
    // the root.
    @ContributesAndroidInjector(modules = [SecurityFragmentModule::class])
    abstract fun securityFragment(): SecurityFragment

    // SecurityVerifyModule is installed for SecurityVerifyActivity alone.
    @ContributesAndroidInjector(modules = [SecurityVerifyModule::class])
    abstract fun securityVerifyActivity(): SecurityVerifyActivity

    // SecurityVerifyFragmentModule is this class's only module, so SecurityVerifyModule's bindings
    // do not reach it.
    @ContributesAndroidInjector(modules = [SecurityVerifyFragmentModule::class])
    abstract fun securityVerifyFragment(): SecurityVerifyFragment

    // SelectPaymentMethodFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun selectPaymentMethodFragment(): SelectPaymentMethodFragment

    // SelectWithDrawlTypeModule is installed for SelectWithDrawlTypeFragment only.
    @ContributesAndroidInjector(modules = [SelectWithDrawlTypeModule::class])
    abstract fun selectWithDrawlTypeFragment(): SelectWithDrawlTypeFragment

    // SetPinControllerModule serves SetPinController alone.
    @ContributesAndroidInjector(modules = [SetPinControllerModule::class])
    abstract fun setPinController(): SetPinController

    // SettingsFragmentModule is installed for SettingsFragment only.
    @ContributesAndroidInjector(modules = [SettingsFragmentModule::class])
    abstract fun settingsFragment(): SettingsFragment

    // ShareContentActivity gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun shareContentActivity(): ShareContentActivity

    // Generated as ActivityBuilderModule_SharePositionFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun sharePositionFragment(): SharePositionFragment

    // ShareWebFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun shareWebFragment(): ShareWebFragment

    // ShareWithdrawlInfoModule is installed for ShareWithdrawalInfoFragment only.
    @ContributesAndroidInjector(modules = [ShareWithdrawlInfoModule::class])
    abstract fun shareWithdrawalInfoFragment(): ShareWithdrawalInfoFragment

    // SignInSheetControllerModule comes from the signin package while SignInSheetController comes
    // from nts.wallet; the pairing is made only here.
    @ContributesAndroidInjector(modules = [SignInSheetControllerModule::class])
    abstract fun signInSheetController(): SignInSheetController

    // SignUpFragmentModule is this class's only module; AuthenticationActivityModule does not
    // reach it.
    @ContributesAndroidInjector(modules = [SignUpFragmentModule::class])
    abstract fun signUpFragment(): SignUpFragment

    // SlideAllMarketsController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun slideAllMarketsController(): SlideAllMarketsController

    // The spot and futures slide controllers are four separate keys.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun slideFutureAllMarketsController(): SlideFutureAllMarketsController

    // Generated as ActivityBuilderModule_SlideFutureMarketController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun slideFutureMarketController(): SlideFutureMarketController

    // SlideMarketController has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun slideMarketController(): SlideMarketController

    // SpotEarnActivityContainerFragment gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun spotEarnActivityContainerFragment(): SpotEarnActivityContainerFragment

    // EarnActivityFragmentModule is installed for SpotEarnActivityFragment only.
    @ContributesAndroidInjector(modules = [EarnActivityFragmentModule::class])
    abstract fun spotEarnActivityFragment(): SpotEarnActivityFragment

    // SpotEarnProductFragmentModule serves SpotEarnProductFragment alone.
    @ContributesAndroidInjector(modules = [SpotEarnProductFragmentModule::class])
    abstract fun spotEarnProductFragment(): SpotEarnProductFragment

    // SpotEarnRedemptionFragmentModule is installed for SpotEarnRedemptionFragment only.
    @ContributesAndroidInjector(modules = [SpotEarnRedemptionFragmentModule::class])
    abstract fun spotEarnRedemptionFragment(): SpotEarnRedemptionFragment

    // SpotEarnSubscribeFragmentModule cannot see the redemption module's bindings.
    @ContributesAndroidInjector(modules = [SpotEarnSubscribeFragmentModule::class])
    abstract fun spotEarnSubscribeFragment(): SpotEarnSubscribeFragment

    // SpotEarnWalletFragmentModule serves SpotEarnWalletFragment alone.
    @ContributesAndroidInjector(modules = [SpotEarnWalletFragmentModule::class])
    abstract fun spotEarnWalletFragment(): SpotEarnWalletFragment

    // SpotPreferenceSettingFragmentModule is installed for SpotPreferenceSettingFragment only.
    @ContributesAndroidInjector(modules = [SpotPreferenceSettingFragmentModule::class])
    abstract fun spotPreferenceSettingFragment(): SpotPreferenceSettingFragment

    // SpotPriceChangeReminderFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun spotPriceChangeReminderFragment(): SpotPriceChangeReminderFragment

    // Generated as ActivityBuilderModule_SpotPriceReminderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun spotPriceReminderFragment(): SpotPriceReminderFragment

    // SpotTickerReminderFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun spotTickerReminderFragment(): SpotTickerReminderFragment

    // Generated as ActivityBuilderModule_SpotTradeMoreDialogController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun spotTradeMoreDialogController(): SpotTradeMoreDialogController

    // StopProfitLossDialogActivity gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun stopProfitLossDialogActivity(): StopProfitLossDialogActivity

    // The strategy classes from here down each take ViewModelBuilder alone and share nothing with
    // each other.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyAiListFragment(): StrategyAiListFragment

    // Generated as ActivityBuilderModule_StrategyBotArbitrageFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotArbitrageFragment(): StrategyBotArbitrageFragment

    // StrategyBotDetailFragment and StrategyDetailFragment below are separate keys.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotDetailFragment(): StrategyBotDetailFragment

    // Generated as ActivityBuilderModule_StrategyBotInfoFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotInfoFragment(): StrategyBotInfoFragment

    // StrategyBotListFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotListFragment(): StrategyBotListFragment

    // Generated as ActivityBuilderModule_StrategyBotOpenOrderFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotOpenOrderFragment(): StrategyBotOpenOrderFragment

    // Generated as ActivityBuilderModule_StrategyBotOperateFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotOperateFragment(): StrategyBotOperateFragment

    // StrategyBotOverviewFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyBotOverviewFragment(): StrategyBotOverviewFragment

    // Generated as ActivityBuilderModule_StrategyCreateFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyCreateFragment(): StrategyCreateFragment

    // StrategyCreateSuccessFragment shares nothing with StrategyCreateFragment above.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyCreateSuccessFragment(): StrategyCreateSuccessFragment

    // Generated as ActivityBuilderModule_StrategyDetailFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyDetailFragment(): StrategyDetailFragment

    // StrategyInvestFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyInvestFragment(): StrategyInvestFragment

    // Generated as ActivityBuilderModule_StrategyMyBotFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyMyBotFragment(): StrategyMyBotFragment

    // StrategyTradeBotFragment and StrategyTradeFragment below are separate subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyTradeBotFragment(): StrategyTradeBotFragment

    // Generated as ActivityBuilderModule_StrategyTradeFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun strategyTradeFragment(): StrategyTradeFragment

    // SwitchAccountFragmentModule is installed for SwitchAccountFragment only.
    @ContributesAndroidInjector(modules = [SwitchAccountFragmentModule::class])
    abstract fun switchAccountFragment(): SwitchAccountFragment

    // SymbolReminderInfoFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun symbolReminderInfoFragment(): SymbolReminderInfoFragment

    // SymbolSearchFragment has no module of its own, unlike GlobalSearchFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun symbolSearchFragment(): SymbolSearchFragment

    // Generated as ActivityBuilderModule_TokenEconomyController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun tokenEconomyController(): TokenEconomyController

    // TokenUnlockDetailModule serves TokenUnlockDetailFragment alone.
    @ContributesAndroidInjector(modules = [TokenUnlockDetailModule::class])
    abstract fun tokenUnlockDetailFragment(): TokenUnlockDetailFragment

    // TokenUnlockModule cannot see TokenUnlockDetailModule's bindings.
    @ContributesAndroidInjector(modules = [TokenUnlockModule::class])
    abstract fun tokenUnlockFragment(): TokenUnlockFragment

    // TradeAssetsController takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun tradeAssetsController(): TradeAssetsController

    // Generated as ActivityBuilderModule_TradeNtsController.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun tradeNtsController(): TradeNtsController

    // TradeOrderController has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun tradeOrderController(): TradeOrderController

    // The trader classes from here down each take ViewModelBuilder alone and share nothing with
    // each other.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderCenterFragment(): TraderCenterFragment

    // TraderClosePositionDialogActivity is registered by its exact class, like the fragments
    // around it.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderClosePositionDialogActivity(): TraderClosePositionDialogActivity

    // Generated as ActivityBuilderModule_TraderCurrentFollowerFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderCurrentFollowerFragment(): TraderCurrentFollowerFragment

    // TraderFillsFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderFillsFragment(): TraderFillsFragment

    // Generated as ActivityBuilderModule_TraderHistoryFollowerFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderHistoryFollowerFragment(): TraderHistoryFollowerFragment

    // Generated as ActivityBuilderModule_TraderHistoryPositionFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderHistoryPositionFragment(): TraderHistoryPositionFragment

    // TraderOpenOrderFragment takes ViewModelBuilder only.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderOpenOrderFragment(): TraderOpenOrderFragment

    // Generated as ActivityBuilderModule_TraderOverViewFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderOverViewFragment(): TraderOverViewFragment

    // TraderPnlsFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderPnlsFragment(): TraderPnlsFragment

    // Generated as ActivityBuilderModule_TraderPositionsFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun traderPositionsFragment(): TraderPositionsFragment

    // ValnoViaDetailFragment and ValnoViaFragment below are separate subcomponents.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun valnoViaDetailFragment(): ValnoViaDetailFragment

    // Generated as ActivityBuilderModule_ValnoViaFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun valnoViaFragment(): ValnoViaFragment

    // The WeldaNia classes from here down each take ViewModelBuilder alone.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaAIStrategyFragment(): WeldaNiaAIStrategyFragment

    // Generated as ActivityBuilderModule_WeldaNiaDetailCompletedFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaDetailCompletedFragment(): WeldaNiaDetailCompletedFragment

    // Generated as ActivityBuilderModule_WeldaNiaDetailDetailsFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaDetailDetailsFragment(): WeldaNiaDetailDetailsFragment

    // WeldaNiaDetailFragment shares nothing with the detail tab classes around it.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaDetailFragment(): WeldaNiaDetailFragment

    // Generated as ActivityBuilderModule_WeldaNiaDetailWorkingFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaDetailWorkingFragment(): WeldaNiaDetailWorkingFragment

    // WeldaNiaFragment has no module of its own.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaFragment(): WeldaNiaFragment

    // WeldaNiaGuiderFragment is separate from WeldaNiaNewerGuiderDialogActivity below.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaGuiderFragment(): WeldaNiaGuiderFragment

    // Generated as ActivityBuilderModule_WeldaNiaHistoryStrategyFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaHistoryStrategyFragment(): WeldaNiaHistoryStrategyFragment

    // Generated as ActivityBuilderModule_WeldaNiaManualStrategyFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaManualStrategyFragment(): WeldaNiaManualStrategyFragment

    // WeldaNiaNewerGuiderDialogActivity gets only ViewModelBuilder.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaNewerGuiderDialogActivity(): WeldaNiaNewerGuiderDialogActivity

    // Generated as ActivityBuilderModule_WeldaNiaRunningStrategyFragment.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaRunningStrategyFragment(): WeldaNiaRunningStrategyFragment

    // WeldaNiaSlideMarketContainerFragment and WeldaNiaSlideMarketFragment below are separate
    // keys.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaSlideMarketContainerFragment(): WeldaNiaSlideMarketContainerFragment

    // Generated as ActivityBuilderModule_WeldaNiaSlideMarketFragment, the last entry declared in
    // this class.
    @ContributesAndroidInjector(modules = [ViewModelBuilder::class])
    abstract fun weldaNiaSlideMarketFragment(): WeldaNiaSlideMarketFragment
}
