/*
 * Binds clues into grid cells. Revealed clues are drawn as full-opacity 250 by 250 images that can
 * be clicked. Locked clues are drawn as faded, blurred 100 by 100 images under a padlock, with no
 * click handler. Clicks go to the listener passed in, so the adapter holds no navigation logic
 * itself.
 */
package com.bramevio.whodidit.ui.cluelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Clue
import com.bramevio.whodidit.ui.base.BaseAdapter
import com.bramevio.whodidit.ui.common.SquareImageView
import jp.wasabeef.picasso.transformations.BlurTransformation

class ClueAdapter(val onClueClickListener: OnClueClickListener) : BaseAdapter<Clue>() {

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_clue, parent, false))
    }

    /**
     * The holder is cast without a check, so only holders made by onCreateCustomViewHolder may
     * arrive here.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val clueVH = holder as ClueViewHolder
        val clue = getItemAtPosition(position)

        // Each branch sets alpha, padlock visibility and the click listener, because a recycled
        // holder keeps whatever the previous clue left on it.
        if (clue.isRevealed) {
            Picasso.with(holder.itemView.context).load(clue.image).resize(250, 250).into(clueVH.image)

            clueVH.image.alpha = 1f
            clueVH.padlockImage.visibility = View.GONE

            clueVH.itemView.setOnClickListener({
                onClueClickListener.onClueClicked(clue)
            })
        } else {
            clueVH.padlockImage.visibility = View.VISIBLE
            clueVH.image.alpha = 0.3f
            // Clearing the listener stops a holder that last showed a revealed clue from opening a
            // locked one.
            clueVH.itemView.setOnClickListener(null)
            // Locked clues show a small blurred preview
            Picasso.with(holder.itemView.context)
                    .load(clue.image)
                    .transform(BlurTransformation(holder.itemView.context))
                    .resize(100, 100)
                    .into(clueVH.image)
        }
    }

    class ClueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SquareImageView = view.findViewById(R.id.imageClue)
        val padlockImage: ImageView = view.findViewById(R.id.imagePadlock)
    }
}
