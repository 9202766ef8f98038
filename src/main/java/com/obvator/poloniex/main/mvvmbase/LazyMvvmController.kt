/*
 * Base for bottom-navigation tabs whose real layout is inflated only when the tab is first shown.
 * The eager layout is just a holder with a ViewStub. onViewCreated points the stub at
 * lazyLayoutResId and subscribes to the bottom-screen stream. That subscription and onAttach both
 * inflate the stub once and call onLazyLoad when the selected screen equals screen. isLazyLoaded
 * limits onLazyLoad to one call until onDetach clears it and calls onLazyHide, and isInflated
 * blocks a second inflate until onDestroyView resets it.
 */
package com.obvator.poloniex.main.mvvmbase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.LazyLoadViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

abstract class LazyMvvmController<DB : ViewBinding, VM : BaseViewModel> : BaseMvvmController<DB, VM>() {

    @Inject
    lateinit var navigationManager: NavigationManager

    abstract val screen: BottomNavigationScreen
    abstract fun onLazyHide()
    abstract fun onLazyLoad()

    //记录是否已经懒加载
    private var isLazyLoaded = false

    // 懒加载的主界面
    private var selectedScreen: BottomNavigationScreen? = null

    // 记录是否已加载子布局
    private var isInflated = false

    // 挂载viewStub的根Ui
    private var binding3: LazyLoadViewBinding? = null

    // 这里重写父布局，不创建子布局
    final override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Only the holder layout is inflated here; binding3 is read with !! later, so this must
        // have run before onViewCreated.
        binding3 = LazyLoadViewBinding.inflate(inflater, container, false)
        return binding3!!.root
    }

    final override fun initViews() {}

    final override fun initObservers() {}

    open fun onLazyViewInflated(view: View) {}

    open fun onLazyInflatedWithCode(statusCode: Int) {}

    final override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // 注意：这里设置显示 ViewStub 的 ResId，
        binding3!!.viewStub.layoutResource = lazyLayoutResId
        // 监听加载事件，会回调 onLazyViewInflated 方法
        binding3!!.viewStub.setOnInflateListener(LazyInflateListener(this))

        // The subscription lives in disposables. distinctUntilChanged skips repeats of the same
        // tab, and onBackpressureLatest keeps only the newest screen when the main thread falls
        // behind.
        disposables.add(
            navigationManager.bottomScreens
                .onBackpressureLatest()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectedScreen = it
                    // isLazyLoaded stays true until onDetach resets it, so repeated matches do not call
                    // onLazyLoad twice.
                    if (selectedScreen == screen && !isLazyLoaded) {
                        isLazyLoaded = true
                        if (!isInflated) {
                            isInflated = true
                            // runCatching swallows any exception from inflate, so onLazyLoad still
                            // runs even if inflation failed.
                            Result.runCatching {
                                binding3!!.viewStub.inflate()
                            }
                        }
                        onLazyLoad()
                    }
                }
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Covers reattaching while this tab is already selected, when distinctUntilChanged lets no
        // new emission through.
        if (selectedScreen == screen && !isLazyLoaded) {
            isLazyLoaded = true
            // 显示状态变为已显示
            if (!isInflated) {
                isInflated = true
                Result.runCatching {
                    binding3!!.viewStub.inflate()
                }
            }
            onLazyLoad()
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        isInflated = false
    }

    final override fun onDetach(view: View) {
        if (isLazyLoaded) {
            isLazyLoaded = false
            onLazyHide()
        }
    }

    @get:LayoutRes
    abstract val lazyLayoutResId: Int
}
