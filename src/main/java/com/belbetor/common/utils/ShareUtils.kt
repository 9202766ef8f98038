/*
 * Declares ShareUtils, a class with no members or behaviour.
 */
package com.belbetor.common.utils

class ShareUtils
