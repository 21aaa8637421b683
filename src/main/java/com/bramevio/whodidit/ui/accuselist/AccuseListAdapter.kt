/*
 * Binds a list of characters to selectable RecyclerView rows, each with a round portrait, a name
 * and a line saying who plays it. The adapter keeps the chosen id in selectedCharacter. Clicking a
 * played row updates that id, tells the listener and rebinds every row, so the selection mark
 * follows the id.
 */
package com.bramevio.whodidit.ui.accuselist

import android.text.Html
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

import jp.wasabeef.picasso.transformations.CropCircleTransformation

class AccuseListAdapter(var selectedCharacter: String ="", val onAccuseCharacterClickListener: OnAccuseCharacterClickListener) : BaseAdapter<Character>() {

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_accuse, parent, false)
        return AccuseViewHolder(view)
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        val viewholder = holder as AccuseViewHolder
        val character = getItemAtPosition(position)

        // Mark the currently selected character
        if(selectedCharacter == character.id) {
            viewholder.viewHolderView.isSelected = true
            // Binding the selected row also reports it to the listener. The id passed in at
            // construction therefore reaches the listener once its row binds, and every later
            // rebind reports it again.
            onAccuseCharacterClickListener.onCharacterAccused(character)
        }
        else{
            viewholder.viewHolderView.isSelected = false
        }

        // Only characters with a non-blank player name get the player line and a click handler.
        // currentPlayer picks which of the two phrases follows the name.
        if(character.playedBy != null && !character.playedBy.isNullOrBlank()) {
            val text: String = if(character.currentPlayer)
                viewholder.viewHolderView.context.getString(R.string.character_areplaying_text)
            else
                viewholder.viewHolderView.context.getString(R.string.character_isplaying_text)

            // Show player text view
            with(viewholder.accusedCharacterPlayerTextView){
                visibility = View.VISIBLE
            }
            // The font tag makes fromHtml color only the player name. The chosen phrase follows
            // after a space.
            viewholder.accusedCharacterPlayerTextView.text = Html.fromHtml("<font color=#4990e2>" + character.playedBy + "</font> " + text)


            viewholder.viewHolderView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // Clicking the selected row clears the selection and reports null. Clicking
                    // any other row moves the selection there. notifyDataSetChanged rebinds all
                    // rows so the old row loses its mark, and the new row reports itself again
                    // through the check above.
                    if (viewholder.viewHolderView.isSelected) {
                        selectedCharacter = ""
                        viewholder.viewHolderView.isSelected = false
                        onAccuseCharacterClickListener.onCharacterAccused(null)
                        notifyDataSetChanged()
                    } else {
                        selectedCharacter = character.id
                        viewholder.viewHolderView.isSelected = true
                        onAccuseCharacterClickListener.onCharacterAccused(character)
                        notifyDataSetChanged()
                    }
                }
            })
        } else {
            viewholder.accusedCharacterPlayerTextView.visibility = View.GONE
            // Holders are recycled, so a handler left from an earlier played character is removed
            // here; otherwise a row with no player would still react to clicks.
            viewholder.viewHolderView.setOnClickListener(null)
        }

        viewholder.accusedCharacterNameTextView.text = character.name

        // The image is resized to 250 by 250 pixels first, and the circle crop is applied to that
        // result.
        Picasso.with(viewholder.viewHolderView.context)
                .load(character.image)
                .transform(CropCircleTransformation())
                .resize(250, 250)
                .into(viewholder.accusedCharacterImageView)
    }

    class AccuseViewHolder(view: View): BaseViewHolder(view){

        val accusedCharacterImageView: ImageView = view.findViewById(R.id.imageAccuseCharacterImage)
        val accusedCharacterPlayerTextView: TextView = view.findViewById(R.id.textAccuseCharacterPlayer)
        val accusedCharacterNameTextView: TextView = view.findViewById(R.id.textAccuseCharacterName)
    }
}
