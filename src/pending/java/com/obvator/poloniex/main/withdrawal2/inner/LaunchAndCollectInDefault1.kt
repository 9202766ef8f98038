/*
 * Turns each latest flow value, an amount and a divisor joined by "#", into the input amount on
 * the fragment's view model. The precision is the decimals of the first blockchain of the currency
 * held in the view model's UiState, or 2 when unknown. Values are skipped until that state holds a
 * currency.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Collects the latest values of [flow] while this owner's lifecycle is at least in [state].
 */
internal suspend fun <T> LifecycleOwner.launchAndCollectInDefault1(state: Lifecycle.State, flow: Flow<T>,fragment:WithDrawlInnerTransferFragment ) {
    repeatOnLifecycle(state){
        flow.collectLatest { value ->

            if (value.toString().isEmpty()) return@collectLatest
            // Skips the value when the state is not a UiState, the currency is null, or reading it
            // throws.
            val currency = try {
                when(fragment.viewModel.state.value){
                    is WithDrawlInnerTransferViewModel.UiState ->{
                        (fragment.viewModel.state.value as WithDrawlInnerTransferViewModel.UiState).currency
                    }
                    else -> return@collectLatest
                }

            } catch (e: Exception) {
                return@collectLatest
            } ?: return@collectLatest
            val blockchain = currency.blockchains?.firstOrNull()
            val precision: Int = try {
                blockchain?.decimals?.toInt() ?: 2
            } catch (e: Exception) {
                2
            }

            val temp = value.toString().split("#")
            // The last "#"-separated part is the divisor for the amount in front of it.
            val progress =  try{
                temp[temp.size-1].toInt()
            }catch (e:Exception){
                0
            }
            val realAmount = temp.subList(0,temp.size-1).first()

            // A divisor of 0, or one that does not parse, sets nothing.
            if(progress != 0){
                // Division truncates to the precision; for example, "10#3" with 2 decimals gives
                // 3.33.
                val amounts =  (BigDecimal(realAmount).divide(BigDecimal(progress),precision,RoundingMode.DOWN)).toString()
                fragment.viewModel.setInputAmount(amounts)
            }



        }
    }
}
