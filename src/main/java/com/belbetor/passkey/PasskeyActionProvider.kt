package com.belbetor.passkey

/**
 * 提供passkey功能的action
 */
interface PasskeyActionProvider {

}
