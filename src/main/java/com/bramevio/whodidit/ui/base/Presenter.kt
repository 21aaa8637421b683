/*
 * Presenter contract; being contravariant in T, a base-view presenter serves subtypes.
 */
package com.bramevio.whodidit.ui.base

interface Presenter<in T : MvpView> {

    fun attachView(view: T)

    fun detachView()
}
