/*
 * Shows the list of themes and opens a theme's detail page when one is tapped. Dagger injects the
 * presenter in onCreate. init then reads the fromTheme flag from the arguments, sets up the host
 * activity's toolbar, attaches this fragment as the presenter's view and builds the list, which
 * triggers loadThemes. The presenter reports back through showLoading, showThemes and
 * navigateToThemePage, and a tapped card travels from the adapter to onThemeClicked and on to
 * presenter.openTheme. The presenter is detached in onDestroy.
 */
package com.bramevio.whodidit.ui.themelist

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramevio.whodidit.MysteriaApplication
import com.bramevio.whodidit.R
import com.bramevio.whodidit.data.model.Theme
import com.bramevio.whodidit.ui.base.BaseActivity
import com.bramevio.whodidit.ui.base.BaseFragment
import com.bramevio.whodidit.ui.base.DividerItemDecoration
import com.bramevio.whodidit.ui.themedetail.ThemeDetailFragment
import javax.inject.Inject

class ThemesFragment: BaseFragment(), ThemesView, OnThemeClickListener {

    @Inject
    lateinit var presenter: ThemesPresenter

    /**
     * Takes this fragment as its click listener, so card taps reach onThemeClicked.
     */
    var themeAdapter = ThemesAdapter(this)

    var fromTheme: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MysteriaApplication.applicationComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Order matters: fromTheme is read before any navigation can use it, and the presenter is
     * attached before setUpRecyclerView calls loadThemes.
     */
    override fun init() {
        getBundleData()
        setUpToolbar()
        setUpPresenter()
        setUpRecyclerView()
    }

    fun getBundleData(){
        // requireArguments throws if the fragment was built without arguments; newInstance always
        // supplies them.
        fromTheme = requireArguments().getBoolean(BUNDLE_FROM_THEME)
    }

    fun setUpToolbar(){
        (activity as BaseActivity).apply {
            setToolbarTitle("Themes")
            setToolbarImageEnabled(false)
            setToolbarActionButtonVisible(false)
        }
    }

    fun setUpPresenter(){
        presenter.attachView(this)
    }

    fun setUpRecyclerView(){
        view!!.findViewById<RecyclerView>(R.id.recyclerThemes).apply {
            adapter = themeAdapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration().apply { setItemSpacing(15) })
        }
        presenter.loadThemes()
    }

    override fun showLoading(loading: Boolean) {
        view!!.findViewById<RecyclerView>(R.id.recyclerThemes).visibility = if(loading) View.GONE else View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.progressThemes).visibility = if(loading) View.VISIBLE else View.GONE
    }

    override fun showThemes(themes: List<Theme>) {
        themeAdapter.setContent(themes)
    }

    override fun navigateToThemePage(theme: Theme) {
        // Replaces the content_game container and adds the change to the back stack, so pressing
        // back returns to this list; fromTheme is passed on to the detail page.
        requireFragmentManager().beginTransaction().replace(R.id.content_game, ThemeDetailFragment.newInstance(theme, fromTheme)).addToBackStack(null).commit()
    }

    override fun onThemeClicked(theme: Theme) {
        presenter.openTheme(theme)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_themes
    }

    companion object {

        const val BUNDLE_FROM_THEME = "BUNDLE_FROM_THEME"

        fun newInstance(fromTheme: Boolean) : ThemesFragment {
            val fragment = ThemesFragment()
            val bundle = Bundle()
            bundle.putBoolean(BUNDLE_FROM_THEME, fromTheme)
            fragment.arguments = bundle
            return fragment
        }


    }

}
