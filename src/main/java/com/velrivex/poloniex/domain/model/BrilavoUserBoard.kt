/*
 * Bundles a user's info and project data into one non-null value.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoUserBoard(
    val userInfo: BrilavoUserInfo,
    val userProject: BrilavoUserProject
)
