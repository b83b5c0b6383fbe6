/*
 * Shows a bottom-sheet dialog for one-tap login with the device's own number, gated by an
 * agreement checkbox drawn as an image tag at the start of the agreement text. Build it with
 * create, then call setYJYZResult before show, because onViewCreated fills in the phone and builds
 * the agreement text only from that result. The _agreement flag is shared by the tag, the leading
 * text span and the confirm dialog. Each change swaps the tag image and reports the new state to
 * agreementClick. The login button either logs in directly or first asks for agreement through
 * ConfirmDialog.
 */
package com.qu.playlet.login.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.out.proxy.core.PreLoginResult
import com.qu.core.base.BaseBottomSheetDialog
import com.qu.core.span.NoLineClickSpan
import com.qu.core.span.Spanny
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.base.ConfirmDialog
import com.qu.playlet.databinding.DialogLoginByPhoneBinding
import com.qu.playlet.login.viewmodel.LoginDelegate
import com.qu.playlet.splash.CommentWebActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.view.text.replaceTag
import com.view.text.setUnderline

/**
 * 通过本机账号登录 弹窗
 */
class LoginByPhoneDialog : BaseBottomSheetDialog<DialogLoginByPhoneBinding>(R.layout.dialog_login_by_phone) {

    /**
     * Assigned only in create and read by show(), so instances must be built through create.
     */
    private lateinit var fragmentManager: FragmentManager
    private var agreementClick: (Boolean) -> Unit = {}
    private var loginClick: () -> Unit = {}

    /**
     * Read only in onViewCreated, so it has to be set before the view is created.
     */
    private var preLoginResult: PreLoginResult? = null
    private var loginDelegate: LoginDelegate? = null
    /**
     * Current checkbox state. It starts unchecked for every new instance and is never restored
     * from a saved state.
     */
    private var _agreement = false

    /**
     * The privacy name from the pre-login result. It is passed to ConfirmDialog so the dialog
     * underlines the same name.
     */
    private var _name: String = ""

    /**
     * Built in initAgreement and reused as the confirm dialog's message. It stays null without a
     * pre-login result, and then tapping login while unagreed does nothing.
     */
    private var spanny: Spanny? = null

    /**
     * Checked and unchecked tag images, created in initAgreement. The toggles swap between them.
     */
    private var selectConfig: TagConfig? = null

    private var unSelectConfig: TagConfig? = null

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            agreementClick: (Boolean) -> Unit,
            loginClick: () -> Unit
        ): LoginByPhoneDialog {
            return LoginByPhoneDialog().apply {
                this.fragmentManager = fragmentManager
                this.agreementClick = agreementClick
                this.loginClick = loginClick
            }
        }
    }

    fun getUnSelectConfig(): TagConfig? {
        return unSelectConfig
    }

    fun setUnSelectConfig(unSelectConfig: TagConfig?) {
        this.unSelectConfig = unSelectConfig
    }

    fun getSelectConfig(): TagConfig? {
        return selectConfig
    }

    fun setSelectConfig(selectConfig: TagConfig?) {
        this.selectConfig = selectConfig
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.ivLogo.setImageResource(R.drawable.icon_app_logo2)
        preLoginResult?.let {
            // A null securityPhone shows an empty field rather than the text "null".
            binding.tvPhone.text = it.securityPhone ?: ""
            _name = it.uiElement.privacyName
            initAgreement(it.uiElement.privacyName, it.uiElement.privacyUrl)
        }

        binding.tvDelegateLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Unagreed: login waits for the user to accept in the confirm dialog.
                if (!_agreement) {
                    spanny?.let {
                        ConfirmDialog.create(childFragmentManager)
                            .setMessageSpanny(it)
                            .setMessageUnderlineTitle(_name)
                            .setNegativeButton("取消")
                            .setPositiveButton("同意并登录") {
                                _agreement = true
                                // Marks the checkbox as checked so it matches the state the user
                                // just accepted.
                                selectConfig?.let { config ->
                                    binding.tvAgreementTips.replaceTag(0, 1, config)
                                }
                                // Order matters: report agreement, start login, then close this
                                // sheet.
                                agreementClick(_agreement)
                                loginClick()
                                dismissAllowingStateLoss()
                            }
                            .setCanceled(false)
                            .show()
                    }
                } else {
                    loginClick()
                    dismissAllowingStateLoss()
                }
            }

        })
    }

    /**
     * Builds the clickable agreement line and the leading checkbox tag. It needs an attached
     * activity, because requireActivity is called throughout.
     */
    fun initAgreement(name: String, url: String) {
        // Both tags are 12dp square images with an 8dp right margin. Position 0 places them at the
        // start of the text.
        unSelectConfig = TagConfig(Type.IMAGE).apply {
            setImageBitmap(
                drawableToBitmap(
                    resources.getDrawable(R.drawable.icon_login_unagreen),
                    dp2px(12f, requireActivity()),
                    dp2px(12f, requireActivity())
                )
            )
            marginRight = dp2px(8f, requireActivity())
            position = 0
        }
        selectConfig = TagConfig(Type.IMAGE).apply {
            setImageBitmap(
                drawableToBitmap(
                    resources.getDrawable(R.drawable.item_collect_select),
                    dp2px(12f, requireActivity()),
                    dp2px(12f, requireActivity())
                )
            )
            marginRight = dp2px(8f, requireActivity())
            position = 0
        }

        // Produces the prefix with the app name, then the privacy name, "、", user agreement, " 和
        // ", privacy policy.
        spanny = Spanny()
            .append("已阅读并同意${ContextCompat.getString(requireActivity(), R.string.app_name)}")
            .append(name)
            .append("、")
            .append("用户协议")
            .append(" 和 ")
            .append("隐私政策")

        // Tapping the prefix text toggles agreement exactly like tapping the checkbox image.
        spanny?.findAndSpans(
            "已阅读并同意${ContextCompat.getString(requireActivity(), R.string.app_name)}",
            object : NoLineClickSpan() {
                override fun onClick(widget: View) {
                    if (!_agreement) {
                        _agreement = true
                        selectConfig?.let {
                            binding.tvAgreementTips.replaceTag(0, 1, it)
                        }
                    } else {
                        _agreement = false
                        unSelectConfig?.let {
                            binding.tvAgreementTips.replaceTag(0, 1, it)
                        }
                    }
                    agreementClick(_agreement)
                }
            })

        // The privacy name opens the url supplied with the pre-login result.
        spanny?.findAndSpans(name, object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                CommentWebActivity.startActivity(requireActivity(), url)
            }
        })

        spanny?.findAndSpans("用户协议", object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                CommentWebActivity.startActivity(requireActivity(), "https://agreement.example/useragree")
            }
        })

        spanny?.findAndSpans("隐私政策", object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                CommentWebActivity.startActivity(requireActivity(), "https://agreement.example/privacy")
            }
        }, 33)

        // The text must be assigned before addTag, which inserts the tag into the current text.
        binding.tvAgreementTips.text = spanny
        // Without LinkMovementMethod the click spans receive no touches. The transparent highlight
        // hides the pressed background.
        binding.tvAgreementTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreementTips.highlightColor = resources.getColor(android.R.color.transparent)

        // The leading checkbox tag toggles the agreement state
        unSelectConfig?.let { tagConfig ->
            binding.tvAgreementTips.addTag(tagConfig) {
                // Same toggle as the prefix span: flip the flag, then replace the tag at index 0
                // with the matching image.
                if (!_agreement) {
                    _agreement = true
                    selectConfig?.let {
                        binding.tvAgreementTips.replaceTag(0, 1, it)
                    }
                } else {
                    _agreement = false
                    unSelectConfig?.let {
                        binding.tvAgreementTips.replaceTag(0, 1, it)
                    }
                }
                agreementClick(_agreement)
            }
        }
        // Underlines the three link labels, which are set by text match on the displayed string.
        binding.tvAgreementTips.setUnderline(name)
        binding.tvAgreementTips.setUnderline("用户协议")
        binding.tvAgreementTips.setUnderline("隐私政策")
    }

    /**
     * Draws the drawable stretched to fill a new ARGB_8888 bitmap of the given size. For example,
     * a 36×36 request sets bounds 0,0,36,36.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Stores the pre-login result and returns this for chaining with create.
     */
    fun setYJYZResult(data: PreLoginResult): LoginByPhoneDialog {
        this.preLoginResult = data
        return this
    }

    /**
     * Stores the delegate and returns this for chaining.
     */
    fun setLoginDelegate(data: LoginDelegate): LoginByPhoneDialog {
        this.loginDelegate = data
        return this
    }

    override fun onBindView(view: View): DialogLoginByPhoneBinding {
        return DialogLoginByPhoneBinding.bind(view)
    }

    /**
     * Shows the dialog on the manager passed to create, under the tag "LOGIN_BY_PHONE".
     */
    fun show() {
        show(fragmentManager, "LOGIN_BY_PHONE")
    }

}
