/*
 * Declares ZendeskProvider as an empty class with no members.
 */
package com.obvator.poloniex.zendesk

class ZendeskProvider
