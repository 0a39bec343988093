/*
 * Subclass of IabException with no message and fixed code -5.
 */
package com.dravalin.share.iab.exceptions

class NoMarketAppException : IabException(null, -5)
