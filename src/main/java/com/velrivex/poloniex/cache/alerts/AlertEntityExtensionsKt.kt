package com.velrivex.poloniex.cache.alerts
