/*
 * Callback that AccuseAdapter fires when a card's action button is pressed.
 */
package com.bramevio.whodidit.ui.accuse

interface OnAccuseClickListener {
  fun onAccusedClicked()
}
