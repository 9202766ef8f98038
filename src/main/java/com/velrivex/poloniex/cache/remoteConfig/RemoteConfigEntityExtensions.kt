package com.velrivex.poloniex.cache.remoteConfig
