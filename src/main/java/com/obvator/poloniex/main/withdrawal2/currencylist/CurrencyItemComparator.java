/*
 * Sorts withdrawal currency items for the selection list against the current search text. Tiers
 * are tried in order, and a later tier runs only when the earlier ones tie. The last tie-breaker
 * is the currency code in plain String order, and the query is the only state kept.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist;

import com.velrivex.poloniex.domain.model.Money;
import com.velrivex.poloniex.domain.model.NewCurrency;
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyItem;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.text.StringsKt;

/**
 * Orders by amount (largest first), then by rank, then by where the query
 * appears in the currency code and full name.
 */
public final class CurrencyItemComparator implements Comparator {
    /**
     * Search text; null or empty makes the final tier plain code order.
     */
    public final String query;

    public CurrencyItemComparator(String query) {
        this.query = query;
    }

    @Override
    public final int compare(Object value, Object other) {
        WithdrawalCurrencyItem item = (WithdrawalCurrencyItem) value;
        WithdrawalCurrencyItem otherItem = (WithdrawalCurrencyItem) other;
        Money money = item.getAmountFiat();
        NewCurrency newCurrency = item.getCurrency();
        BigDecimal amount = money.getAmount();
        // A missing fiat amount counts as zero, so such items sort with zero balances.
        BigDecimal decimal = amount == null ? BigDecimal.ZERO : amount;
        Money otherMoney = otherItem.getAmountFiat();
        NewCurrency otherCurrency = otherItem.getCurrency();
        BigDecimal otherAmount = otherMoney.getAmount();
        // The other item is compared with this one, which reverses natural order: amounts 5 and 2
        // give -1, so 5 comes first.
        int amountOrder = (otherAmount == null ? BigDecimal.ZERO : otherAmount).compareTo(decimal);
        if (amountOrder == 0) {
            int rank = item.getRank();
            int otherRank = otherItem.getRank();
            if (rank == otherRank) {
                String query = this.query;
                if (query == null || query.length() == 0) {
                    return newCurrency.getCurrency().compareTo(otherCurrency.getCurrency());
                }
                // Positions are found case-insensitively; -1 means the query is absent.
                int index = StringsKt.indexOf(newCurrency.getCurrency(), query, 0, true);
                int otherIndex = StringsKt.indexOf(otherCurrency.getCurrency(), query, 0, true);
                // An item whose code contains the query comes before one whose code does not.
                if (index == -1 && otherIndex != -1) {
                    return 1;
                }
                if (index != -1 && otherIndex == -1) {
                    return -1;
                }
                // Equal positions, including both -1, fall back to the full-name position;
                // otherwise the earlier match wins, e.g. query bt puts BTC (0) before WBTC (1).
                if (index == otherIndex) {
                    int nameIndex = StringsKt.indexOf(newCurrency.getFullName(), query, 0, true);
                    int otherNameIndex = StringsKt.indexOf(otherCurrency.getFullName(), query, 0, true);
                    return nameIndex == otherNameIndex ? newCurrency.getCurrency().compareTo(otherCurrency.getCurrency()) : nameIndex - otherNameIndex;
                }
                return index - otherIndex;
            }
            // Rank 0 sorts after any nonzero rank; among nonzero ranks the smaller comes first.
            if (rank == 0) {
                return 1;
            }
            return otherRank == 0 ? -1 : rank - otherRank;
        }
        return amountOrder;
    }
}
