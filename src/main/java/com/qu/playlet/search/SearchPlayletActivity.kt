/*
 * Runs a search screen that swaps three fragments in one container: suggestions and history, live
 * results while typing, and a confirmed result list. The isShowResultCount flag picks which result
 * level search() shows. It is false for keystrokes and true for an explicit search. Text, focus,
 * editor-action and button listeners all feed search() or navigation(). navigation() hides the
 * current fragment and shows the target, using the destination number as the fragment tag. On
 * recreation, the saved page, text and flag are restored, and the existing fragments are found by
 * tag so they are reused rather than added twice.
 */
package com.qu.playlet.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseActivity
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivitySearchPlayletBinding
import com.qu.playlet.search.fragment.SearchContentFragment
import com.qu.playlet.search.fragment.SearchResultCountFragment
import com.qu.playlet.search.fragment.SearchResultFragment
import com.qu.playlet.search.viewmodel.SearchViewModel
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchPlayletActivity : BaseActivity<ActivitySearchPlayletBinding>() {

    companion object {
        /**
         * Each destination's toString() ("0", "1", "2") doubles as its fragment tag in the
         * container.
         */
        private const val DESTINATION_CONTENT = 0
        private const val DESTINATION_RESULT = 1
        private const val DESTINATION_RESULT_COUNT = 2

        private const val SEARCH_CURRENTPAGE = "currentPage"
        const val SEARCH_RESULT_COUNT = "searchResult"
        const val IS_SHOWRESULT_COUNT = "isShowResultCount"

        fun startActivity(activity: Activity) {
            val intent = Intent(activity, SearchPlayletActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var searchEdit: EditText? = null     // 搜索框
    private var btnClose: ImageView? = null       // 输入框内的删除按钮
    private var btnSearch: TextView? = null
    private var isShowResultCount = false
    private var searchResult = ""

    /**
     * -1 means no fragment is shown yet, so the first navigation() finds nothing to hide.
     */
    private var _destination = -1
    /**
     * Looks up an existing fragment by tag first, so after recreation the restored instance is
     * reused rather than a second one being created.
     */
    private val contentFragment by lazy {
        supportFragmentManager.findFragmentByTag(DESTINATION_CONTENT.toString()) as? SearchContentFragment
            ?: SearchContentFragment.create()
    }
    private var _resultFragment = SearchResultFragment.create()
    private var _resultCountFragment = SearchResultCountFragment.create()
    /**
     * Maps each destination number to its fragment. navigation() only reaches destinations present
     * here, so it must be filled before the first navigation() call.
     */
    private val fragments: HashMap<Int, Fragment> = hashMapOf()

    override fun onCreateView(): ActivitySearchPlayletBinding {
        return ActivitySearchPlayletBinding.inflate(layoutInflater)
    }

    private val viewModel: SearchViewModel by viewModels()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        Log.e("SearchPlayletActivity-LOG", "重新绘制")
        // After recreation the fragment manager has already restored the fragments, so the fresh
        // instances are swapped for the restored ones before they are put into the map.
        if (savedInstanceState != null) {
            (supportFragmentManager.findFragmentByTag(DESTINATION_RESULT.toString()) as? SearchResultFragment)
                ?.let { _resultFragment = it }
            (supportFragmentManager.findFragmentByTag(DESTINATION_RESULT_COUNT.toString()) as? SearchResultCountFragment)
                ?.let { _resultCountFragment = it }
        }
        fragments[DESTINATION_CONTENT] = contentFragment
        fragments[DESTINATION_RESULT] = _resultFragment
        fragments[DESTINATION_RESULT_COUNT] = _resultCountFragment

        // The listeners below are attached only if this callback has already set searchEdit,
        // btnClose and btnSearch by the time setSearchTitle returns.
        binding.titleBar.setSearchTitle({
            finish()
        }, { del, search ->
            searchEdit = this
            btnClose = del
            btnSearch = search
        })

        initKeyBoardListener()
        searchEdit?.run {
            // 监听输入状态
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Clearing the field resets to the typing level and returns to suggestions, so
                    // the next text is treated as a first input.
                    if (s.isBlank()) {
                        isShowResultCount = false
                        btnClose?.visibility = View.GONE
                        Log.e("SearchPlayletActivity-LOG", "搜索内容为空展示0")
                        navigation(DESTINATION_CONTENT)
                    } else {
                        btnClose?.visibility = View.VISIBLE
                        // Reuses the current flag: after a confirmed search, further typing stays
                        // on the count level until focus resets it.
                        search("$s", isShowResultCount)
                    }
                }
            })
            // 监听焦点
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Tapping back into the field after a confirmed search re-runs the same text
                    // at the first level. keyBoardHideBoard and search() clear focus, so this
                    // fires again on the next tap.
                    if (isShowResultCount) {
                        // 其他页面搜索后 点击搜索框 皆为第一次输入
                        isShowResultCount = false
                        search("${searchEdit?.text}", isShowResultCount)
                    }
                    searchEdit?.run {
                        setSelection(this.text?.length ?: 0)
                    }
                }
            }
            // 输入法搜索事件
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    var keyword = "${this.text}".trim()
                    if (keyword.isBlank()) {
                        // 搜索框为空 选取hint词搜索
                        keyword = this.hint.toString().trim()
                        this.setText(keyword)
                    }
                    // Returning search()'s result consumes the action only for a non-blank
                    // keyword.
                    search(keyword)
                } else {
                    false
                }
            }
        }
        // 关闭按钮
        btnClose?.run {
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    isShowResultCount = false
                    searchEdit?.setText("")
                }
            })
        }
        // 输入法搜索事件的针对中文输入法
        btnSearch?.run {
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The blank check here avoids the empty-keyword toast that search() would
                    // show.
                    if ("${searchEdit?.text}".trim().isNotBlank()) {
                        search("${searchEdit?.text}", true)
                    }
                }
            })
        }

        // A fresh start shows suggestions and focuses the field after 300 ms. On recreation,
        // navigation is left to the restored text instead.
        if (savedInstanceState == null) {
            navigation(DESTINATION_CONTENT)
            lifecycleScope.launch {
                delay(300)
                searchEdit?.requestFocus()
                searchEdit?.isFocusableInTouchMode = true
                searchEdit?.let { openKeyboard(it) }
            }
        } else {
            _destination = savedInstanceState.getInt(SEARCH_CURRENTPAGE, -1)
            searchResult = savedInstanceState.getString(SEARCH_RESULT_COUNT, "") ?: ""
            // The flag is restored before the text, so the watcher fired by setText searches at
            // the saved level. navigation() then returns early if that level matches the restored
            // _destination.
            isShowResultCount = savedInstanceState.getBoolean(IS_SHOWRESULT_COUNT, false)
            if (searchResult.isNotEmpty()) {
                searchEdit?.setText(searchResult)
            }
        }
    }

    override fun keyBoardHideBoard(height: Int) {
        super.keyBoardHideBoard(height)
        // Dropping focus here means the next tap re-enters the focus listener above.
        searchEdit?.clearFocus()
    }

    /**
     * Returns false and shows a toast for a blank keyword, otherwise true. The flag passed in also
     * becomes the activity's flag, so later keystrokes keep this level.
     */
    fun search(keyword: String, isShowResultCount: Boolean = true): Boolean {
        if (keyword.isBlank()) {
            showToast(getString(R.string.please_enter_keyword))
            return false
        } else {
            this.isShowResultCount = isShowResultCount
            if (!isShowResultCount) {
                // 第一次搜索
                Log.e("SearchPlayletActivity-LOG", "搜索展示第一级1")
                navigation(DESTINATION_RESULT)

                _resultFragment.apply {
                    // The keyword goes both into the fragment's arguments and into a direct call.
                    arguments = Bundle().apply {
                        putString("keyword", keyword)
                    }
                }
                _resultFragment?.search(keyword)
            } else {
                // 第二次搜索
                Log.e("SearchPlayletActivity-LOG", "搜索展示第二级2")
                navigation(DESTINATION_RESULT_COUNT)

                _resultCountFragment.apply {
                    arguments = Bundle().apply {
                        putString("keyword", keyword)
                    }
                }
                _resultCountFragment?.search(keyword)
                // History is recorded only for confirmed searches, never for per-keystroke ones.
                contentFragment.addHistory(keyword)
                searchEdit?.run {
                    clearFocus()
                    closeKeyboard(this)
                }
            }
        }
        return true
    }

    /**
     * Sets the flag before the text, so the watcher fired by setText searches at the requested
     * level. A blank keyword returns to suggestions instead.
     */
    fun setSearchData(keyword: String, isShowResultCount: Boolean = false) {
        this.isShowResultCount = isShowResultCount
        searchEdit?.setText(keyword)
    }

    /**
     * Forwards the refresh to the suggestions fragment.
     */
    fun refreshSearchContentDara() {
        contentFragment.refreshData()
    }

    /**
     * 导航到指定界面
     */
    private fun navigation(destination: Int) {
        // Repeated calls for the shown destination do nothing, which keeps per-keystroke searches
        // from rebuilding transactions.
        if (_destination == destination) return
        val preFragment = supportFragmentManager.findFragmentByTag(_destination.toString())
        val fragment = fragments[destination]
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            preFragment?.let { pre ->
                transaction.hide(pre)
            }
            // Adds the fragment only once. Later visits just hide and show it. Example: going from
            // 0 to 1 hides tag "0", adds the result fragment with tag "1" on first use, then shows
            // it.
            if (!it.isAdded) {
                transaction.add(R.id.search_container, it, destination.toString())
            }
            Log.e("SearchPlayletActivity-LOG", "$it")
            transaction.show(it)
            // Allows the commit even after the state is saved, because the text watcher can
            // navigate at any time.
            transaction.commitAllowingStateLoss()

            _destination = destination
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SEARCH_CURRENTPAGE, _destination)
        // The trimmed text is stored under SEARCH_RESULT_COUNT and later written back into the
        // field, which re-runs the search.
        outState.putString(SEARCH_RESULT_COUNT, "${searchEdit?.text}".trim())
        outState.putBoolean(IS_SHOWRESULT_COUNT, isShowResultCount)
        Log.e("SearchPlayletActivity-LOG", "存参数")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.e("SearchPlayletActivity-LOG", "取参数")
    }
}
