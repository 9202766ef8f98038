/*
 * Declares an empty class with no fields, methods or constructor arguments.
 */
package com.belbetor.common.analytics

class EventId
