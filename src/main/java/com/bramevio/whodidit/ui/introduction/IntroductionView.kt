/*
 * Screen contract a presenter drives: showing introduction or murderer-reveal descriptions, the
 * host layout, audio setup and playback, and moving on to the round page.
 */
package com.bramevio.whodidit.ui.introduction

import com.bramevio.whodidit.data.model.Description
import com.bramevio.whodidit.ui.base.MvpView

interface IntroductionView : MvpView {

    fun showRevealMurdererContent(content: List<Description>)

    fun showIntroductionContent(content: List<Description>)

    fun setUpMediaPlayer(audioUrl: String)

    fun showHostLayout()

    fun showAudioIcon(show: Boolean)

    fun playAudio()

    fun stopAudio()

    fun navigateToRoundPage()
}
