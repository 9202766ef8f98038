/*
 * Holds one project's reward figures, identity, sort value and exchange state; only the icon is
 * reassignable and nullable.
 */
package com.velrivex.poloniex.domain.model.reskating

data class BrilavoProject(
     val poolsRewardPoints:String,
     val poolsRewardStakeAmount:String,
     val brilavoPointsSymbol:String,
     val brilavoProjectId:String,
     val brilavoProjectName:String,
     val sort:Int,
     val exchangeState: Int,
     var brilavoProjectNameIcon:String?
)
