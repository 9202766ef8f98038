/*
 * Lists the account kinds, each carrying the string resource id used for its display label.
 */
package com.cylabex.data.coin

import com.cylabex.data.R

enum class AccountType(val strRes: Int) {
    /**
     * 主账户
     */
    MAIN(R.string.save_account),

    TRADE(R.string.trade_account),

    /**
     * 合约账户
     */
    CONTRACT(R.string.futures_account),

    MARGIN(R.string.lever_account),

    /*
    *
    *  pool账户
    * */
    POOL(R.string.poolx_account);

    companion object
}
