package com.bramevio.whodidit.ui.base

open class BaseMvpPresenter<T : MvpView> : Presenter<T> {

    private var mvpView: T? = null

    @get:JvmName("view") val view: T get() = getView()
    @get:JvmName("viewAttached") val isViewAttached: Boolean get() = isViewAttached()

    /**
     * Throws NullPointerException when no view is attached, so check isViewAttached first.
     */
    fun getView(): T {
        return mvpView ?: throw NullPointerException()
    }

    override fun attachView(view: T) {
        mvpView = view
    }

    override fun detachView() {
        mvpView = null
    }

    fun isViewAttached(): Boolean {
        return mvpView != null
    }
}
