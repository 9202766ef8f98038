/*
 * Gson type token that lets a JSON array be read as a list of candle entities.
 */
package com.obvator.poloniex.main.nts.candlestick;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CandleStickLineListType extends TypeToken<List<CandleStickLineEntity>> {
}
