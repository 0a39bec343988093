/*
 * Gson maps the JSON keys icon_url and name onto these two strings.
 */
package com.milevex.cases.api.model.puzzles

import com.google.gson.annotations.SerializedName

class PuzzleSkin(
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("name")
    val name: String
)
