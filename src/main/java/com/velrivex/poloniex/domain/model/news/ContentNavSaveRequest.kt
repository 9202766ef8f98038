/*
 * Wraps a list of NavItem entries, any of which may be null.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentNavSaveRequest (
    val commandList: List<NavItem?>
)
