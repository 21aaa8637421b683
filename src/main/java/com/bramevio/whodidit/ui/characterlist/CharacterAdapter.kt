/*
 * Binds Character items into list rows and sends taps back through OnCharacterClickListener. Each
 * row shows a portrait loaded by Picasso, cropped to a circle at 250 by 250, plus the character's
 * name and short biography. When playedBy is set, the row also shows the player's name in blue,
 * followed by one of two phrases, and a taken icon. Rows are inflated from item_character, and
 * CharacterViewHolder looks up their child views once.
 */
package com.bramevio.whodidit.ui.characterlist

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Character
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.base.BaseViewHolder
import com.bramevio.whodidit.ui.common.RobotoTextView

import jp.wasabeef.picasso.transformations.CropCircleTransformation

class CharacterAdapter(val onCharacterClickListener: OnCharacterClickListener) : BaseAdapter<Character>() {

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast relies on the holders created by onCreateCustomViewHolder, which are always
        // CharacterViewHolder instances.
        val characterViewHolder = holder as CharacterViewHolder
        val currentItem = getItemAtPosition(position)

        // The listener is set again on every bind so that a recycled row reports the item it now
        // shows, not the one it showed before.
        characterViewHolder.viewHolderView.setOnClickListener { onCharacterClickListener.onCharacterClicked(currentItem) }

        Picasso.with(characterViewHolder.itemView.context).load(currentItem.image)
                .transform(CropCircleTransformation())
                .resize(250,250)
                .into(characterViewHolder.characterImageView)

        characterViewHolder.characterNameTextView.text = currentItem.name
        characterViewHolder.characterDescriptionTextView.text = currentItem.shortBiography

        // Both branches set visibility because rows are reused. Without the GONE branch, a row for
        // an unplayed character could keep the previous player's text and icon.
        if (currentItem.playedBy.isNullOrBlank()) {
            characterViewHolder.characterPlayerTextView.visibility = View.GONE
            characterViewHolder.characterTakenIconImage.visibility = View.GONE
        }
        else {
            // The currentPlayer flag chooses which of the two string resources follows the
            // player's name.
            val playingText = if (currentItem.currentPlayer) holder.viewHolderView.context.getString(R.string.character_areplaying_text)
                                else holder.viewHolderView.context.getString(R.string.character_isplaying_text)
            // The player name is user text, so it is escaped before being embedded in markup
            characterViewHolder.characterPlayerTextView.text = Html.fromHtml("<font color=#4990e2>" + TextUtils.htmlEncode(currentItem.playedBy) + "</font> "
                    + playingText)
            characterViewHolder.characterPlayerTextView.visibility = View.VISIBLE
            characterViewHolder.characterTakenIconImage.visibility = View.VISIBLE
        }
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the view itself.
        val characterListItem = LayoutInflater.from(parent.context).inflate(R.layout.item_character, parent, false)
        return CharacterViewHolder(characterListItem)
    }

    class CharacterViewHolder(view: View) : BaseViewHolder(view) {
        val characterImageView: ImageView = view.findViewById(R.id.imageCharacterPortrait)
        val characterTakenIconImage: ImageView = view.findViewById(R.id.imageCharacterTakenIcon)
        val characterPlayerTextView: RobotoTextView = view.findViewById(R.id.textCharacterPlayer)
        val characterNameTextView: RobotoTextView = view.findViewById(R.id.textCharacterName)
        val characterDescriptionTextView: TextView = view.findViewById(R.id.textCharacterDescription)
    }
}
