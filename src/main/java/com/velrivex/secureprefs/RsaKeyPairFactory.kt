/*
 * Declares RsaKeyPairFactory as an empty class with only its default constructor.
 */
package com.velrivex.secureprefs

class RsaKeyPairFactory
