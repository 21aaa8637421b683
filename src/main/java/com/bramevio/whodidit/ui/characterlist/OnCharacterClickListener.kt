/*
 * Callback a character list uses to report the tapped character.
 */
package com.bramevio.whodidit.ui.characterlist

import com.bramevio.whodidit.data.model.Character

interface OnCharacterClickListener {

    fun onCharacterClicked(character: Character)
}
