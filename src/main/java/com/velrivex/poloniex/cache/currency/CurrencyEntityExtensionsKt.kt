package com.velrivex.poloniex.cache.currency
