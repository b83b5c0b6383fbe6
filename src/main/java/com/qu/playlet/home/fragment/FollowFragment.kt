/*
 * Hosts the follow tab inside a HomeFragment, pushing its content below the parent's top
 * navigation and filling a list with eight placeholder rows that can be dismissed one by one.
 */
package com.qu.playlet.home.fragment

import android.os.Bundle
import android.view.View
import com.qu.core.base.BaseFragment
import com.qu.playlet.R
import com.qu.playlet.databinding.FragmentFollowBinding
import com.qu.playlet.home.HomeFragment
import com.qu.playlet.home.adapter.FollowEmptyAdapter

class FollowFragment : BaseFragment<FragmentFollowBinding>(R.layout.fragment_follow) {

    companion object {
        fun create() = FollowFragment()
    }

    private lateinit var parent: HomeFragment
    private val followEmptyAdapter: FollowEmptyAdapter = FollowEmptyAdapter()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Throws if this fragment is not attached under a HomeFragment.
        parent = parentFragment as HomeFragment
        // Posting defers the padding until the view's queued work runs, after the current layout
        // pass.
        binding.followContent.post {
            binding.followContent.setPadding(0, parent.topNavHeight, 0, 0)
        }

        val list = arrayListOf(
            "","","","","","","",""
        )

        binding.rvFollowRecommend.adapter = followEmptyAdapter

        followEmptyAdapter.run {
            setNewData(list)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.btn_close){
                    // Deletes the tapped placeholder from the adapter data and notifies the list.
                    followEmptyAdapter.remove(position)
                }
            }
        }

    }

    override fun onBindView(view: View): FragmentFollowBinding {
        val binding = FragmentFollowBinding.bind(view)

        return binding
    }
}
