package com.belbetor.authentication.login
