package com.velrivex.poloniex.domain.model
