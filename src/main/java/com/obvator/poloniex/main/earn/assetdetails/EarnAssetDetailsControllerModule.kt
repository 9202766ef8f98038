/*
 * Declares a Dagger module for this controller that provides no bindings.
 */
package com.obvator.poloniex.main.earn.assetdetails

import dagger.Module

@Module
class EarnAssetDetailsControllerModule {

}
