package com.belbetor.authentication.utils

import com.belbetor.authentication.common.UserInfoError
import com.belbetor.common.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in form checks the account field by its type: an email with a space or a bad form and a
 * malformed phone number are refused, while an empty field is left to the empty-field rule.
 */
@RunWith(RobolectricTestRunner::class)
class UserInputCheckTest {

    @Test
    fun emailAndPhoneInputIsCheckedByAuthType() {
        assertNull(validateInput("trader@example.com", AuthType.Email))
        assertEquals(UserInfoError.SpaceInEmail, validateInput("trader @example.com", AuthType.Email))
        assertEquals(UserInfoError.InvalidEmail, validateInput("trader.example.com", AuthType.Email))
        assertNull(validateInput("", AuthType.Email))

        assertNull(validateInput("5551234567", AuthType.Phone))
        assertEquals(UserInfoError.InvalidPhone, validateInput("call me", AuthType.Phone))
        assertNull(validateInput(null, AuthType.Phone))
    }
}
