/*
 * Declares only a private shared Random and has no methods.
 */
package com.obvator.poloniex.main.nts.candlestick;

import java.util.Random;

public class DataRequest {

    private static final Random random = new Random();

}
