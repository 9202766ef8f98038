/*
 * Describes a project and its brilavo identifiers. Every field has a default, so customParam and
 * desc stay null when they are not supplied.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoProjectInfo(
    val projectId: String = "",
    val projectSymbol: String = "",
    val brilavoProjectId: String = "",
    val brilavoProjectName: String = "",
    val brilavoProjectSymbol: String = "",
    val customParam: BrilavoProjectCustomParam? = null,
    val desc: String? = null
)
