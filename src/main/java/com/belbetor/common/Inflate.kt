package com.belbetor.common
