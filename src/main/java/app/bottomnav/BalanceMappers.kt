/*
 * Turns balance and identity payloads, and the throwables raised while fetching them, into the
 * result types of the bottom-navigation balance screens. Each class is a function object, so an
 * instance can be passed wherever an (input) -> result function is expected, usually one success
 * mapper and one error mapper per result type. Mappers that take a Response branch on its string
 * code, and only "200" counts as success; the others treat their input as already successful.
 * Thrown failures keep the throwable's message, plus the fixed code -100 for the balance, spot and
 * grid results.
 */
package app.bottomnav

import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault

/**
 * Puts the identity value into Success as is; this mapper has no failure branch.
 */
class RalvoVoIdentityMapper : (MyIdentity) -> RalvoVoIdentityFetchingResult {
    override fun invoke(response: MyIdentity): RalvoVoIdentityFetchingResult {
        response.identity
        return RalvoVoIdentityFetchingResult.Success(response.identity)
    }
}

class RalvoVoIdentityErrorMapper : (Throwable) -> RalvoVoIdentityFetchingResult {
    override fun invoke(error: Throwable): RalvoVoIdentityFetchingResult {
        // Throwable.message can be null, so the Error may carry no text.
        return RalvoVoIdentityFetchingResult.Error(error.message)
    }
}

/**
 * Builds the trader's Success from three string fields, each run through decimalOrDefault with
 * default "0". They are passed by position as balance, today's profit and total profit, so
 * swapping them mislabels the figures without any error.
 */
class RalvoVoContractBalancesMapper : (TraderAccountInfo) -> RalvoVoBalanceFetchingResult {
    override fun invoke(response: TraderAccountInfo): RalvoVoBalanceFetchingResult {
        val balanceEstimated = response.assets.decimalOrDefault("0")
        // The unrealized profit is what the result reports as today's profit.
        val todayEstimatedProfit = response.unrealizedProfit.decimalOrDefault("0")
        val totalEstimatedProfit = response.historyProfit.decimalOrDefault("0")
        return RalvoVoBalanceFetchingResult.Success(
            balanceEstimated,
            todayEstimatedProfit,
            totalEstimatedProfit
        )
    }
}

/**
 * Same conversion as for a trader, applied to a follower's overview, so both account roles yield
 * one result shape.
 */
class RalvoVoFollowerContractBalancesMapper :
    (FollowerAccountOverView) -> RalvoVoBalanceFetchingResult {
    override fun invoke(response: FollowerAccountOverView): RalvoVoBalanceFetchingResult {
        val balanceEstimated = response.assets.decimalOrDefault("0")
        val todayEstimatedProfit = response.unrealizedProfit.decimalOrDefault("0")
        val totalEstimatedProfit = response.historyProfit.decimalOrDefault("0")
        return RalvoVoBalanceFetchingResult.Success(
            balanceEstimated,
            todayEstimatedProfit,
            totalEstimatedProfit
        )
    }
}

class RalvoVoBalancesErrorMapper : (Throwable) -> RalvoVoBalanceFetchingResult {
    override fun invoke(error: Throwable): RalvoVoBalanceFetchingResult {
        return RalvoVoBalanceFetchingResult.Error(error.message, -100)
    }
}

class GridBalanceFetchingResultMapper : (Response<GridBalance>) -> GridBalanceFetchingResult {
    override fun invoke(response: Response<GridBalance>): GridBalanceFetchingResult {
        // Matches the code as a string. For example, "200" with null data gives
        // Success(GridBalance()), while "401" gives Error(message, 401). A non-numeric code makes
        // toInt throw NumberFormatException.
        return when (response.code) {
            "200" -> {
                // A missing payload becomes a default-constructed GridBalance instead of an error.
                val data = response.data ?: GridBalance()
                GridBalanceFetchingResult.Success(data)
            }
            else -> GridBalanceFetchingResult.Error(response.message, response.code.toInt())
        }
    }
}

class NtsSpotBalancesMapper : (Response<SpotAccountOverview>) -> NtsSpotBalancesFetchingResult {
    override fun invoke(response: Response<SpotAccountOverview>): NtsSpotBalancesFetchingResult {
        return when (response.code) {
            "200" -> {
                // A "200" response must carry data here: the !! throws NullPointerException when
                // it is null, whereas the grid mapper substitutes an empty object.
                val data = response.data!!
                NtsSpotBalancesFetchingResult.Success(data)
            }
            else -> NtsSpotBalancesFetchingResult.Error(response.message, response.code.toInt())
        }
    }
}

class NtsSpotBalancesErrorMapper : (Throwable) -> NtsSpotBalancesFetchingResult {
    override fun invoke(error: Throwable): NtsSpotBalancesFetchingResult {
        return NtsSpotBalancesFetchingResult.Error(error.message, -100)
    }
}


class GridBalanceFetchingResultErrorMapper : (Throwable) -> GridBalanceFetchingResult {
    override fun invoke(error: Throwable): GridBalanceFetchingResult {
        return GridBalanceFetchingResult.Error(error.message, -100)
    }
}

class NtsContractBalancesMapper : (KuMexBalance) -> NtsContractBalancesFetchingResult {
    override fun invoke(response: KuMexBalance): NtsContractBalancesFetchingResult {
        // The KuMexBalance is wrapped whole, with no field conversion or default.
        return NtsContractBalancesFetchingResult.Success(response)
    }
}

class NtsContractBalancesErrorMapper : (Throwable) -> NtsContractBalancesFetchingResult {
    override fun invoke(error: Throwable): NtsContractBalancesFetchingResult {
        // Only the message is kept; this result carries no numeric code.
        return NtsContractBalancesFetchingResult.Error(error.message)
    }
}
