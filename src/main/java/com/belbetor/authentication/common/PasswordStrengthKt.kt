package com.belbetor.authentication.common
