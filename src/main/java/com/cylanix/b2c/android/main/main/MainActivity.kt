package com.cylanix.b2c.android.main.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.response.AppView
import app.base.response.BaseActivity
import app.base.response.SessionPresenter
import app.profile.tabs.ProfileFragment
import app.ui.databinding.MainNavBinding
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.api.viewmodels.MainViewModel
import com.cylanix.b2c.android.enums.ItemKey
import com.cylanix.b2c.android.main.bravoVo.BravoVoFragment
import com.cylanix.b2c.android.main.news.NewsFragment
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen after splash and login: a bottom navigation over the news, AGI Select, My AGI
 * and profile tabs. Only the chosen tab's fragment is held, under the tag its fragment looks for.
 */
class MainActivity : BaseActivity<AppView, SessionPresenter<AppView>>(),
    BottomNavigationView.OnNavigationItemSelectedListener {

    var currentFragment: Fragment? = null
    lateinit var mBinding: MainNavBinding

    override fun createPresenter() = SessionPresenter<AppView>(this)

    /**
     * The tab fragments get their view models from this activity, built by the injected factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null) as ConstraintLayout
        mBinding = MainNavBinding(
            root,
            root.findViewById(R.id.mainActivityBtn),
            root.findViewById<FrameLayout>(R.id.container)
        )
        setContentView(mBinding.rootView)
        mBinding.mainActivityBtn.setOnNavigationItemSelectedListener(this)

        // A news id (notification, widget) opens its article from the AGI Select tab; a tab
        // named by TAB_KEY (widget "more") opens that tab; otherwise the news.
        val tabKey = intent.getStringExtra(TAB_KEY)
        val itemId = when {
            intent.getStringExtra(NEWS_ID_KEY) != null -> R.id.nav_agi_select
            tabKey == ItemKey.AGI_SELECT.name -> R.id.nav_agi_select
            tabKey == ItemKey.MY_AGI.name -> R.id.nav_my_agi
            else -> R.id.nav_news
        }
        mBinding.mainActivityBtn.selectedItemId = itemId
        handleEvent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleEvent(intent)
    }

    /**
     * Events sent by screens that found the profile incomplete ("data") or the session missing
     * ("registration") are acted on here, over the news tab.
     */
    private fun handleEvent(intent: Intent) {
        when (intent.getStringExtra(EVENT_KEY)) {
            "data" -> showIncompleteProfile()
            "registration" -> showRegistration()
        }
        intent.removeExtra(EVENT_KEY)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Selecting the tab already shown keeps its fragment.
        if (item.itemId == mBinding.mainActivityBtn.selectedItemId && currentFragment != null) {
            return true
        }
        val (fragment, tag) = when (item.itemId) {
            R.id.nav_agi_select -> tabFragment(ItemKey.AGI_SELECT) to "agi_select"
            R.id.nav_my_agi -> tabFragment(ItemKey.MY_AGI) to "my_agi"
            R.id.nav_profile -> tabFragment(null) to "profile"
            else -> tabFragment(ItemKey.NEWS) to "news"
        }
        fragment ?: return false
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, tag)
            .commit()
        // The tab shown, as the live tab's polling reads it.
        ViewModelProvider(this)[MainViewModel::class.java].newsLiveData.value = tag
        return true
    }

    /**
     * The fragment of a tab; a null key is the profile tab. The news id the activity was started
     * with goes to the AGI Select tab, which opens that article.
     */
    private fun tabFragment(key: ItemKey?): Fragment? = when (key) {
        ItemKey.NEWS -> NewsFragment()
        ItemKey.AGI_SELECT -> BravoVoFragment().apply {
            arguments = Bundle().apply { putString(NEWS_ID_KEY, intent.getStringExtra(NEWS_ID_KEY)) }
            // The article opens once, not each time the tab is chosen again.
            intent.removeExtra(NEWS_ID_KEY)
        }
        ItemKey.MY_AGI -> SelvaRiaFragment()
        null -> ProfileFragment()
    }

    fun navigateToNews() {
        mBinding.mainActivityBtn.selectedItemId = R.id.nav_news
    }

    override fun onBackPressed() {
        attemptToExitIfRoot(mBinding.rootView)
    }

    companion object {
        const val DATA_KEY = "MainActivity.DATA_KEY"
        const val EVENT_KEY = "MainActivity.EVENT_KEY"
        const val NEWS_ID_KEY = "MainActivity.NEWS_ID_KEY"
        const val TAB_KEY = "MainActivity.TAB_KEY"
        const val IS_FROM_WIDGET = "MainActivity.IS_FROM_WIDGET"
    }
}
