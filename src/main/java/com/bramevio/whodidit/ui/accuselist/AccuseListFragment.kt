/*
 * Shows the characters that can be accused, plus a button to accuse the chosen one. An already
 * chosen id arrives in the fragment arguments and becomes the adapter's initial selection. The
 * presenter loads characters and pushes them back to the adapter. Each selection change goes to
 * the presenter, which sets the button through updateAccuseButton.
 */
package com.bramevio.whodidit.ui.accuselist

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.game.GameActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_accuse_list.*

import timber.log.Timber

class AccuseListFragment: BaseFragment(), AccuseListView, OnAccuseCharacterClickListener {

    @Inject
    lateinit var listPresenter: AccuseListPresenter

    lateinit var accuseAdapter: AccuseListAdapter

    var accusedCharacter: String = ""

    companion object {
        const val BUNDLE_ACCUSED_CHARACTER = "BUNDLE_ACCUSED_CHARACTER"

        /**
         * The id is kept in the arguments, which Android restores when it recreates the fragment;
         * getBundleData reads it back.
         */
        fun newInstance(accusedCharacterId: String): AccuseListFragment{
            val fragment =  AccuseListFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_ACCUSED_CHARACTER, accusedCharacterId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_accuse_list
    }

    /**
     * Injection comes first because setUpPresenter uses the injected presenter. getBundleData must
     * run before setUpRecyclerView, which hands accusedCharacter to the adapter.
     */
    override fun init() {

        (activity as GameActivity).gameComponent.inject(this)

        getBundleData()

        setUpPresenter()

        setUpRecyclerView()

        setUpAccuseLayout()
    }

    fun getBundleData(){
        // A missing argument leaves accusedCharacter at its default value.
        requireArguments().getString(BUNDLE_ACCUSED_CHARACTER)?.let {
            accusedCharacter = it
        }
    }

    fun setUpPresenter(){
        listPresenter.attachView(this)
        listPresenter.loadCharacters()
    }

    fun setUpRecyclerView(){

        val itemDecorator = DividerItemDecoration()
        itemDecorator.setItemSpacing(1)

        accuseAdapter = AccuseListAdapter(accusedCharacter, this)

        recyclerAccuseList.layoutManager = LinearLayoutManager(activity)
        recyclerAccuseList.addItemDecoration(itemDecorator)
        recyclerAccuseList.adapter = accuseAdapter

        buttonAccuse.setActionButtonEnabled(false)
    }

    private fun setUpAccuseLayout() {
        // The button starts disabled and is only enabled through updateAccuseButton, which the
        // presenter drives.
        buttonAccuse.setActionButtonEnabled(false)
        buttonAccuse.setActionButtonText("Accuse Murderer")

        buttonAccuse.setActionButtonClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The fragment does not pass the character here; the presenter acts on what
                // earlier accuseCharacter calls gave it.
                listPresenter.characterAccused()
            }
        })
    }

    override fun showCurrentPlayers(characters: List<Character>) {

        Timber.d("Show Players")
        accuseAdapter.updateContent(characters)
    }

    override fun updateCurrentPlayers(characters: List<Character>) {
        Timber.d("Show Players")
        accuseAdapter.updateContent(characters)
    }

    override fun updateAccuseButton(enabled: Boolean, buttonText: String) {
        buttonAccuse.setActionButtonEnabled(enabled)
        buttonAccuse.setActionButtonText(buttonText)
    }

    override fun navigateAccuseMurdererPage() {
        // Return to the previous screen
        requireFragmentManager().popBackStack()
    }

    /**
     * The adapter calls this on clicks and whenever it binds the selected row. A null character
     * means the selection was cleared.
     */
    override fun onCharacterAccused(character: Character?) {
        Timber.d("Character Clicked is " + character?.getName())
        listPresenter.accuseCharacter(character)
    }
}
