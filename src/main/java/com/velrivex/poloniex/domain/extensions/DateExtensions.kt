package com.velrivex.poloniex.domain.extensions
