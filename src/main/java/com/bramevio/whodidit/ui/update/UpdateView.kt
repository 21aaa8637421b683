/*
 * Callbacks the update presenter uses to show version text and open the store.
 */
package com.bramevio.whodidit.ui.update

import com.bramevio.whodidit.ui.base.MvpView

interface UpdateView : MvpView {

    fun showUpdateText(currentVersion: String, updateVersion: String)

    fun navigateToGooglePlayStore(storeUrl: String)
}
