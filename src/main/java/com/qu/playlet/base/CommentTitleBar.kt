/*
 * Custom title bar that inflates one layout with three alternative header rows (a plain title row,
 * a tab row and a search row) and switches among them by visibility. Each mode setter hides the
 * other two rows, shows its own row and wires the shared back button, so the latest setter call
 * decides which mode shows. Construction pads the top by the system status bar height so the
 * content sits below it, and noPadding removes that inset afterwards. The tab and search modes
 * hand their inner views to caller lambdas for setup instead of configuring them here.
 */
package com.qu.playlet.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qu.playlet.R
import com.qu.playlet.collect.TabLayoutView
import com.qu.playlet.databinding.LayoutTitleBarBinding

/**
 * 标题栏
 */
class CommentTitleBar : FrameLayout {

    /**
     * The binding is inflated with attachToParent set to false, so init has to add its root
     * explicitly; each constructor assigns it before calling init.
     */
    private val binding:LayoutTitleBarBinding
    private lateinit var mContext: Context
    constructor(context: Context) : super(context) {
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context),this,false)
        init(context)
        mContext = context
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context),this,false)
        init(context)
        mContext = context
    }

    /**
     * Both constructors call this once per instance: it applies the status-bar top inset and
     * attaches binding.root, which can have only one parent.
     */
    fun init(context: Context) {
        mContext = context
        setPadding(0,getStatusBarHeight(),0,0)
        addView(binding.root)
    }

    /**
     * 常规标题栏
     * 标题
     * 返回按钮点击
     */
    fun setTitle(title:String, onClickListener: OnClickListener? = null){
        binding.searchView.visibility = View.GONE
        binding.tabView.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.tvTitle.text = title
        // Passing null, the default, clears any back listener set by an earlier call.
        binding.btnBack.setOnClickListener(onClickListener)
    }
    /**
     * 常规标题栏
     * 标题
     */
    fun setTitle(title:String){
        // Unlike the overload with a listener, this keeps whatever listener the back button
        // already has.
        binding.searchView.visibility = View.GONE
        binding.tabView.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.tvTitle.text = title
    }

    /**
     * 常规标题栏
     * 标题
     * 返回按钮点击
     * 右侧标题
     * 右侧标题点击
     * @param isBlack 是否是黑色字体
     */
    fun setRightTitle(
        title: String,
        onClickListener: OnClickListener? = null,
        rightTitle: String,
        onRightClickListener: OnClickListener? = null,
        isBlack: Boolean? = false
    ){
        binding.searchView.visibility = View.GONE
        binding.tabView.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.tvRightTitle.visibility = View.VISIBLE
        binding.tvTitle.text = title
        binding.btnBack.setOnClickListener(onClickListener)

        binding.tvRightTitle.text = rightTitle
        // isBlack is nullable: null and false both pick white, and only true picks the dark color.
        if(isBlack == true){
            binding.tvRightTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_2b2b2b))
        }else{
            binding.tvRightTitle.setTextColor(ContextCompat.getColor(mContext,R.color.color_white))
        }
        binding.tvRightTitle.setOnClickListener(onRightClickListener)
    }

    /**
     * 白色标题栏
     * 标题
     * 返回按钮点击
     */
    fun setWhiteBackTitle(
        title:String,
        onClickListener: OnClickListener? = null,
        isShowBack: Boolean? = true
    ){
        binding.searchView.visibility = View.GONE
        binding.tabView.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        // Tints the icon white whatever color its drawable has.
        binding.btnBlackBack.setColorFilter(ContextCompat.getColor(mContext, R.color.color_white))
        // A null isShowBack is treated like true, so the icon shows unless false is passed
        // explicitly.
        binding.btnBlackBack.visibility = if (isShowBack ?: true) View.VISIBLE else View.GONE
        binding.tvTitle.text = title
        binding.btnBack.setOnClickListener(onClickListener)
    }

    fun setShowWhiteBack(){
        binding.btnBlackBack.visibility = View.VISIBLE
    }

    /**
     * 收藏列表栏
     * TabLayout
     * 返回按钮点击
     */
    fun setTabLayotTitle(
        onClickListener: OnClickListener? = null,
        listener:(TabLayoutView.() -> Unit)
    ){
        binding.titleView.visibility = View.GONE
        binding.searchView.visibility = View.GONE
        binding.tabView.visibility = View.VISIBLE
        binding.btnBack.setOnClickListener(onClickListener)
        // Runs the caller's lambda with the TabLayoutView as receiver, so the caller sets up the
        // tabs.
        binding.titleTabLayout.listener()
    }

    /**
     * 搜索栏目
     * 返回按钮点击
     */
    fun setSearchTitle(
        onClickListener: OnClickListener? = null,
        listener: EditText.(ImageView, TextView) -> Unit
    ) {
        binding.titleView.visibility = View.GONE
        binding.tabView.visibility = View.GONE
        binding.searchView.visibility = View.VISIBLE
        binding.btnBack.setOnClickListener(onClickListener)
        // The EditText is the receiver, and the clear icon and the search text view are passed in,
        // so the caller attaches all search behavior.
        binding.etSearch.listener(
            binding.btnClear,
            binding.btnTitleSearch
        )
    }

    fun noPadding(){
        setPadding(0,0,0,0)
    }

    /**
     * Looks up the platform's status_bar_height dimen by name. A zero id means it was not found,
     * so the height stays 0 and no top inset is applied.
     */
    protected fun getStatusBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier(
            "status_bar_height",
            "dimen", "android"
        )
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

}
