/*
 * Subclass of IabException with no message and fixed code -4.
 */
package com.dravalin.share.iab.exceptions

class NeedLoginIabException : IabException(message = null, code = -4)
