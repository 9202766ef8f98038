package com.velrivex.poloniex.cache.margin
