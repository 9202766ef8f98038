package com.velrivex.poloniex.apipolo.extensions
