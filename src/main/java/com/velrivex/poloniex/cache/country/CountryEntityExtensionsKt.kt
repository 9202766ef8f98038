package com.velrivex.poloniex.cache.country
