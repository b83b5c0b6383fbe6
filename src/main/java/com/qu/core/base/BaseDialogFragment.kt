/*
 * Base for view-bound dialog fragments: onCreate picks the theme, onCreateView sets window gravity
 * and animation from setAnimation(), onStart sizes the window, and onViewCreated builds the
 * binding, the loading dialog and the optional page-state views before calling the subclass's
 * onViewCreated(Bundle?). Subclasses change behaviour by overriding the open set* and on* hooks,
 * which these callbacks read each time they run. The binding and loading dialog last from
 * onViewCreated to onDestroyView, and skin registration lasts from onStart to onStop.
 */
package com.qu.core.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.github.mminng.pagestate.PageStateManager
import com.solnozo.base.LoadingDialogManager
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qu.core.R
import com.qu.core.utils.dp2px
import com.qu.core.utils.getScreenWidth

/**
 * VB is the subclass's view binding, and layoutId goes to DialogFragment, which inflates it in
 * super.onCreateView.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(layoutId: Int) : DialogFragment(layoutId) {
    private var _binding: VB? = null
    /**
     * Throws a NullPointerException outside the span from onViewCreated to onDestroyView, because
     * _binding is null there.
     */
    val binding get() = _binding!!

    private var _pageState: PageStateManager? = null

    var skinManager: QMUISkinManager? = null

    /**
     * Set in onViewCreated, so calling showLoadingDialog or hideLoadingDialog before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _loadingDialog: LoadingDialogManager

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread, and onDestroyView
     * removes any hide still pending.
     */
    private val loadingHandler = Handler(Looper.getMainLooper())

    private val hideLoadingRunnable = Runnable { hideLoadingDialog() }

    abstract fun onBindView(view: View): VB

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    /**
     * Return the view to wrap in loading, empty and error states; null leaves _pageState null, and
     * then showLoading, showContent, showEmpty and showError do nothing.
     */
    open fun setStateView(): View? {
        return null
    }

    /**
     * Theme resource for the dialog; the default -1 makes onCreate fall back to BaseDialogTheme.
     */
    open fun setStyle(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system brings back has lost the data and callbacks create() gave it.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // Calls the no-argument setStyle() hook: a real style id from an override is used as it
        // is, while -1 selects BaseDialogTheme, and STYLE_NO_TITLE is passed in both cases.
        setStyle(
            STYLE_NO_TITLE, if (setStyle() == -1) R.style.BaseDialogTheme else setStyle()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog, and this block is then
        // skipped. ColorDrawable(0) makes the window background fully transparent so only the
        // layout is drawn.
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(0))
            val dialogWindow = it.window
            // The default setAnimation(), ANIMATION_CENTER, takes the centered
            // branch with no custom window animation.
            when (setAnimation()) {
                ANIMATION_TOP -> {
                    dialogWindow?.setWindowAnimations(R.style.TopDialogAnimation)
                    dialogWindow?.attributes?.gravity = Gravity.TOP
                }

                ANIMATION_BOTTOM -> {
                    dialogWindow?.setWindowAnimations(R.style.BottomDialogAnimation)
                    dialogWindow?.attributes?.gravity = Gravity.BOTTOM
                }

                else -> {
                    dialogWindow?.attributes?.gravity = Gravity.CENTER
                }
            }
            // Covers only taps outside the window; setCanceled(), applied later in onViewCreated,
            // decides whether the dialog can be cancelled at all.
            it.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here so that onStart, which runs after view creation, can register this fragment
        // with it.
        skinManager = QMUISkinManager.defaultInstance(requireActivity())
        _binding = onBindView(view)
        _loadingDialog = LoadingDialogManager(childFragmentManager)
        // Built only when the subclass supplies a state view; the retry control in the empty and
        // error layouts ends up in onReloadData().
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
                .build()
                .apply {
                    setReloadListener {
                        onReloadData()
                    }
                }
        }
        // The subclass hook runs after the binding, loading dialog and page state exist, so it may
        // use all three.
        onViewCreated(savedInstanceState)

        // Applied after the subclass hook, so setCanceled() overrides any isCancelable value the
        // subclass set in onViewCreated(Bundle?).
        isCancelable = setCanceled()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(0))
            val params = window?.attributes
            // The size is chosen on each start. ANIMATION_CENTER gives a width of 300dp and a
            // wrapped height, ANIMATION_CENTER_MATCH fills the screen both ways, and
            // ANIMATION_TOP, ANIMATION_BOTTOM or any other value take the full screen width with a
            // wrapped height.
            when (setAnimation()) {
                ANIMATION_CENTER -> {
                    params?.width = 300f.dp2px(requireActivity())
                    params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                ANIMATION_CENTER_MATCH -> {
                    params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                else -> {
                    params?.width = requireActivity().getScreenWidth()
                    params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Assigning attributes back pushes the changed width and height to the window.
            window?.attributes = params
        }
        // Paired with unRegister in onStop, so skin changes reach this dialog only while it is
        // started.
        skinManager?.register(this)
    }

    override fun onStop() {
        super.onStop()
        skinManager?.unRegister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Drops a pending automatic hide so it cannot fire against the closed loading dialog once
        // the view is gone.
        loadingHandler.removeCallbacks(hideLoadingRunnable)
        _loadingDialog.close()
    }

    open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    open fun onReloadData() {

    }

    open fun setAnimation(): Int {
        return ANIMATION_CENTER
    }

    open fun setCanceled(): Boolean {
        return true
    }

    /**
     * Dismisses only while the host activity is not finishing and the fragment is visible, and
     * does nothing otherwise; state loss is allowed so the call also works after
     * onSaveInstanceState.
     */
    fun cancel() {
        activity?.let { activity ->
            if (!activity.isFinishing && isVisible) {
                dismissAllowingStateLoss()
            }
        }
    }

    fun showLoadingDialog() {
        // Cancels the earlier timer before showing, so back-to-back calls restart the countdown
        // instead of hiding at the first call's deadline.
        loadingHandler.removeCallbacks(hideLoadingRunnable)
        _loadingDialog.show()
        // Hide the loading dialog automatically after five seconds
        loadingHandler.postDelayed(hideLoadingRunnable, 5000)
    }

    /**
     * Does not remove the timer, so a hide that is still pending will call this again later.
     */
    fun hideLoadingDialog() {
        _loadingDialog.hide()
    }

    protected fun showLoading() {
        _pageState?.showLoading()
    }

    protected fun showContent() {
        _pageState?.showContent()
    }

    /**
     * Without arguments, the default message is shown with icon id 0.
     */
    protected fun showEmpty(message: String = "当前暂无数据~", iconResId: Int = 0) {
        _pageState?.showEmpty(message, iconResId)
    }

    protected fun showError(message: String = "加载失败", iconResId: Int = 0) {
        _pageState?.showError(message, iconResId)
    }

    companion object {
        /**
         * What setAnimation() returns by default.
         */
        const val ANIMATION_CENTER = -1
        /**
         * Values that setAnimation() may return; CENTER_MATCH keeps centred gravity with no window
         * animation, and onStart makes it fill the screen.
         */
        const val ANIMATION_TOP = 1
        const val ANIMATION_BOTTOM = 2
        const val ANIMATION_CENTER_MATCH = 3
    }
}
