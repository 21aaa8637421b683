/*
 * Builds one view per tutorial entry for the ViewPager and uses the view itself as the page key.
 * Each page shows its image, title and text; the last page's button completes the tutorial through
 * the listener, while every other page's button advances.
 */
package com.bramevio.whodidit.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Tutorial
import com.bramevio.whodidit.ui.common.RobotoTextView
import kotlinx.android.synthetic.main.item_tutorial.view.*

class TutorialPagerAdapter(val context: Context, val tutorialInfoList: MutableList<Tutorial>, val onTutorialClickListener: OnTutorialClickListener) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching so the view can be added below and returned as the key.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_tutorial, container, false)

        val imageView: ImageView = itemView.imageTutorialImage
        imageView.setImageResource(tutorialInfoList[position].image)

        val textTitle: RobotoTextView = itemView.textTutorialTitle
        textTitle.setText(tutorialInfoList[position].title)

        val textDescription: TextView = itemView.textTutorialDescription
        textDescription.setText(tutorialInfoList[position].description)

        // With a single entry the first page is also the last and gets the start button.
        if (position == tutorialInfoList.size - 1) {
            itemView.buttonTutorial.setActionButtonText(context.getString(R.string.tutorial_start_text))
            itemView.buttonTutorial.setActionButtonClickListener( {onTutorialClickListener.onTutorialCompleted()} )
        } else {
            itemView.buttonTutorial.setActionButtonText(context.getString(R.string.tutorial_next_text))
            itemView.buttonTutorial.setActionButtonClickListener( {onTutorialClickListener.onNextClicked()} )
        }

        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key is the view returned by instantiateItem, so the cast holds.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return tutorialInfoList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The identity check works because instantiateItem returns the page view itself.
        return view === obj
    }
}
