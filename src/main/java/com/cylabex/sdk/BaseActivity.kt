/*
 * Hosts pages under a shared title bar. onCreate applies an optional theme from the intent, then
 * stacks the title bar above a content frame. It then sets up the title bar from intent extras
 * and, for a plain BaseActivity, adds the fragment named in the intent. Views passed to
 * setContentView and added fragments both land in that content frame. A back press goes first to
 * visible nested fragments, and the activity finishes only if none of them handles it.
 */
package com.cylabex.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.cylabex.sdk.widget.TitleBar
import com.cylabex.sdk.widget.loading.LoadingDialog
import com.cylabex.sdk.widget.loading.WrapperLoadingView
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : LocalizationActivity() {
    private val simpleName = javaClass.simpleName
    /**
     * For a lazy property Kotlin generates a JVM getter, and that getter would clash with the
     * explicit getTitleBar() below, so it is renamed.
     */
    @get:JvmName("titleBarView")
    private val titleBar: TitleBar by lazy { TitleBar(this@BaseActivity) }
    private val disposables = CompositeDisposable()
    /**
     * Carries the SDK's own R.id.content, so fragment transactions aimed at that id land inside
     * this frame under the title bar.
     */
    val contentLayout: FrameLayout by lazy { FrameLayout(this).apply { id = R.id.content } }
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val loadingView by lazy { WrapperLoadingView.wrap(contentLayout) }

    fun getTitleBar(): TitleBar {
        return titleBar
    }

    override fun setContentView(view: View?) {
        contentLayout.removeAllViews()
        contentLayout.addView(view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        if (hasVisibleBackHandler(fm)) {
            return
        }
        // A press that nothing handles finishes the activity directly, without popping the
        // fragment back stack.
        finish()
    }

    private fun hasVisibleBackHandler(manager: FragmentManager): Boolean {
        if (manager.fragments.isNotEmpty()) {
            var i = manager.fragments.size
            // Walks from the last added fragment to the first, checking each fragment's children
            // before the fragment itself, so the most deeply nested and most recently added
            // handler is asked first. Fragments that are hidden, paused or not user-visible are
            // skipped, and the first one that returns true stops the search.
            while (--i >= 0) {
                val fragment = manager.fragments[i] ?: continue
                if (hasVisibleBackHandler(fragment.childFragmentManager)) {
                    return true
                }
                if (fragment.isResumed && fragment.isVisible && fragment.userVisibleHint && fragment is BackPressHandler) {
                    if (fragment.handleBackPress()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        applyThemeFromIntent()
        setupLayout()
        setupTitleBar()
        // On restore the fragment manager brings back the fragment, so it is added only once.
        if (savedInstanceState == null) {
            loadFragmentFromIntent()
        }
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        // The window is marked secure only while paused, which keeps its contents out of
        // screenshots and recent-apps snapshots taken in the background; onResume clears the flag
        // again.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun applyThemeFromIntent() {
        val theme = intent?.getStringExtra("theme")
        if (!theme.isNullOrEmpty()) {
            // The extra must hold a style resource id as decimal text; a non-numeric value makes
            // toInt throw.
            setTheme(theme.toInt())
        }
    }

    private fun setupLayout() {
        val container = LinearLayout(this)
        container.orientation = LinearLayout.VERTICAL
        (titleBar.parent as? ViewGroup)?.removeView(titleBar)
        container.addView(titleBar, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                TitleBar.dpToPx(this, 42)))
        (contentLayout.parent as? ViewGroup)?.removeView(contentLayout)
        container.addView(contentLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        //添加到activity中的content中
        val activityContent = findViewById<ViewGroup>(android.R.id.content)
        activityContent.removeAllViews()
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // String.toBoolean is true only for "true" in any letter case, so only then does the
        // content start below the status bar; any other value, or no extra, gives a margin of 0.
        params.topMargin = if (intent?.getStringExtra("status_bar")?.toBoolean() == true) getStatusBarHeight() else 0
        activityContent.addView(container, params)
    }

    /**
     * 得到状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    private fun loadFragmentFromIntent() {
        // Only a plain BaseActivity, as started by Launcher.start, reads the fragment extra;
        // subclasses add nothing here.
        if (javaClass != BaseActivity::class.java) {
            return
        }
        val fragmentName = intent.getStringExtra("fragment")
        fragmentName?.let {
            // The whole extras bundle becomes the fragment's arguments; with no fragment extra,
            // nothing is added.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content, Fragment.instantiate(this, it, intent.extras))
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * 设置基本的头部栏
     */
    private fun setupTitleBar() {
        titleBar.setOnNavigationListener(View.OnClickListener { onBackPressed() })
        titleBar.setTitle(intent?.getStringExtra("title_text"))
        // With no extra the result is null and the bar shows; any present value other than "true"
        // parses to false and hides it. For example "no" hides the bar and "TRUE" shows it.
        if (intent?.getStringExtra("title_bar")?.toBoolean() == false) {
            titleBar.hide()
        } else {
            titleBar.show()
        }
    }

    /**
     * 启动Activity
     */
    companion object Launcher {
        /**
         * The bundle is merged after the fragment name, so its keys also reach the theme, title
         * and status-bar lookups.
         */
        fun start(context: Context, fragment: Class<*>, bundle: Bundle?) {
            val intent = Intent(context, BaseActivity::class.java)
            intent.putExtra("fragment", fragment.name)
            if (bundle != null) intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
