/*
 * Fetches the complete puzzle list straight from the network API, with no paging, caching or
 * transformation.
 */
package com.milevex.cases.mvp.reps.puzzles

import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.api.net.NetApi
import io.reactivex.Single
import javax.inject.Inject

class PuzzlesRepositoryImpl @Inject constructor(
        private val api: NetApi
) : PuzzlesRepository {

    override fun fetch(): Single<List<Puzzle>> {
        return api.getPuzzles()
    }

}
