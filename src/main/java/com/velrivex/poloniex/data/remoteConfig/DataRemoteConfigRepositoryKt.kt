package com.velrivex.poloniex.data.remoteConfig
