/*
 * Attachment with no data, the class paired with AttachmentType.UNKNOWN.
 */
package com.milevex.cases.api.feed.attachment

class UnknownAttachment : Attachment
