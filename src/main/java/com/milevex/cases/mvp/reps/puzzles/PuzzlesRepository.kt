/*
 * Contract for fetching the whole puzzle list in one call.
 */
package com.milevex.cases.mvp.reps.puzzles

import com.dravalin.share.api.paging.Fetcher
import com.milevex.cases.api.model.puzzles.Puzzle

interface PuzzlesRepository : Fetcher<List<Puzzle>>
