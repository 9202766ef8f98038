/*
 * Empty interface with no members; the shown filter classes implement it.
 */
package com.obvator.poloniex.main.activity.cm.filter

interface BaseFilter {

}
