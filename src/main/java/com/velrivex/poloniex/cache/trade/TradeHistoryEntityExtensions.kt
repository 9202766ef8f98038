package com.velrivex.poloniex.cache.trade
