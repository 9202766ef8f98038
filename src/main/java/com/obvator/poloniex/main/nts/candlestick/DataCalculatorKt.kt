package com.obvator.poloniex.main.nts.candlestick
