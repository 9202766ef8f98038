/*
 * Declares an empty class with no members or behaviour.
 */
package com.obvator.poloniex.main

class ViewBinder
