package com.velrivex.poloniex.cache.balance
