package com.velrivex.poloniex.cache.favorites
