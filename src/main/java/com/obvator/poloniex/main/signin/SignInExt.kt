/*
 * Declares an empty class with no members.
 */
package com.obvator.poloniex.main.signin

class SignInExt
