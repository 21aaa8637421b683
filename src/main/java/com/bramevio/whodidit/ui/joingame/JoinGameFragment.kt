/*
 * Screen for entering a five-part game code and joining that game. Each field moves focus to the
 * next field once its change callback reports 1, and each such change asks the presenter to
 * re-check that all five fields are filled, which turns the join button on or off. Pressing join
 * goes through the presenter back into checkPermissions, which reads the fields and hands them to
 * joinGame. The presenter then calls back with loading state, error dialogs or one of two
 * navigation targets. The presenter is injected in onCreate, attached in init and detached in
 * onDestroy.
 */
package com.bramevio.whodidit.ui.joingame

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.onTextChangedListener
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.gameoverview.GameOverviewFragment
import com.bramevio.whodidit.util.DialogFactory
import kotlinx.android.synthetic.main.fragment_join.view.*
import javax.inject.Inject

class JoinGameFragment : BaseFragment(), JoinGameView {

    @Inject
    lateinit var presenter: JoinGamePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before init runs, because init uses the lateinit presenter, and
        // reading it uninitialised throws.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After detaching, the presenter's isViewAttached checks drop results from requests that
        // finish once the fragment is gone.
        presenter.detachView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_join
    }

    override fun init() {
        // The presenter is attached first because the listeners and the button state set up next
        // call into it.
        setUpPresenter()
        setUpView()
        setUpToolbar()
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    fun setUpToolbar() {
        // This cast throws if the host activity is not a BaseActivity.
        val baseActivity = activity as BaseActivity
        baseActivity.apply {
            setToolbarTitle("")
            setToolbarImageEnabled(false)
            setToolbarActionButtonVisible(false)
        }
    }

    fun setUpView() {
        // Each listener acts only when the callback value is 1, so focus hops forward one field at
        // a time. The fifth field only re-validates, since there is no field after it.
        view!!.editTextCodeOne.onTextChangedListener {
            if (it == 1) {
                view!!.editTextCodeTwo.requestFocus()
                textChanged()
            }
        }
        view!!.editTextCodeTwo.onTextChangedListener {
            if (it == 1) {
                view!!.editTextCodeThree.requestFocus()
                textChanged()
            }
        }
        view!!.editTextCodeThree.onTextChangedListener {
            if (it == 1) {
                view!!.editTextCodeFour.requestFocus()
                textChanged()
            }
        }
        view!!.editTextCodeFour.onTextChangedListener {
            if (it == 1) {
                view!!.editTextCodeFive.requestFocus()
                textChanged()
            }
        }
        view!!.editTextCodeFive.onTextChangedListener {
            if (it == 1) {
                textChanged()
            }
        }

        // The button starts disabled; areFieldsValid enables it once none of the five fields is
        // empty.
        view!!.buttonJoinGame.setActionButtonEnabled(false)
        view!!.buttonJoinGame.setActionButtonClickListener(View.OnClickListener {
            presenter.checkIfPermissionGranted()
        })

        view!!.buttonClearTokenFields.setOnClickListener {
            presenter.clear()
        }
    }

    fun textChanged() {
        // Passes the five texts in field order; the presenter only checks that none of them is
        // empty.
        presenter.areFieldsValid(view!!.editTextCodeOne.text.toString(),
                view!!.editTextCodeTwo.text.toString(),
                view!!.editTextCodeThree.text.toString(),
                view!!.editTextCodeFour.text.toString(),
                view!!.editTextCodeFive.text.toString())
    }

    override fun clearFields() {
        view!!.editTextCodeOne.setText("")
        view!!.editTextCodeTwo.setText("")
        view!!.editTextCodeThree.setText("")
        view!!.editTextCodeFour.setText("")
        view!!.editTextCodeFive.setText("")
        // Focus goes back to the first field so that the code can be typed again from the start.
        view!!.editTextCodeOne.requestFocus()
    }

    override fun checkPermissions() {
        // The presenter calls this after the join button is pressed. It joins the texts in this
        // order into one token, so A, B, C, D, E becomes ABCDE.
        presenter.joinGame(view!!.editTextCodeOne.text.toString(),
                view!!.editTextCodeTwo.text.toString(),
                view!!.editTextCodeThree.text.toString(),
                view!!.editTextCodeFour.text.toString(),
                view!!.editTextCodeFive.text.toString())
    }

    override fun showLoading(loading: Boolean) {
        view!!.buttonJoinGame.setActionButtonLoading(loading)
    }

    override fun showEnabledButton(enabled: Boolean) {
        view!!.buttonJoinGame.setActionButtonEnabled(enabled)
    }

    override fun showGameFullError() {
        DialogFactory().createSimpleOkErrorDialog(requireContext(),
                getString(R.string.error_join_title), getString(R.string.error_join_full_text)).show()
    }

    override fun showGameUnavailableError() {
        DialogFactory().createSimpleOkErrorDialog(requireContext(),
                getString(R.string.error_join_title), getString(R.string.error_unavailable_text)).show()
    }

    override fun navigateToGameOverview(theme: Theme, game: Game) {
        // Replaces the content_game container and adds the transaction to the back stack, so
        // pressing back returns to this join screen.
        requireFragmentManager().beginTransaction()
                .replace(R.id.content_game, GameOverviewFragment.newInstance(true, theme, game))
                .addToBackStack(null)
                .commit()
    }

    override fun navigateToGamePage(character: Character, theme: Theme, game: Game) {
        val intent = Intent(activity, GameActivity::class.java)
        intent.putExtra("BUNDLE_CHARACTER", character)
        intent.putExtra("BUNDLE_THEME", theme)
        intent.putExtra("BUNDLE_GAME", game)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back in
        // GameActivity does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }
}
