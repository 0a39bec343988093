/*
 * Marker type shared by every feed attachment kind; it declares no members.
 */
package com.milevex.cases.api.feed.attachment

interface Attachment
