/*
 * Shows a playlet's introduction text above a list of recommended playlets. The text can arrive
 * through setData before the view exists, so it is kept in _intorduction and applied in
 * onViewCreated. onViewCreated starts the recommendation request on the view model and then
 * collects playletRecommendData. Each successful result replaces the adapter's items, and tapping
 * an item opens that playlet's detail screen.
 */
package com.qu.playlet.playletdetail.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentIntroductionBinding
import com.qu.playlet.playlet.adapter.PlayletClassAdapter
import com.qu.playlet.playletdetail.viewmodel.PlayletDetailViewModel
import com.talrivel.playlet.utils.EventUtils
import kotlinx.coroutines.launch

class IntroductionFragment : BaseFragment<FragmentIntroductionBinding>(R.layout.fragment_introduction) {
    val viewModel: PlayletDetailViewModel by viewModels()
    /**
     * Held by the fragment rather than the view, so its items are kept across view recreation and
     * it is attached to rvList again in each onViewCreated.
     */
    var adapter = PlayletClassAdapter()

    /**
     * Stays empty until setData is called.
     */
    var _intorduction = ""

    companion object {
        fun create(): IntroductionFragment {
            return IntroductionFragment()
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        showContent()
        binding.tvIntroduction.text = _intorduction
        binding.rvList.adapter = adapter

        // getItem can give null, and let then skips navigation.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                EventUtils.goPlayletDetail(requireActivity(), it)
            }
        }
        viewModel.getPlayletRecommend()
        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.playletRecommendData.collect {
                    // Results other than Success are ignored, so the list keeps its previous
                    // items.
                    if (it is Result.Success) {
                        adapter.setNewData(it.data.list)
                    }
                }
            }
        }
    }

    override fun onBindView(view: View): FragmentIntroductionBinding {
        return FragmentIntroductionBinding.bind(view)
    }

    override fun setStateView(): View {
        return binding.scrollView
    }
    /**
     * Shown at once when the view exists; otherwise onViewCreated shows it.
     */
    fun setData(intorduction: String) {
        _intorduction=intorduction
        if (view != null) binding.tvIntroduction.text=_intorduction
    }
}
