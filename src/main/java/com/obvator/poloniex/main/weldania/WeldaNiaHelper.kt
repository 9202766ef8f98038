/*
 * Declares WeldaNiaHelper, a class with no members or behaviour.
 */
package com.obvator.poloniex.main.weldania

class WeldaNiaHelper {

}
