/*
 * Pairs a UUID with a PoloResult of any type and gives the pair value equality, so two wrappers
 * match only when both the UUID and the result are equal.
 */
package com.obvator.poloniex.main.withdrawal.v3

import com.velrivex.poloniex.domain.model.PoloResult
import java.util.UUID

class AddressResultWrapper(
    val uuid: UUID,
    val result: PoloResult<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressResultWrapper) return false

        if (uuid != other.uuid) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = uuid.hashCode()
        // The two false terms are constants, so the hash varies only with uuid and result, the
        // same fields equals compares, keeping equal wrappers at equal hashes.
        result1 = 31 * result1 + false.hashCode()
        result1 = 31 * result1 + false.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "AddressResultWrapper(uuid=$uuid, isOpeningDialog=false, isLoadMore=false, result=$result)"
    }
}
