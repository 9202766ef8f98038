package com.obvator.poloniex.main.register
