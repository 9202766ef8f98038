package com.velrivex.poloniex.cache.search.history
