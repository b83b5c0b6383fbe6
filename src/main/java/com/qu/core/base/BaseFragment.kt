/*
 * Base for view-bound fragments: onViewCreated builds the binding, a loading dialog, optional
 * page-state views that include a dark custom error layout, and a night flag, then calls the
 * subclass's onViewCreated(Bundle?). onResume keeps calling onLoadData() until it returns false.
 * onDestroyView clears the Rx subscriptions, drops the binding and closes the loading dialog, so
 * anything passed to addSubscription lasts only as long as the view.
 */
package com.qu.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.github.mminng.pagestate.PageStateManager
import com.solnozo.base.LoadingDialogManager
import com.qu.core.R
import com.qu.playlet.utils.QDPreferenceManager
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseFragment<VB : ViewBinding>(layoutId: Int) : Fragment(layoutId) {
    private var _binding: VB? = null
    val binding get() = _binding!!

    private var _pageState: PageStateManager? = null

    private val subscriptions = CompositeSubscription()

    /**
     * Public and set in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _loadingDialog: LoadingDialogManager

    /**
     * Kept per instance and never reset in onDestroyView, so once onLoadData returns false, later
     * views of the same fragment are not loaded on resume.
     */
    private var _canAutoReload = true

    var _isNight = false

    abstract fun onBindView(view: View): VB

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    open fun setStateView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = onBindView(view)
        _loadingDialog = LoadingDialogManager(childFragmentManager)
        _pageState = setStateView()?.let {
            PageStateManager.Builder(it)
                .setLoadingLayout(R.layout.layout_page_state_loading)
                .setEmptyLayout(
                    R.layout.layout_page_state_empty,
                    R.id.page_state_empty_icon,
                    R.id.page_state_empty_text,
                    R.id.page_state_empty_click
                )
                .setErrorLayout(
                    R.layout.layout_page_state_error,
                    R.id.page_state_error_icon,
                    R.id.page_state_error_text,
                    R.id.page_state_error_click
                )
                .setCustomLayout(
                    R.layout.layout_page_state_error_dark,
                    R.id.page_state_error_click_dark,
                )
                .build()
                .apply {
                    setReloadListener {
                        onReloadData()
                    }
                }
        }
        // True only when the stored skinIndex is exactly 2, and a null manager or skinIndex counts
        // as 0. It is set before the subclass hook so the subclass can read it.
        _isNight = (QDPreferenceManager.getInstance(requireActivity())?.skinIndex ?: 0) == 2
        onViewCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Keep reloading on resume only while onLoadData asks for it
        if (_canAutoReload) {
            // If onLoadData returns true, true, then false on three resumes, it runs on those
            // three and never again; the default false means one call on the first resume.
            _canAutoReload = onLoadData()
        }
    }

    override fun onDestroyView() {
        // clear unsubscribes every added Subscription but leaves the composite open, so
        // subscriptions added for a later view still work; it runs before super so none outlive
        // this view.
        subscriptions.clear()

        super.onDestroyView()
        _binding = null
        _loadingDialog.close()
    }

    open fun onReloadData() {

    }

    open fun onLoadData(): Boolean {
        return false
    }

    fun showLoadingDialog() {
        _loadingDialog.show()
    }

    fun hideLoadingDialog() {
        _loadingDialog.hide()
    }

    fun showLoading() {
        _pageState?.showLoading()
    }

    fun showContent() {
        _pageState?.showContent()
    }

    protected fun showEmpty(message: String = "当前暂无数据~", iconResId: Int = 0) {
        _pageState?.showEmpty(message, iconResId)
    }

    protected fun showError(message: String = "加载失败", iconResId: Int = 0) {
        _pageState?.showError(message, iconResId)
    }

    protected fun showCustom() {
        _pageState?.showCustom()
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when no such id is
     * found.
     */
    protected fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Held until onDestroyView clears the composite.
     */
    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }
}
