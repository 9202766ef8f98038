/*
 * Declares App, an empty class with no members or behavior.
 */
package com.obvator.poloniex

class App
