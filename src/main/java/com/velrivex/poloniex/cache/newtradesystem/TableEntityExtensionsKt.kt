package com.velrivex.poloniex.cache.newtradesystem
