package com.bramevio.whodidit.ui.finish

import android.os.Bundle
import com.bramevio.whodidit.R
import com.bramevio.whodidit.ui.base.BaseActivity

/**
 * Hosts FinishFragment once the game's round is "finished".
 */
class FinishActivity : BaseActivity() {

    override val layoutResId: Int
        get() = R.layout.app_bar_game

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_game, FinishFragment())
                    .commit()
        }
    }
}
