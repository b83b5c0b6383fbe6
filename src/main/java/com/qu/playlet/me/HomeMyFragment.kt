/*
 * Builds the "me" tab: the user profile, gold and cash balances, a styled sign-in promotion, a
 * banner ad, and buttons that open the other screens. onViewCreated sets up the click listeners,
 * the promotion text and the banner load. It also starts two collectors on MeViewModel flows that
 * write incoming results into the binding, and it subscribes to the RxBus LOGIN_OUT Boolean event.
 * loadData sets visibility from the audit flag and the login check, and in one branch it fires the
 * view-model requests whose results come back through those collectors. loadData is reached from
 * onLoadData, onReloadData and the RxBus event, so it can run many times, while the collectors
 * start once per view.
 */
package com.qu.playlet.me

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.qu.core.base.BaseFragment
import com.qu.core.http.Result
import com.qu.core.span.Spanny
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.core.utils.dp2px
import com.qu.core.utils.getScreenWidth
import com.qu.core.utils.px2dp
import com.qu.playlet.MainActivity
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.databinding.FragmentHomeMyBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.login.LoginActivity
import com.qu.playlet.me.activity.AboutActivity
import com.qu.playlet.me.activity.FeedBackActivity
import com.qu.playlet.me.activity.MessageActivity
import com.qu.playlet.me.activity.MyShareActivity
import com.qu.playlet.me.activity.SettingActivity
import com.qu.playlet.me.activity.WithCashActivity
import com.qu.playlet.me.dialog.ChangeUserInfoDialog
import com.qu.playlet.me.viewmodel.MeViewModel
import com.qu.playlet.utils.LoadAdUtils
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.QDSkinManager
import com.qu.playlet.utils.getPhoneNumber
import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers

class HomeMyFragment : BaseFragment<FragmentHomeMyBinding>(R.layout.fragment_home_my) {

    companion object {
        /**
         * Takes no arguments; every call returns a new fragment instance.
         */
        fun create() = HomeMyFragment()
    }

    /**
     * viewModels() scopes this to the fragment itself, so the hosting activity does not share it.
     */
    private val meViewModel: MeViewModel by viewModels()

    override fun onBindView(view: View) = FragmentHomeMyBinding.bind(view)

    /**
     * Starts the loading work through loadData and always returns true.
     */
    override fun onLoadData(): Boolean {
        loadData()
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // 调整tittle的位置
        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        // Toggles the skin between 1 and 2, and any skin other than 1 becomes 1. When the stored
        // "is_night" flag is true, a non-cancelable confirm dialog must be accepted first.
        // Otherwise the toggle happens at once.
        binding.btnChangeUiModel.setOnClickListener {
           if(DataSP.get().getBoolean("is_night")){
                ConfirmDialog.create(childFragmentManager)
                    .setTitle("切换夜间模式")
                    .setMessage("手动切换将关闭夜间跟随系统功能,可在“我的-设置”重新打开")
                    .setPositiveButton("确认"){
                        // The flag is cleared before toggling, which matches the dialog text: a
                        // manual switch turns off following the system night mode.
                        DataSP.get().putBoolean("is_night",false).save()
                        if(QDSkinManager.getCurrentSkin() == 1){
                            QDSkinManager.changeSkin(2)
                        }else{
                            QDSkinManager.changeSkin(1)

                        }
                    }
                   .setNegativeButton("取消")
                    .setCanceled(false)
                    .show()
            }else{
                if(QDSkinManager.getCurrentSkin() == 1){
                    QDSkinManager.changeSkin(2)
                }else{
                    QDSkinManager.changeSkin(1)

                }
            }
        }
        // Navigation buttons use NoDoubleClickListener subclasses, and the action goes in
        // onNoDoubleClick.
        binding.btnSetting.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                SettingActivity.startActivity(requireActivity())
            }
        })

        binding.btnAbout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                AboutActivity.startActivity(requireActivity())
            }
        })

        binding.btnGoLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                LoginActivity.startActivity(requireActivity())
            }
        })
        binding.btnWithdrawDeposit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                WithCashActivity.startActivity(requireActivity())
            }
        })

        binding.btnMessage.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                MessageActivity.startActivity(requireActivity())
            }
        })
        // The host must be a MainActivity, because the cast inside throws ClassCastException under
        // any other activity.
        binding.btnReceive.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                (requireActivity() as MainActivity).goWeal()
            }
        })

        binding.btnEdit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The dialog's callback calls getUserInfo. Its result reaches the userInfoData
                // collector below, which redraws the name, avatar, phone and invite code.
                ChangeUserInfoDialog.create({
                    meViewModel.getUserInfo()
                }, childFragmentManager
                ).show()
            }
        })


        binding.btnFeedback.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                FeedBackActivity.startActivity(requireActivity())
            }
        })

        binding.btnInvitationCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Opens the share screen only when the audit flag is true; otherwise the click
                // does nothing.
                if (meViewModel.getIsAudit()) {
                    MyShareActivity.startActivity(requireActivity())
                }
            }
        })


        // The text has two segments: a white prefix, then a colored, bold part. AbsoluteSizeSpan
        // with a single int reads the size as pixels, so 12dp is converted with dp2px first.
        var spanny = Spanny();
        spanny.append("连续签到7天可领取", ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.color_white)))
        spanny.append(
            "神秘大礼包",
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_af1f1f
                )
            ), StyleSpan(Typeface.BOLD), AbsoluteSizeSpan(
                12f.dp2px(requireActivity())
            )
        )
        binding.tvSignCount.text = spanny

        loadBannerAd()

        // Scoped to viewLifecycleOwner, so collection stops when the view is destroyed. Each
        // collect suspends, so each flow needs its own child launch or the second would never
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                meViewModel.userGoldAndCash.collect {
                    when (it) {
                        is Result.Loading -> {
                        }

                        is Result.Success -> {
                            // The loading dialog is hidden only on Success. If data is null, the
                            // gold and cash texts keep their previous values.
                            hideLoadingDialog()
                            it.data?.let {
                                binding.tvUserGolds.text = it.goldNum
                                binding.tvUserBlance.text = it.cashNum
                            }
                        }

                        else -> {}
                    }
                }
            }

            launch {
                meViewModel.userInfoData.collect {
                    when (it) {
                        is Result.Loading -> {
                        }

                        is Result.Success -> {
                            it.data?.let {
                                // A null or empty nickname shows the fixed "not set" text instead.
                                if (!it.nickName.isNullOrEmpty()) {
                                    binding.tvUserName.text = it.nickName
                                } else {
                                    binding.tvUserName.text = "未设置"
                                }

                                // A null avatar URL becomes an empty string, and the same
                                // placeholder drawable covers both loading and failure.
                                Glide.with(requireActivity())
                                    .load(it.avatarUrl ?: "")
                                    .error(R.drawable.image_placeholder_heard_cover)
                                    .placeholder(R.drawable.image_placeholder_heard_cover)
                                    .into(binding.ivUserHeard)

                                // The ad count is written directly into a fixed label, so a null
                                // count shows up in the text as "null".
                                binding.tvLookAdvNumbers.text = "今日已看广告 ${it.todayUserAdNum}"
                                // getPhoneNumber formats the number only when it is non-empty;
                                // otherwise the "no phone bound" text is shown.
                                binding.tvUserPhone.text =
                                    if (it.phone.isNullOrEmpty()) "未绑定手机号" else it.phone?.getPhoneNumber()
                                binding.tvInvitationCode.text = it.inviteCode
                            }
                        }

                        else -> {}
                    }
                }
            }

        }

        // Events are observed on the main thread because loadData touches views.
        // Live.bindLifecycle ties the stream to this fragment, and only a true value triggers a
        // reload.
        addSubscription(
            RxBus.toObservable(Boolean::class.javaObjectType, RxBus.LOGIN_OUT)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Live.bindLifecycle(this))
                .subscribe {
                    if (it) {
                        loadData()
                    }
                }
        )

    }

    fun loadData() {

        // Gold, sign-in and title all key off the same audit flag: true hides the two panels and
        // picks the invite-friends title.
        binding.goldView.visibility = if (!meViewModel.getIsAudit()) View.VISIBLE else View.GONE
        binding.signView.visibility = if (!meViewModel.getIsAudit()) View.VISIBLE else View.GONE
        binding.tvTitle.text =
            if (!meViewModel.getIsAudit()) "邀请码" else "邀请好友赚红包"

        // When notLoggedIn() returns true, loginView is shown and both gold/cash and user info are
        // requested. Otherwise the avatar is reset to the placeholder, notloginView is shown, and
        // nothing is requested.
        if (meViewModel.notLoggedIn()) {
            binding.loginView.visibility = View.VISIBLE
            binding.notloginView.visibility = View.GONE

            meViewModel.getUserGoldAndCash()
            meViewModel.getUserInfo()
        } else {
            Glide.with(this)
                .load(R.drawable.image_placeholder_heard_cover)
                .into(binding.ivUserHeard)

            binding.loginView.visibility = View.GONE
            binding.notloginView.visibility = View.VISIBLE
        }

    }

    /**
     *加载Banner广告
     */
    fun loadBannerAd() {
        // post defers the work until the banner container has been laid out, so bannerView.height
        // holds its measured value rather than the zero it has before layout.
        binding.bannerView.post {

            // The screen width is read in pixels and converted to dp before it is passed as the ad
            // width. The height is passed as the container's pixel height.
            var screenWidth = requireActivity().getScreenWidth()
            var dp2px = screenWidth.toFloat().px2dp(requireActivity())
            var dpHeight = 52f.px2dp(requireActivity())

            // The close callback empties and hides the container so the ad's space collapses.
            LoadAdUtils.loadBannerAd(
                requireActivity(),
                binding.bannerView, dp2px,
                binding.bannerView.height,
                adCloseCallBack = {
                    binding.bannerView.removeAllViews()
                    binding.bannerView.visibility = View.GONE
                })
        }
    }

    /**
     * BaseFragment's reload runs first, then loadData re-applies visibility and may re-request the
     * data.
     */
    override fun onReloadData() {
        super.onReloadData()
        loadData()
    }

}
