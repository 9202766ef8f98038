/*
 * Marker condition subtype that carries no data of its own.
 */
package com.obvator.poloniex.main.activity.filter

class CompositeCondition : Condition()
