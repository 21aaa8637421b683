/*
 * Callback the adapter invokes when a revealed clue cell is tapped.
 */
package com.bramevio.whodidit.ui.cluelist

import com.bramevio.whodidit.data.model.Clue

interface OnClueClickListener {
    fun onClueClicked(clue: Clue)
}
