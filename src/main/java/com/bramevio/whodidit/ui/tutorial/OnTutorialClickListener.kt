/*
 * Actions a tutorial page's button reports: advance a page or finish.
 */
package com.bramevio.whodidit.ui.tutorial

interface OnTutorialClickListener {

    fun onNextClicked()

    fun onTutorialCompleted()
}
