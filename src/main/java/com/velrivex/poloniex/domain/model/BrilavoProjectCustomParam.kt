/*
 * Pairs a project name with its image links, and both of them are required.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoProjectCustomParam(
    val projectName: String,
    val projectImg: BrilavoProjectImg
)
