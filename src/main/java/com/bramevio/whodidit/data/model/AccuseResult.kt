/*
 * Pairs a Character with a mutable vote count. Comparison uses the vote count alone.
 */
package com.bramevio.whodidit.data.model

data class AccuseResult(val character: Character, var votes: Int = 0) : Comparable<AccuseResult> {
    override fun compareTo(other: AccuseResult): Int {
        return this.votes.compareTo(other.votes)
    }
}
