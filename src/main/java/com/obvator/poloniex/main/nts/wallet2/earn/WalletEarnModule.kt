package com.obvator.poloniex.main.nts.wallet2.earn

import dagger.Module

/**
 * Has no members; its instance is only passed through to the generated factory.
 */
@Module
class WalletEarnModule
