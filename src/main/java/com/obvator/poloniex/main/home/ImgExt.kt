/*
 * Declares ImgExt as an empty class with no members or behavior.
 */
package com.obvator.poloniex.main.home

class ImgExt
