/*
 * Binds each CharacterScript to a game card that shows its title and text. If the script's clue id
 * is null or blank, the card's clue area is hidden. Otherwise the button either reveals that clue
 * or, once clueRevealed is true, opens the clues. Both actions go to the optional
 * OnClueRevealedListener.
 */
package com.bramevio.whodidit.ui.round

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.CharacterScript
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.common.ActionButton
import com.bramevio.whodidit.ui.common.RobotoTextView

/**
 * The listener may be null. In that case the card buttons still show but their clicks do nothing.
 */
class RoundAdapter(val onClueRevealedListener: OnClueRevealedListener?) : BaseAdapter<CharacterScript>() {

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_card, parent, false))
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val characterScript = getItemAtPosition(position)
        (holder as GameCardViewHolder).gameCardTitleTextView.text = characterScript.title
        holder.gameCardDescriptionTextView.text = characterScript.text
        val clueId = characterScript.clue
        // Blank covers empty and whitespace-only ids, which hide the clue area just as null does.
        if (clueId.isNullOrBlank()) {
            // Visibility is set in both branches because a recycled holder keeps whatever state
            // its previous row left.
            holder.gameCardLayout.visibility = View.GONE
        } else {
            holder.gameCardLayout.visibility = View.VISIBLE
            if (characterScript.clueRevealed) {
                holder.gameCardButton.setActionButtonText(holder.itemView.context.getString(R.string.round_viewclues_text))
                // The click listener is replaced on every bind, so a recycled button always acts
                // for the row it currently shows.
                holder.gameCardButton.setActionButtonClickListener {
                    if (onClueRevealedListener != null) {
                        onClueRevealedListener.onViewCluesClicked()
                    }
                }
            } else {
                holder.gameCardButton.setActionButtonText(holder.itemView.context.getString(R.string.round_revealclue_text))
                holder.gameCardButton.setActionButtonClickListener {
                    if (onClueRevealedListener != null) {
                        // Passes characterScript.clue, which was checked as non-blank through
                        // clueId when this row was bound.
                        onClueRevealedListener.onClueRevealed(characterScript.clue)
                    }
                }
            }
        }
    }

    /**
     * Looks up the card's views once per inflated item, so each bind reuses them without calling
     * findViewById again.
     */
    class GameCardViewHolder(view: View) : BaseViewHolder(view) {
        val gameCardLayout: FrameLayout = view.findViewById(R.id.layoutGameCard)
        val gameCardTitleTextView: RobotoTextView = view.findViewById(R.id.textGameCardTitle)
        val gameCardDescriptionTextView: TextView = view.findViewById(R.id.textGameCardDescription)
        val gameCardButton: ActionButton = view.findViewById(R.id.buttonGameCard)

    }


}
