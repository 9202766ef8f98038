/*
 * Closed set of singleton error cases for email and phone checks; sealed, so `when` can be
 * exhaustive.
 */
package com.belbetor.authentication.common

sealed class UserInfoError {
  object EmptyEmail : UserInfoError()
  object EmptyPhone : UserInfoError()
  object SpaceInEmail : UserInfoError()
  object InvalidEmail : UserInfoError()
  object InvalidPhone : UserInfoError()
}
