/*
 * Handles blockchain effects from the new-address view model by choosing which list of chain names
 * to use and then asking the fragment to select one. The list depends on whether the address being
 * added is a coin address, and selection prefers the chain named in the fragment's default address
 * info.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.repository.address.AddressType
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.Address
import com.obvator.poloniex.main.withdrawal.settings.NewAddressVM.NewAddressEffect

internal class NewAddressEffectHandler constructor(
    private val fragment: NewAddressFragment
) {

    /**
     * For UniversalBlockChainEffect, a coin address uses the view model's universal chain names
     * and any other type uses the effect's chain; CoinBlockChainEffect is the reverse, using the
     * effect's chain only for coin addresses.
     */
    fun handle(effect: NewAddressEffect) {
        when (effect) {
            is NewAddressEffect.UniversalBlockChainEffect -> {
                val universalChain = fragment.viewModel.universalChainNames
                val coinChain =
                    if (AddressType.COIN_ADDRESS != Address.getOrEmpty(fragment.viewModel.getAddressToAdd()).addressType) {
                        effect.chain
                    } else {
                        universalChain
                    }
                selectBlockchain(coinChain)
            }

            is NewAddressEffect.CoinBlockChainEffect -> {
                val coinChainNames = fragment.viewModel.coinChainNames
                val coinChain =
                    if (AddressType.COIN_ADDRESS != Address.getOrEmpty(fragment.viewModel.getAddressToAdd()).addressType) {
                        coinChainNames
                    } else {
                        effect.chain
                    }
                selectBlockchain(coinChain)
            }
        }
    }

    /**
     * With default address info, the chain whose name equals its chainName wins; otherwise only a
     * one-entry list is selected, and an empty or longer list with no match selects nothing.
     */
    private fun selectBlockchain(blockchainNames: List<BlockchainNames>) {
        fragment.defaultAddressInfo?.let { address ->
            // 优先选中与默认地址信息同名的链
            val coinChainForCheck = blockchainNames.find { it.name == address.chainName }
            if (coinChainForCheck != null) {
                fragment.selectBlockchain(coinChainForCheck)
            } else if (blockchainNames.size == 1) {
                fragment.selectBlockchain(blockchainNames[0])
            }
            // This return leaves selectBlockchain, so the run branch below executes only when
            // defaultAddressInfo is null.
            return
        } ?: run {
            // 无默认地址信息时，仅有一条链则直接选中
            if (blockchainNames.size == 1) {
                fragment.selectBlockchain(blockchainNames[0])
            }
        }

    }


}
