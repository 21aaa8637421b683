/*
 * Shows each character in the game waiting list as a row, marking whether someone has taken it
 * and, when allowed, offering a remove icon. BaseAdapter calls onCreateCustomViewHolder to inflate
 * rows and onBindCustomViewHolder to fill them. Binding reads the shared isHost flag and the
 * onCharacterRemoved callback, both set together through setPlayerAsHost.
 */
package com.bramevio.whodidit.ui.gamewaiting

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder

class GameWaitingAdapter : BaseAdapter<Character>() {

    var isHost: Boolean = false
    /**
     * This is read only when a remove icon is tapped, so setPlayerAsHost must run before the first
     * tap.
     */
    lateinit var onCharacterRemoved: (player: Character) -> Unit

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(
            R.layout.item_game_waiting, parent, false
        )
        return GameWaitingViewHolder(view)
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds only because every holder comes from onCreateCustomViewHolder.
        val viewHolder = holder as GameWaitingViewHolder
        val character = getItemAtPosition(position)
        viewHolder.gameWaitingCharacterName.text = character.name

        // A null, empty or whitespace-only playedBy counts as free. Both views are hidden here
        // because recycled rows may still show them from an earlier taken character.
        if (character.playedBy.isNullOrBlank()) {
            viewHolder.gameWaitingPlayedByTextView.visibility = View.GONE
            viewHolder.gameWaitingRemovePlayerImageView.visibility = View.GONE
            viewHolder.gameWaitingIconImageView.setImageResource(R.drawable.character)
        } else {
            // If currentPlayer is true, the other string resource is used for the status phrase.
            val playedByText = if (character.currentPlayer) {
                viewHolder.viewHolderView.context.getString(R.string.character_areplaying_text)
            } else {
                viewHolder.viewHolderView.context.getString(R.string.character_isplaying_text)
            }

            // The host may remove anyone; other players may only remove themselves
            if (isHost || character.currentPlayer) {
                viewHolder.gameWaitingRemovePlayerImageView.visibility = View.VISIBLE
                // The listener captures this row's character, and rebinding the row replaces it.
                viewHolder.gameWaitingRemovePlayerImageView.setOnClickListener {
                    onCharacterRemoved(character)
                }
            } else {
                viewHolder.gameWaitingRemovePlayerImageView.visibility = View.GONE
            }

            viewHolder.gameWaitingPlayedByTextView.visibility = View.VISIBLE
            // Only the player name is HTML-escaped, so markup in a name shows as literal text
            // inside the colored span.
            viewHolder.gameWaitingPlayedByTextView.text = Html.fromHtml(
                "<font color=#4990e2>${TextUtils.htmlEncode(character.playedBy)}</font> $playedByText"
            )
            viewHolder.gameWaitingIconImageView.setImageResource(R.drawable.taken_character)
        }
    }

    /**
     * Rows that are already bound keep their remove-icon visibility until they are rebound.
     */
    fun setPlayerAsHost(isHost: Boolean, characterRemoved: (character: Character) -> Unit) {
        this.isHost = isHost
        onCharacterRemoved = characterRemoved
    }

    class GameWaitingViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Each view is looked up once per inflated row and then reused on every rebind.
         */
        val gameWaitingIconImageView: ImageView = view.findViewById(R.id.imageGameWaitingIcon)
        val gameWaitingPlayedByTextView: TextView = view.findViewById(R.id.textGameWaitingPlayedBy)
        val gameWaitingCharacterName: TextView = view.findViewById(R.id.textGameWaitingCharacterName)
        val gameWaitingRemovePlayerImageView: ImageView = view.findViewById(R.id.imageGameWaitingRemovePlayer)
    }
}
