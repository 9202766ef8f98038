/*
 * Declares ScanCodeResult, an empty interface that declares no members.
 */
package com.obvator.poloniex.main.withdrawal.scancode

interface ScanCodeResult {

}
