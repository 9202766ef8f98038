package com.velrivex.poloniex.domain.utils
