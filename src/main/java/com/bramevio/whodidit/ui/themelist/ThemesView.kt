/*
 * Callbacks ThemesPresenter uses to drive the loading indicator, theme list and navigation.
 */
package com.bramevio.whodidit.ui.themelist

import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.MvpView

interface ThemesView: MvpView {
    fun showLoading(loading: Boolean)

    fun showThemes(themes: List<Theme>)

    fun navigateToThemePage(theme: Theme)
}
