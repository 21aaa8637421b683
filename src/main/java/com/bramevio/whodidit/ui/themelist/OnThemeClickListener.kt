/*
 * Lets a theme list hand a tapped theme to whatever handles the selection.
 */
package com.bramevio.whodidit.ui.themelist

import com.bramevio.whodidit.data.model.Theme

interface OnThemeClickListener {

    fun onThemeClicked(theme: Theme)

}
