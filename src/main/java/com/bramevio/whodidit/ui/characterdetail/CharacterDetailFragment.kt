/*
 * Shows one character's details and lets the player claim that character for a game through a
 * nickname dialog. init reads the arguments from newInstance into the character, theme, game and
 * fromChoosing fields, then hands the character to the presenter, sets up the host activity's
 * toolbar, and builds the dialog. The presenter answers through the view methods: it picks the
 * short or full biography, enables or relabels the toolbar action button, and opens the dialog.
 * The dialog's submit text asks the presenter to check permission, and checkPermissions passes the
 * typed nickname to presenter.selectCharacter, which ends in either a taken error or navigation to
 * the game.
 */
package com.bramevio.whodidit.ui.characterdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.data.model.Game
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.extenstions.toPx
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.common.FormField
import com.bramevio.whodidit.ui.game.GameActivity
import com.bramevio.whodidit.util.DialogFactory

import javax.inject.Inject

class CharacterDetailFragment : BaseFragment(), CharacterDetailView {

    companion object {

        const val BUNDLE_CHARACTER = "BUNDLE_CHARACTER"
        const val BUNDLE_THEME = "BUNDLE_THEME"
        const val BUNDLE_CHOOSE_CHARACTER = "BUNDLE_CHOOSE_CHARACTER"
        const val BUNDLE_GAME = "BUNDLE_GAME"

        /**
         * game may be null. A null value is stored under its key, and getBundleData then keeps the
         * default Game() instead of replacing it.
         */
        fun newInstance(fromChoosing: Boolean, character: Character, theme: Theme, game: Game?): CharacterDetailFragment {
            val characterDetailFragment = CharacterDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean(BUNDLE_CHOOSE_CHARACTER, fromChoosing)
            bundle.putParcelable(BUNDLE_CHARACTER, character)
            bundle.putSerializable(BUNDLE_THEME, theme)
            bundle.putSerializable(BUNDLE_GAME, game)
            characterDetailFragment.arguments = bundle
            return characterDetailFragment
        }
    }

    //
    // Injected properties
    //
    @Inject
    lateinit var presenter: CharacterDetailPresenter

    //
    // Properties
    //
    var character = Character()
    var theme = Theme()
    var game = Game()
    var fromChoosing = false
    /**
     * These lateinit fields are assigned in setUpToolbar and setUpNicknameDialog. Any view
     * callback that reads them before init has run them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nicknameDialog: AlertDialog
    lateinit var nicknameEditText: FormField
    lateinit var nicknameSubmitText: TextView
    lateinit var baseActivity: BaseActivity

    //
    // Lifecycle methods
    //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MysteriaApplication.applicationComponent.inject(this)
    }

    /**
     * Pairs with attachView in setUpPresenter, so the presenter stops holding this view once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    //
    // Interface methods
    //
    override fun getLayoutResId(): Int {
        return R.layout.fragment_character_detail;
    }

    /**
     * Order matters. The bundle must be read first so the presenter receives the real character
     * rather than the default one, and setUpToolbar assigns baseActivity, which the layout
     * callbacks use.
     */
    override fun init() {
        getBundleData()
        setUpPresenter()
        setUpToolbar()
        setUpNicknameDialog()
    }

    fun getBundleData() {
        if (arguments != null) {
            // If the character key is missing, the default Character() created at declaration
            // stays in place.
            requireArguments().getParcelable<Character>(BUNDLE_CHARACTER)?.let {
                this.character = it
            }

            // A theme argument is required. The non-null cast throws when the key holds nothing.
            this.theme = requireArguments().getSerializable(BUNDLE_THEME) as Theme
            this.fromChoosing = requireArguments().getBoolean(BUNDLE_CHOOSE_CHARACTER)

            if (requireArguments().getSerializable(BUNDLE_GAME) != null) {
                this.game = requireArguments().getSerializable(BUNDLE_GAME) as Game
            }
        }
    }

    fun setUpPresenter() {
        presenter.attachView(this)
        presenter.bindCharacterLayout(this.character)
        presenter.attachCharacterListener(this.fromChoosing, this.character)
    }

    fun setUpToolbar() {
        baseActivity = activity as BaseActivity
        baseActivity.setToolbarTitle(this.character.name)
        baseActivity.setToolbarImage(this.character.image)
        baseActivity.setToolbarImageEnabled(true)
        baseActivity.setToolbarActionButtonVisible(true)
        // The button starts disabled. Only showCharacterAvailableLayout with fromChoosing true
        // enables it, so the nickname popup cannot open otherwise.
        baseActivity.setToolbarActionButtonEnabled(false)
        baseActivity.setToolbarActionButtonTitle("Choose Character")
        baseActivity.setToolbarActionButtonListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.openNicknamePopup()
            }
        })
    }

    /**
     * The dialog is built once and reused. showNicknamePopup refills the field each time before
     * showing it.
     */
    fun setUpNicknameDialog() {
        val inflater = requireActivity().layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_nickname, null)
        nicknameEditText = dialogLayout.findViewById(R.id.editTextNickname)
        nicknameSubmitText = dialogLayout.findViewById(R.id.textSubmitNickname)

        nicknameDialog = AlertDialog.Builder(requireActivity())
                .setView(dialogLayout).create()

        nicknameSubmitText.setOnClickListener {
            presenter.checkIfPermissionGranted()
        }
    }

    override fun bindCharacterLayout() {
        // The non-player layout shows shortBiography, while bindYourCharacterLayout below shows
        // the full biography. Both show the outfit.
        requireView().findViewById<TextView>(R.id.textCharacterDescriptionText).text = this.character.shortBiography
        requireView().findViewById<TextView>(R.id.textCharacterOutfitText).text = this.character.outfit
    }

    override fun bindYourCharacterLayout() {
        requireView().findViewById<TextView>(R.id.textCharacterDescriptionText).text = this.character.biography
        requireView().findViewById<TextView>(R.id.textCharacterOutfitText).text = this.character.outfit
    }

    override fun showCharacterAvailableLayout(fromChoosing: Boolean, character: Character) {
        if (fromChoosing) {
            // Values are in dp and converted to pixels with toPx, for example 15 dp on left, right
            // and bottom and 50 dp on top.
            requireView().findViewById<LinearLayout>(R.id.characterDetailLayout).setPadding(
                    15.toPx(requireContext()),
                    50.toPx(requireContext()),
                    15.toPx(requireContext()),
                    15.toPx(requireContext()))
            this.baseActivity.setToolbarActionButtonEnabled(true)
            this.baseActivity.setToolbarActionButtonTitle("Choose Character")
        } else {
            // When not choosing, an available character offers no action, so the button is hidden
            // rather than disabled.
            this.baseActivity.setToolbarActionButtonVisible(false)
        }
    }

    /**
     * Title choice: when choosing, it reads "Character taken by X". Otherwise an isPlayer of true
     * gives "played by You", and false gives "played by X", where X is playedBy. Every branch
     * leaves the button disabled.
     */
    override fun showCharacterTakenLayout(fromChoosing: Boolean, character: Character, isPlayer: Boolean) {
        if (fromChoosing) {
            this.baseActivity.setToolbarActionButtonTitle("Character taken by " + character.playedBy)
        } else {
            if (isPlayer) {
                this.baseActivity.setToolbarActionButtonTitle("Character played by You")
            } else {
                this.baseActivity.setToolbarActionButtonTitle("Character played by " + character.playedBy)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.characterDetailLayout).setPadding(
                15.toPx(requireContext()),
                50.toPx(requireContext()),
                15.toPx(requireContext()),
                15.toPx(requireContext()))
        this.baseActivity.setToolbarActionButtonEnabled(false)
    }

    override fun showNicknamePopup(nickname: String) {
        nicknameEditText.setText(nickname)
        // Places the cursor after the prefilled text. For example, "Ann" puts the selection at
        // index 3.
        nicknameEditText.setSelection(nickname.length)
        nicknameEditText.updateTextFormFields()
        nicknameDialog.show()
    }

    override fun showNicknameError() {
        nicknameEditText.setError(getString(R.string.nickname_dialog_edittext_error))
    }

    override fun checkPermissions() {
        // Reads the nickname as it is when this is called, together with the character, theme and
        // game loaded from the arguments.
        presenter.selectCharacter(nicknameEditText.getText().toString(), this.character, this.theme, this.game)
    }

    override fun showCharacterTakenError() {
        DialogFactory().createSimpleOkErrorDialog(requireActivity(),
                getString(R.string.error_title),
                getString(R.string.error_character_taken_text)).show()
    }

    override fun navigateToGameWaiting(character: Character, theme: Theme, game: Game) {
        val intent = Intent(activity, GameActivity::class.java)
        intent.putExtra(BUNDLE_THEME, theme)
        intent.putExtra(BUNDLE_GAME, game)
        intent.putExtra(BUNDLE_CHARACTER, character)
        // CLEAR_TASK together with NEW_TASK clears the current task and starts GameActivity as its
        // root, so Back does not return to this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent);
    }

}
