/*
 * Domain view of one case: its items, open price, and an optional boost and puzzle piece.
 */
package com.milevex.cases.api.model

import com.milevex.cases.api.model.puzzles.PuzzlePiece

data class CaseContent(
    val id: Int,
    val items: List<CaseItem>,
    val openPrice: Float,
    val boostInfo: BoostInfo?,
    val puzzlePiece: PuzzlePiece?,
)
