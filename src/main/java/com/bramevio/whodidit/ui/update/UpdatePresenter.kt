package com.bramevio.whodidit.ui.update

import com.bramevio.whodidit.BuildConfig
import com.bramevio.whodidit.ui.base.BaseMvpPresenter

class UpdatePresenter : BaseMvpPresenter<UpdateView>() {

    /**
     * The current version handed to the view is BuildConfig's, not read from the package.
     */
    fun setUpdateText(updateVersion: String) {
        view.showUpdateText(BuildConfig.VERSION_NAME, updateVersion)
    }

    fun updateApplication(storeUrl: String) {
        view.navigateToGooglePlayStore(storeUrl)
    }
}
