/*
 * Keeps the attached view between attachView and detachView; reading view while none is attached
 * throws NullPointerException, so check isViewAttached first.
 */
package com.bramevio.whodidit.ui.base

open class BaseMvpPresenter<T : MvpView> : Presenter<T> {

    private var mvpView: T? = null

    val view: T get() {
        return mvpView ?: throw NullPointerException()
    }

    override fun attachView(view: T) {
        mvpView = view
    }

    override fun detachView() {
        mvpView = null
    }

    val isViewAttached: Boolean get() {
        return mvpView != null
    }
}
