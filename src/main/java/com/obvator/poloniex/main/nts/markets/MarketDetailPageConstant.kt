package com.obvator.poloniex.main.nts.markets
