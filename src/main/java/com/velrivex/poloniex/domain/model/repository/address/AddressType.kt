package com.velrivex.poloniex.domain.model.repository.address

/*存储类型 1 通用地址; 2 币种地址; 3 DEFI地址;4 内部地址*/
enum class AddressType(val value: Int) {
    /**
     * value is the stored code starting at 1, not the ordinal.
     */
    UNIVERSAL_ADDRESS(1),
    COIN_ADDRESS(2),
    DEFI_ADDRESS(3),
    INNER_ADDRESS(4)
}
