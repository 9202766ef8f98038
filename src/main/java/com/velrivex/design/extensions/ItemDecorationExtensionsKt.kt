package com.velrivex.design.extensions
