/*
 * Describes one project's operation state and total position, with its nested BrilavoProject
 * entries.
 */
package com.velrivex.poloniex.domain.model.reskating

data class BrilavoAssets(
    val projectId: String,
    val projectSymbol: String,
    val operationState: Int,
    val totalPosition: String,
    val brilavoProjects: List<BrilavoProject>
)
