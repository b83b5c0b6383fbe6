/*
 * An abstract bottom-sheet dialog fragment gives subclasses a view binding, optional page-state
 * views, a delayed loading dialog, skin registration and soft-keyboard tracking. onCreate picks
 * the window theme, onCreateView adjusts the dialog window for the chosen animation mode, and
 * onViewCreated builds the binding, loading manager and page-state manager before calling the
 * subclass's onViewCreated(Bundle?). The binding and the loading manager are usable only between
 * onViewCreated and onDestroyView. Keyboard tracking starts only when a subclass calls
 * initKeyBoardListener after the view exists, and its two listeners share rootViewVisibleHeight
 * and keyboardIsShown.
 */
package com.qu.core.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.github.mminng.pagestate.PageStateManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnozo.base.LoadingDialogManager
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qu.core.R
import com.qu.core.utils.logE

/**
 * layoutId goes to the fragment constructor, so the inherited onCreateView inflates it; that is
 * why onCreateView below returns super's result.
 */
abstract class BaseBottomSheetDialog<VB : ViewBinding>(layoutId: Int) : BottomSheetDialogFragment(layoutId) {

    /**
     * Non-null only from onBindView until onDestroyView; read it through binding.
     */
    private var _binding: VB? = null

    /**
     * Set in onViewCreated; initKeyBoardListener attaches its listeners here, so calling it
     * earlier attaches nothing.
     */
    var contentView: View? = null

    private var _pageState: PageStateManager? = null

    /**
     * lateinit: onDestroyView, showLoadingDialog and hideLoadingDialog throw if they run before
     * onViewCreated assigns it.
     */
    private lateinit var _loadingDialog: LoadingDialogManager

    /**
     * Returning -1 means no override, and onCreate then uses R.style.BaseBottomSheetDialog.
     */
    open fun setStyle(): Int {
        return -1
    }

    /**
     * Applied to isCancelable at the end of onViewCreated, after the subclass hook has run.
     */
    open fun setCanceled(): Boolean {
        return true
    }

    var skinManager: QMUISkinManager? = null

    /**
     * Last visible window-frame height seen by the layout listener; 0 means no baseline has been
     * recorded yet.
     */
    var rootViewVisibleHeight :Int = 0

    /**
     * Set by the layout listener and by hideSoftInput; while it is false, the touch listener
     * leaves every touch alone.
     */
    var keyboardIsShown : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system brings back has lost the data and callbacks create() gave it.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // The no-argument setStyle() is the subclass theme hook, not the fragment's
        // setStyle(style, theme), and it is evaluated twice here.
        setStyle(
            STYLE_NO_TITLE,
            if (setStyle() == -1) R.style.BaseBottomSheetDialog else setStyle()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog fragment creates its dialog before onCreateView, so the window can be changed
        // here, before any content is set.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val win = window
            // Any other value, including the default -1, leaves the window's animation and gravity
            // as the theme sets them.
            when (setAnimation()) {
                ANIMATION_TOP -> {
                    win?.setWindowAnimations(R.style.TopDialogAnimation)
                    win?.attributes?.apply { gravity = Gravity.TOP }
                }
                ANIMATION_BOTTOM -> {
                    win?.setWindowAnimations(R.style.BottomDialogAnimation)
                    win?.attributes?.apply { gravity = Gravity.BOTTOM }
                }
                // Width fills the screen and height follows the content; the attributes are
                // written back so the window applies them.
                ANIMATION_BOTTOM_MATCH -> {
                    win?.setWindowAnimations(R.style.BottomDialogAnimation)
                    val lp = win?.attributes
                    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp?.gravity = Gravity.BOTTOM
                    win?.attributes = lp
                }
            }
            // With no argument this resolves to the fragment's open method below, whose Boolean is
            // then passed to the dialog.
            setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view
        skinManager = QMUISkinManager.defaultInstance(requireActivity())
        // The binding is made before the loading manager, so onBindView must not call
        // showLoadingDialog or hideLoadingDialog.
        _binding = onBindView(view)
        _loadingDialog = LoadingDialogManager(childFragmentManager)
        // The page-state manager exists only when a subclass returns a view; otherwise
        // showLoading, showContent, showEmpty and showError do nothing.
        setStateView()?.let {
            _pageState = PageStateManager.Builder(it)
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
            _pageState?.setReloadListener {
                onReloadData()
            }
        }
        // The subclass hook runs once binding, loading manager and page state are all ready.
        onViewCreated(savedInstanceState)
        isCancelable = setCanceled()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unRegister in onStop, so skin changes reach this fragment
        // only while it is started.
        skinManager?.register(this)
    }

    override fun onStop() {
        super.onStop()
        skinManager?.unRegister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until the next onViewCreated.
        _binding = null
        // Closing also cancels pending posts, so a delayed show cannot add a dialog after the view
        // is gone.
        _loadingDialog.close()
    }

    abstract fun onBindView(view: View): VB

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    /**
     * Throws NullPointerException outside the span from onBindView to onDestroyView.
     */
    val binding: VB get() = _binding!!

    open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    open fun setStateView(): View? {
        return null
    }

    open fun onReloadData() {

    }

    open fun setAnimation(): Int {
        return -1
    }

    companion object {
        /** 从上方弹出 **/
        const val ANIMATION_TOP = 1

        /** 从下方弹出 **/
        const val ANIMATION_BOTTOM = 2

        /** 从下方弹出 自适应高度 **/
        const val ANIMATION_BOTTOM_MATCH = 3
    }

    fun cancel() {
        // Dismissing with state loss lets this run even after the activity has saved its state.
        if (activity != null && !requireActivity().isFinishing && isVisible) dismissAllowingStateLoss()
    }

    fun showLoadingDialog() = _loadingDialog.show()

    fun hideLoadingDialog() = _loadingDialog.hide()

    protected fun showLoading() {
        _pageState?.showLoading()
    }

    protected fun showContent() {
        _pageState?.showContent()
    }

    protected fun showEmpty(message: String = "当前暂无数据~", iconResId: Int = 0) {
        _pageState?.showEmpty(message, iconResId)
    }

    protected fun showError(message: String = "加载失败", iconResId: Int = 0) {
        _pageState?.showError(message, iconResId)
    }

    /**
     * Both receive the height change, in pixels, that passed the 200-pixel threshold in the layout
     * listener.
     */
    protected open fun keyBoardShow(height: Int) {}

    protected open fun keyBoardHide(height: Int) {}

    /**
     * When true, the touch listener hides the keyboard on ACTION_UP; when false, on ACTION_DOWN
     * outside a focused EditText.
     */
    protected open fun autoHideSoftKeyBoard() = false

    /**
     * Each call adds another layout listener and replaces the touch listener, so it should be
     * called once, after onViewCreated.
     */
    fun initKeyBoardListener() {

        contentView?.viewTreeObserver?.addOnGlobalLayoutListener {
            val r = Rect()
            contentView?.getWindowVisibleDisplayFrame(r)
            val curVisibleHeight = r.height()
            // The first layout pass only records a baseline.
            if (rootViewVisibleHeight == 0){
                rootViewVisibleHeight = curVisibleHeight
                return@addOnGlobalLayoutListener
            }
            if (rootViewVisibleHeight == curVisibleHeight){
                return@addOnGlobalLayoutListener
            }
            // A drop of more than 200 pixels counts as the keyboard opening: 1920 to 1200 reports
            // 720 to keyBoardShow and makes 1200 the baseline. Changes of 200 or less keep the old
            // baseline.
            if (rootViewVisibleHeight - curVisibleHeight > 200){
                keyboardIsShown = true
                val keyHeight = rootViewVisibleHeight - curVisibleHeight
                keyBoardShow(keyHeight)
                rootViewVisibleHeight = curVisibleHeight
                return@addOnGlobalLayoutListener
            }
            // A rise of more than 200 counts as closing: 1200 back to 1920 reports 720 to
            // keyBoardHide.
            if (curVisibleHeight - rootViewVisibleHeight > 200){
                keyboardIsShown = false
                val keyHeight = curVisibleHeight - rootViewVisibleHeight
                keyBoardHide(keyHeight)
                rootViewVisibleHeight = curVisibleHeight
            }
        }

        //点击空白处时隐藏键盘
        contentView?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                try {
                    // Returning false lets the view's own onTouchEvent handle the touch.
                    if (!keyboardIsShown) {
                        return false
                    }
                    if (autoHideSoftKeyBoard() && event != null && event.action == MotionEvent.ACTION_UP) {
                        val currentFocus = dialog?.window?.currentFocus
                        if (currentFocus != null) {
                            // The content view handles the touch first, so any focus change it
                            // causes can be seen below.
                            val ret = v?.onTouchEvent(event)
                            // This v shadows the touched view: it is whichever view holds focus
                            // after the touch, or the earlier focus if none does.
                            var v: View? = dialog?.window?.currentFocus
                            if (v == null) {
                                v = currentFocus
                            }
                            // Focus unchanged: a touch inside the focused view's screen rectangle
                            // keeps the keyboard open.
                            if (v == currentFocus) {
                                val rect = Rect()
                                val ll = IntArray(2)
                                currentFocus.getLocationOnScreen(ll)
                                val x = ll[0]
                                val y = ll[1]
                                rect.set(x, y, x + currentFocus.width, y + currentFocus.height)

                                if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                                    return ret ?: false
                                }
                            } else if (v is EditText) {
                                return ret ?: false
                            }

                            // The touch landed elsewhere, so the keyboard is hidden and focus is
                            // cleared from v.
                            val mInputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager

                            mInputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
                            v.clearFocus()
                            return ret ?: false
                        }
                    } else if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                        // On ACTION_DOWN the keyboard is hidden with HIDE_NOT_ALWAYS when the
                        // touch falls outside the focused EditText.
                        val v = dialog?.window?.currentFocus

                        if (isShouldHideInput(v, event) && keyboardIsShown) {
                            val token = v?.windowToken
                            if (token != null) {
                                hideSoftInput(token)
                            }
                        }
                    }
                    // Here v is the touched view again, and its onTouchEvent result becomes the
                    // listener's result.
                    return v?.onTouchEvent(event) ?: false
                } catch (e: Throwable) {
                    logE(e.message ?: "")
                    return false
                }
            }
        })

    }

    fun hideSoftInput(token: IBinder) {
        // The flag is cleared at once instead of waiting for the layout listener to see the window
        // grow.
        keyboardIsShown = false
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * This returns true only for an EditText touched strictly outside its screen bounds. A touch
     * on an edge counts as outside.
     */
    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {

        if (v != null && (v is EditText)) {
            val l = intArrayOf(0, 0)
            val edittext = v as EditText
            edittext.getLocationOnScreen(l)

            val left = l[0]
            val top = l[1]
            val bottom = top + edittext.height
            val right = left + edittext.width
            // Example: an EditText at left 100 with width 300 keeps input for rawX 150 and hides
            // it for rawX 100 or 400.
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
            // 保留点击EditText的事件
        }
        return false
    }
}
