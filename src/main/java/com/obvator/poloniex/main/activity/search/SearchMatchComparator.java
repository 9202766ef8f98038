/*
 * Ranks search results by how early the query appears in each item's text, breaking ties
 * alphabetically, and serves as a two-argument sort function. The id fixed at construction picks
 * the type both arguments are cast to and the text compared: pair names, deposit currencies,
 * futures symbols, KuMexInfo symbols, market display names, OtcPayMethod names, OtcFiatBean short
 * names or PayMethodFilterType names. Every branch applies the same rule and returns the result as
 * a boxed Integer.
 */
package com.obvator.poloniex.main.activity.search;

import com.velrivex.poloniex.domain.model.KuMexInfo;
import com.velrivex.poloniex.domain.model.OtcFiatBean;
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod;
import com.obvator.poloniex.main.deposit.bean.DepositCoinItem;
import com.obvator.poloniex.main.futures.market.FutureMarketBean;
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketController;
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorSlideFragment;
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean;
import com.obvator.poloniex.main.nts.slide.SlideMarketController;
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType;
import com.obvator.poloniex.main.otc.home.dialog.C2CFilterDialog;
import com.obvator.poloniex.main.search.SymbolSearchFragment;
import com.obvator.poloniex.main.weldania.strategy.slide.WeldaNiaSlideMarketFragment;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SearchMatchComparator implements Function2 {
   /**
    * Chooses the branch in invoke, and so the type both arguments must have; a mismatched argument
    * throws ClassCastException.
    */
   public final int classId;
   /**
    * Text looked for in each item; one instance applies the same query to every comparison it
    * makes.
    */
   public final String query;

   public SearchMatchComparator(String query, int classId) {
      this.classId = classId;
      this.query = query;
   }

   // Orders two items by where the query occurs in their names (ignoring case), then alphabetically.
   @Override
   public final Object invoke(Object p1, Object p2) {
      int classId = this.classId;
      String query = this.query;
      switch (classId) {
         case 0: {
            PairBean first = (PairBean) p1;
            PairBean second = (PairBean) p2;
            int defaultIndex = ActivitySpotSearchFragment.defaultIndex;
            // Items rank first by the difference of the two indexOf results, so a smaller
            // value sorts earlier.
            int diff = StringsKt.indexOf(first.getName(), query, 0, true) - StringsKt.indexOf(second.getName(), query, 0, true);
            // Example with query "btc": "BTC_USDT" gives 0 and "ETH_BTC" gives 4, so diff is -4
            // and BTC_USDT comes first. For "BTC_ETH" against "BTC_USDT", both give 0, so
            // compareTo decides, and that tie-break is case-sensitive, unlike the match.
            return diff == 0 ? first.getName().compareTo(second.getName()) : diff;
         }
         case 1: {
            DepositCoinItem first = (DepositCoinItem) p1;
            DepositCoinItem second = (DepositCoinItem) p2;
            // Reads the currency code from each item's currency object; the same string is used
            // for both the match and the tie-break.
            String firstCurrency = first.currency.getCurrency();
            String secondCurrency = second.currency.getCurrency();
            // Both indices are bounded by the string lengths, so the subtraction cannot overflow.
            int diff = StringsKt.indexOf(firstCurrency, query, 0, true) - StringsKt.indexOf(secondCurrency, query, 0, true);
            return diff == 0 ? firstCurrency.compareTo(secondCurrency) : diff;
         }
         case 2: {
            FutureMarketBean first = (FutureMarketBean) p1;
            FutureMarketBean second = (FutureMarketBean) p2;
            int defaultIndex = SlideFutureMarketController.defaultIndex;
            // Futures markets are matched on their symbol, not on a display name.
            String firstSymbol = first.getSymbol();
            String secondSymbol = second.getSymbol();
            int diff = StringsKt.indexOf(firstSymbol, query, 0, true) - StringsKt.indexOf(secondSymbol, query, 0, true);
            return diff == 0 ? firstSymbol.compareTo(secondSymbol) : diff;
         }
         case 3: {
            KuMexInfo first = (KuMexInfo) p1;
            KuMexInfo second = (KuMexInfo) p2;
            int defaultIndex = FutureCalculatorSlideFragment.defaultIndex;
            // KuMexInfo items are compared by symbol, which is read through getSymbol for both the
            // match and the tie-break.
            int diff = StringsKt.indexOf(first.getSymbol(), query, 0, true)
                  - StringsKt.indexOf(second.getSymbol(), query, 0, true);
            return diff == 0 ? first.getSymbol().compareTo(second.getSymbol()) : diff;
         }
         case 4: {
            MarketBean first = (MarketBean) p1;
            MarketBean second = (MarketBean) p2;
            int defaultIndex = SlideMarketController.defaultIndex;
            // MarketBean exposes displayName as a field; it is read once into locals for both the
            // match and the tie-break.
            String firstName = first.displayName;
            String secondName = second.displayName;
            int diff = StringsKt.indexOf(firstName, query, 0, true) - StringsKt.indexOf(secondName, query, 0, true);
            return diff == 0 ? firstName.compareTo(secondName) : diff;
         }
         case 5: {
            OtcPayMethod first = (OtcPayMethod) p1;
            OtcPayMethod second = (OtcPayMethod) p2;
            int diff = StringsKt.indexOf(first.getName(), query, 0, true)
                  - StringsKt.indexOf(second.getName(), query, 0, true);
            return diff == 0 ? first.getName().compareTo(second.getName()) : diff;
         }
         case 6: {
            OtcFiatBean first = (OtcFiatBean) p1;
            OtcFiatBean second = (OtcFiatBean) p2;
            // OtcFiatBean items are compared by short name, so the query is looked for only in
            // that name.
            int diff = StringsKt.indexOf(first.getShortName(), query, 0, true)
                  - StringsKt.indexOf(second.getShortName(), query, 0, true);
            return diff == 0 ? first.getShortName().compareTo(second.getShortName()) : diff;
         }
         case 7: {
            PairBean first = (PairBean) p1;
            PairBean second = (PairBean) p2;
            int defaultValue = SymbolSearchFragment.defaultValue;
            // Applies the same rule as id 0 to PairBean names; only the id differs.
            int diff = StringsKt.indexOf(first.getName(), query, 0, true) - StringsKt.indexOf(second.getName(), query, 0, true);
            return diff == 0 ? first.getName().compareTo(second.getName()) : diff;
         }
         case 8: {
            MarketBean first = (MarketBean) p1;
            MarketBean second = (MarketBean) p2;
            WeldaNiaSlideMarketFragment.Companion companion = WeldaNiaSlideMarketFragment.Companion;
            String firstName = first.displayName;
            String secondName = second.displayName;
            // Identical to the MarketBean branch with id 4.
            int diff = StringsKt.indexOf(firstName, query, 0, true) - StringsKt.indexOf(secondName, query, 0, true);
            return diff == 0 ? firstName.compareTo(secondName) : diff;
         }
         // Any id other than 0 to 8 treats both arguments as PayMethodFilterType and compares
         // their names.
         default: {
            PayMethodFilterType first = (PayMethodFilterType) p1;
            PayMethodFilterType second = (PayMethodFilterType) p2;
            int defaultIndex = C2CFilterDialog.defaultIndex;
            String firstName = first.getName();
            String secondName = second.getName();
            // An empty query matches at index 0 in every name, so diff is always 0 and this
            // branch, like the others, reduces to plain alphabetical order.
            int diff = StringsKt.indexOf(firstName, query, 0, true) - StringsKt.indexOf(secondName, query, 0, true);
            return diff == 0 ? firstName.compareTo(secondName) : diff;
         }
      }
   }
}
