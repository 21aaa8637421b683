package com.bramevio.whodidit.ui.update

import com.bramevio.whodidit.ui.base.BaseMvpPresenter

class UpdatePresenter : BaseMvpPresenter<UpdateView>() {

    /**
     * The current version handed to the view is a fixed string, not read from the package.
     */
    fun setUpdateText(updateVersion: String) {
        view.showUpdateText("3.1.3", updateVersion)
    }

    fun updateApplication(storeUrl: String) {
        view.navigateToGooglePlayStore(storeUrl)
    }
}
