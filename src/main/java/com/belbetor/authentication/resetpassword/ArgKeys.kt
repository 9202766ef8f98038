/*
 * Bundle argument keys under which the reset-password screens pass account details, verification
 * codes and the token.
 */
package com.belbetor.authentication.resetpassword

const val ARG_EMAIL = "ARG_EMAIL"

const val ARG_PHONE = "ARG_PHONE"

const val ARG_EMAIL_CODE = "ARG_EMAIL_CODE"

const val ARG_SMS_CODE = "ARG_SMS_CODE"

const val ARG_GOOGLE_CODE = "ARG_GOOGLE_CODE"

const val ARG_TOKEN = "ARG_TOKEN"
