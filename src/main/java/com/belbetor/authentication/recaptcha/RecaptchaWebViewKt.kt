package com.belbetor.authentication.recaptcha
