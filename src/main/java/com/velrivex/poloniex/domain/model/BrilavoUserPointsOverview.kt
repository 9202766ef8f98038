/*
 * Ties a project id to its points info and a nullable list of token entries.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoUserPointsOverview(
    val brilavoProjectId: String = "",

    val pointsInfo: BrilavoPointsInfo,

    val tokenInfo: List<BrilavoTokenInfo>?
)
