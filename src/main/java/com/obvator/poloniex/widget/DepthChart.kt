package com.obvator.poloniex.widget
