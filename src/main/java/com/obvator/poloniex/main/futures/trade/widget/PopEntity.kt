/*
 * Holds one popup row's title and selection flag, with equality and hashing based on both fields.
 */
package com.obvator.poloniex.main.futures.trade.widget

class PopEntity(val title:String
                ,var isSelect:Boolean
){
    override fun equals(other: Any?): Boolean {
        if(this===other) return true
        if(other !is PopEntity) return false
        val entity =other
        if(title!=entity.title) return false
        // Because isSelect is mutable, toggling it changes the equals and hashCode results for the
        // same object.
        if(isSelect!=entity.isSelect)return false
        return true
    }

    override fun hashCode(): Int {
        var result=title.hashCode()
        result=31 * result + isSelect.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopEntity(title=$title, isSelect=$isSelect)"
    }
}
