/*
 * Runs a form for creating or editing a game, with five fields (theme, name, location, date, time)
 * whose values are sent to a presenter that checks them, formats picked dates and times, saves,
 * and decides where to go next. init reads the theme, an optional game and an in-game flag from
 * the arguments and attaches this fragment to the presenter. Each resume hands that state back to
 * the presenter and rewires the fields. Any text change sends all five values to the presenter for
 * checking, and field clicks and the save button go to the presenter instead of acting directly.
 * The presenter answers through the view methods below.
 */
package com.bramevio.whodidit.ui.creategame

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.formatDateWithYear
import com.bramevio.whodidit.extenstions.formatTime
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.FormField
import com.bramevio.whodidit.ui.common.RobotoTextView
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.ui.gamecreated.CreatedActivity
import com.bramevio.whodidit.ui.intro.IntroActivity
import com.bramevio.whodidit.ui.themelist.ThemesFragment

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * The fragment is itself the TextWatcher for every field, so one afterTextChanged covers all five
 * fields and any edit re-runs validation.
 */
class CreateGameFragment : BaseFragment(), CreateGameView, OnFormFieldClickListener, TextWatcher {

    companion object {
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_GAME = "BUNDLE_GAME"
        const val BUNDLE_IN_GAME = "BUNDLE_IN_GAME"

        /**
         * All three values go into the arguments bundle so they survive re-creation of the
         * fragment; inGame is false unless the caller says otherwise.
         */
        fun newInstance(theme: Theme?, game: Game?, inGame: Boolean = false): CreateGameFragment {
            return CreateGameFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_THEME, theme)
                    putSerializable(BUNDLE_GAME, game)
                    putBoolean(BUNDLE_IN_GAME, inGame)
                }
            }
        }
    }


    /**
     * Stays null unless the arguments carry a game, and is passed as it stands to the presenter on
     * every resume.
     */
    var game: Game? = null
    @Inject
    lateinit var presenter: CreateGamePresenter
    /**
     * Taken once when the fragment is built, so both pickers open at that moment, not at the time
     * the dialog is shown.
     */
    val currentTime = Calendar.getInstance()
    var inGame: Boolean = false
    /**
     * Starts as a default Theme and is replaced first by the arguments and later by bindTheme.
     */
    var theme = Theme()


    override fun getLayoutResId(): Int {
        return R.layout.fragment_create_game
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is lateinit, so it has to be injected here, before init or onResume reach it.
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.checkForThemeEvent()
        // Runs on every resume, including a return from the themes page, so the presenter always
        // gets the current game, theme and inGame values.
        presenter.setGame(game, theme, inGame)
        setUpView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in setUpPresenter, so the presenter stops holding this view once
        // the fragment is destroyed.
        presenter.detachView()
    }

    override fun init() {
        // Arguments are read before the presenter is attached, so theme, game and inGame are
        // already set by the first resume.
        getBundleData()
        setUpToolbar()
        setUpPresenter()
    }

    fun getBundleData() {
        arguments?.let {
            theme = it.getSerializable(BUNDLE_THEME) as Theme
            inGame = it.getBoolean(BUNDLE_IN_GAME)
            // game is only assigned when the bundle holds one, so a null entry does not clear a
            // game that is already set.
            if (it.getSerializable(BUNDLE_GAME) != null) {
                game = it.getSerializable(BUNDLE_GAME) as Game
            }
        }
    }

    fun setUpToolbar() {
        (activity as BaseActivity).apply {
            setToolbarTitle("Create Game")
            setToolbarImageEnabled(false)
            setToolbarActionButtonVisible(false)
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
    }

    fun setUpView() {
        requireView().findViewById<FormField>(R.id.editTextTheme).addTextChangedListener(this)
        requireView().findViewById<FormField>(R.id.editTextTheme).setArrowImage(FormField.Arrow.RIGHT)
        requireView().findViewById<FormField>(R.id.editTextTheme).setOnFormFieldClickedListener(this)
        requireView().findViewById<FormField>(R.id.editTextTheme).updateTextFormFields()
        requireView().findViewById<FormField>(R.id.editTextGameName).addTextChangedListener(this)
        requireView().findViewById<FormField>(R.id.editTextGameName).updateTextFormFields()
        requireView().findViewById<FormField>(R.id.editTextLocation).addTextChangedListener(this)
        requireView().findViewById<FormField>(R.id.editTextLocation).updateTextFormFields()
        requireView().findViewById<FormField>(R.id.editTextDate).addTextChangedListener(this)
        requireView().findViewById<FormField>(R.id.editTextDate).setArrowImage(FormField.Arrow.DOWN)
        requireView().findViewById<FormField>(R.id.editTextDate).setOnFormFieldClickedListener(this)
        requireView().findViewById<FormField>(R.id.editTextDate).updateTextFormFields()
        requireView().findViewById<FormField>(R.id.editTextTime).addTextChangedListener(this)
        requireView().findViewById<FormField>(R.id.editTextTime).setArrowImage(FormField.Arrow.DOWN)
        requireView().findViewById<FormField>(R.id.editTextTime).setOnFormFieldClickedListener(this)
        requireView().findViewById<FormField>(R.id.editTextTime).updateTextFormFields()
        // The button starts disabled, and the textChanged call at the end lets the presenter
        // re-enable it if the fields already hold valid text.
        requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonEnabled(false)
        requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonClickListener { presenter.checkIfPermissionGranted() }
        textChanged()
    }

    fun textChanged() {
        // Values are spread into the vararg in a fixed order: theme, name, location, date, time.
        presenter.areFieldsValid(*arrayOf(requireView().findViewById<FormField>(R.id.editTextTheme).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextGameName).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextLocation).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextDate).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextTime).getText().toString()
        ))
    }

    override fun bindTheme(theme: Theme) {
        this.theme = theme
        // Setting the text fires afterTextChanged, so choosing a theme also re-checks the form;
        // the stored theme is the one later passed to saveGame.
        requireView().findViewById<FormField>(R.id.editTextTheme).setText(theme.name)
    }

    override fun bindGame(game: Game, theme: Theme) {
        // game time is held in seconds
        val date = Date(game.time * 1000)
        requireView().findViewById<FormField>(R.id.editTextTheme).setText(theme.name)
        requireView().findViewById<FormField>(R.id.editTextGameName).setText(game.name)
        requireView().findViewById<FormField>(R.id.editTextLocation).setText(game.location)
        requireView().findViewById<FormField>(R.id.editTextDate).setText(date.formatDateWithYear())
        requireView().findViewById<FormField>(R.id.editTextTime).setText(date.formatTime())
        // The cancel button is only shown when an existing game is bound, and it hands cancelling
        // to the presenter.
        requireView().findViewById<TextView>(R.id.buttonCancelGame).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.buttonCancelGame).setOnClickListener { presenter.cancelGame() }
    }

    /**
     * In-game mode hides the theme field, its title and the cancel button.
     */
    override fun showInGameLayout() {
        requireView().findViewById<FormField>(R.id.editTextTheme).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.buttonCancelGame).visibility = View.GONE
        requireView().findViewById<RobotoTextView>(R.id.textThemeDetailsTitle).visibility = View.GONE
        (activity as GameActivity).findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // The toolbar's back arrow is taken over so the presenter gets the current name,
            // location, date and time before leaving; this cast needs a GameActivity host.
            presenter.backPressed(theme,
                    requireView().findViewById<FormField>(R.id.editTextGameName).getText().toString(),
                    requireView().findViewById<FormField>(R.id.editTextLocation).getText().toString(),
                    requireView().findViewById<FormField>(R.id.editTextDate).getText().toString(),
                    requireView().findViewById<FormField>(R.id.editTextTime).getText().toString()
            )
        }
    }

    override fun updateGameButton(isEditing: Boolean) {
        (activity as BaseActivity).apply {
            // isEditing switches the toolbar title and the button text between editing and
            // creating.
            if (isEditing) {
                setToolbarTitle("Edit Game Details")
                requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonText("Save Changes")
            } else {
                setToolbarTitle("Create Game")
                requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonText("Create New Game")
            }
        }
    }

    override fun showTimePicker() {
        val hour = currentTime.get(Calendar.HOUR_OF_DAY)
        val minute = currentTime.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
            val calendar: Calendar = Calendar.getInstance()
            // Only hour and minute carry meaning; year, month and day are set to 0, and seconds
            // and milliseconds keep their values from getInstance. Picking 19:30 gives HOUR_OF_DAY
            // 19 and MINUTE 30.
            calendar.set(0, 0, 0, selectedHour, selectedMinute)
            presenter.formatGameTime(calendar.time)
        }, hour, minute, true)
        // Cancel and dismiss both move focus back to the form layout and away from the time field.
        // Dismiss also fires after a time is picked.
        timePickerDialog.setOnCancelListener {
            requireView().findViewById<LinearLayout>(R.id.layoutCreateGame).requestFocus()
        }
        timePickerDialog.setOnDismissListener {
            requireView().findViewById<LinearLayout>(R.id.layoutCreateGame).requestFocus()
        }
        timePickerDialog.show()
    }

    override fun showDatePicker() {
        val year = currentTime.get(Calendar.YEAR)
        val month = currentTime.get(Calendar.MONTH)
        val day = currentTime.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, selectedYear, selectedMonth, selectedDay ->
            val calendar = Calendar.getInstance()
            // The month is zero-based, as the picker gives it, so March arrives as 2. This set
            // call leaves hour and minute at the current time.
            calendar.set(selectedYear, selectedMonth, selectedDay)
            presenter.formatGameDate(calendar.time)
        }, year, month, day)
        // As with the time picker, closing the dialog in any way moves focus back to the form
        // layout.
        datePickerDialog.setOnCancelListener {
            requireView().findViewById<LinearLayout>(R.id.layoutCreateGame).requestFocus()
        }
        datePickerDialog.setOnDismissListener {
            requireView().findViewById<LinearLayout>(R.id.layoutCreateGame).requestFocus()
        }
        datePickerDialog.show()
    }

    /**
     * The presenter's result from areFieldsValid comes back through here.
     */
    override fun showEnabledButton(enabled: Boolean) {
        requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonEnabled(enabled)
    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<ActionButton>(R.id.buttonCreateGame).setActionButtonLoading(show)
    }

    override fun showFormattedGameDate(date: String) {
        requireView().findViewById<FormField>(R.id.editTextDate).setText(date)
    }

    override fun showFormattedGameTime(time: String) {
        requireView().findViewById<FormField>(R.id.editTextTime).setText(time)
    }

    override fun checkPermissions() {
        // Nothing is checked here: it only collects the current field values and passes them with
        // the stored theme to saveGame.
        presenter.saveGame(theme,
                requireView().findViewById<FormField>(R.id.editTextGameName).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextLocation).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextDate).getText().toString(),
                requireView().findViewById<FormField>(R.id.editTextTime).getText().toString()
        )
    }

    override fun navigateToThemesPage() {
        // Replaces the content_game container with the themes list and adds it to the back stack
        // as "create", so going back returns here and onResume binds again.
        requireFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.content_game, ThemesFragment.newInstance(false)).addToBackStack("create").commit()
    }

    override fun showGameChangedPopup(theme: Theme, gameName: String, gameLocation: String, gameDate: String, gameTime: String) {
        // "No" keeps the changes by saving them, and "Yes" leaves without saving.
        AlertDialog.Builder(activity).setTitle("Cancel Changes").setMessage("You have made changes. Are you sure you want to cancel these changes?").setNegativeButton("No") { dialog, _ ->
            presenter.saveGame(theme, gameName, gameLocation, gameDate, gameTime)
            dialog.dismiss()
        }.setPositiveButton("Yes") { dialog, _ ->
            presenter.exitWithoutSaving()
            dialog.dismiss()
        }.show()
    }

    override fun navigateToGameCreatedPage(game: Game, theme: Theme) {
        // The host, joining and host-flag extras go with the game and theme; clearing the task
        // means Back cannot return to this form.
        val intent = Intent(activity, CreatedActivity::class.java)
        intent.putExtra(BUNDLE_THEME, theme)
        intent.putExtra(BUNDLE_GAME, game)
        intent.putExtra("BUNDLE_JOINING", false)
        intent.putExtra("BUNDLE_IS_HOST", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, IntroActivity::class.java)
        // Clears the task as well, so the intro screen starts a fresh stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun navigateBack() {
        (activity as GameActivity).setToolbarClickListener()
        (activity as GameActivity).supportFragmentManager.popBackStack()
    }

    override fun onFormFieldClicked(id: Int) {
        // Only the date, theme and time fields react; any other id is ignored. The theme click
        // passes the field's current text to the presenter.
        when (id) {
            R.id.editTextDate -> {
                presenter.openDatePicker()
            }
            R.id.editTextTheme -> {
                presenter.loadThemesPage(requireView().findViewById<FormField>(R.id.editTextTheme).getText().toString())
            }
            R.id.editTextTime -> {
                presenter.openTimePicker()
            }
        }
    }

    override fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // view can be null here; the flag 0 asks for no special hide behaviour.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun afterTextChanged(s: Editable?) {
        // This also fires for text set in code, such as formatted dates, times or bound game
        // values, so every change re-checks the form.
        textChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
