/*
 * Callback reporting the character picked for accusation, which may be null.
 */
package com.bramevio.whodidit.ui.accuselist

interface OnAccuseCharacterClickListener {
    fun onCharacterAccused(character: com.bramevio.whodidit.data.model.Character?)
}
