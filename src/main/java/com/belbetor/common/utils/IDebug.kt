/*
 * Declares IDebug, an interface with no members.
 */
package com.belbetor.common.utils

interface IDebug
