/*
 * Shows the teenager mode entry screen: a button whose label follows the stored is_teenager flag,
 * and an agreement line with a toggleable checkbox image. The button refuses to continue until the
 * agreement is ticked. It then opens TeenagerPwdActivity in close mode when the mode is on, and in
 * set mode otherwise. setData rereads the flag in onResume, so returning from the passcode screen
 * relabels the button and changes which mode the next tap requests. The agreement text carries two
 * click spans: one toggles _agreement and swaps the leading image tag, the other opens the
 * guideline page in CommentWebActivity.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import com.qu.core.base.BaseActivity
import com.qu.core.span.NoLineClickSpan
import com.qu.core.span.Spanny
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityTeenagerStartBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.splash.CommentWebActivity
import com.qu.playlet.utils.NoDoubleClickListener
import com.qu.playlet.utils.showToast
import com.view.text.addTag
import com.view.text.config.TagConfig
import com.view.text.config.Type
import com.view.text.replaceTag
import com.view.text.setUnderline

class TeenagerStartActivity : BaseActivity<ActivityTeenagerStartBinding>() {

    companion object {
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, TeenagerStartActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreateView(): ActivityTeenagerStartBinding {
        return ActivityTeenagerStartBinding.inflate(layoutInflater)
    }

    /**
     * Whether the user has ticked the agreement. It starts false on every creation and is flipped
     * by both the text span and the tag click.
     */
    private var _agreement = false
    /**
     * Cached copy of the stored flag, refreshed by setData. It decides whether the passcode screen
     * opens to close the mode or to set it.
     */
    private var _isTeenager = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("") {
            finish()
        }
        initAgreement()
        setData()
        binding.btnStartTeenager.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (!_agreement) {
                    // The toast asks the user to read and agree to the children's personal
                    // information protection guideline.
                    showToast("请阅读并同意 儿童个人信息保护指引")
                    return
                }
                TeenagerPwdActivity.startActivity(this@TeenagerStartActivity, _isTeenager)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rereads the flag after the passcode screen finishes, since that screen may have changed
        // it.
        setData()
    }

    fun setData() {
        _isTeenager = DataSP.get().getBoolean("is_teenager", false)
        binding.btnStartTeenager.text = if (_isTeenager) "关闭青少年模式" else "开启青少年模式"
    }

    fun initAgreement() {
        // Both configs draw a 12dp square image at position 0 with an 8dp right margin, so
        // swapping one for the other changes only the drawable shown.
        val unSelectConfig = TagConfig(Type.IMAGE).apply {
            val resDrawable = resources.getDrawable(R.drawable.icon_login_unagreen)
            setImageBitmap(
                drawableToBitmap(
                    resDrawable,
                    dp2px(12f, this@TeenagerStartActivity),
                    dp2px(12f, this@TeenagerStartActivity)
                )
            )
            marginRight = dp2px(8f, this@TeenagerStartActivity)
            position = 0
        }
        val selectConfig = TagConfig(Type.IMAGE).apply {
            val resDrawable = resources.getDrawable(R.drawable.item_collect_select)
            setImageBitmap(
                drawableToBitmap(
                    resDrawable,
                    dp2px(12f, this@TeenagerStartActivity),
                    dp2px(12f, this@TeenagerStartActivity)
                )
            )
            marginRight = dp2px(8f, this@TeenagerStartActivity)
            position = 0
        }

        val spanny = Spanny()
            .append("已阅读并同意")
            .append("儿童个人信息保护指引 ")
        // Clicking the leading words toggles the agreement and calls replaceTag with 0 and 1 to
        // put the config for the new state in place of the leading image tag.
        spanny.findAndSpans("已阅读并同意", object : NoLineClickSpan() {
            override fun onClick(widget: View) {
                if (!_agreement) {
                    _agreement = true
                    binding.tvAgreementTips.replaceTag(
                        0,
                        1,
                        selectConfig
                    )
                } else {
                    _agreement = false
                    binding.tvAgreementTips.replaceTag(
                        0,
                        1,
                        unSelectConfig
                    )
                }
            }
        })
        // The guideline words get their own span, which opens the guideline page in
        // CommentWebActivity instead of toggling the agreement.
        spanny.findAndSpans(
            "儿童个人信息保护指引", object : NoLineClickSpan() {
                override fun onClick(widget: View) {
                    CommentWebActivity.startActivity(
                        this@TeenagerStartActivity,
                        "https://h5.example/child"
                    )
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreementTips.text = spanny
        // LinkMovementMethod is what lets the click spans receive taps. The transparent highlight
        // color hides the tint normally drawn over a pressed span.
        binding.tvAgreementTips.movementMethod = LinkMovementMethod.getInstance();
        binding.tvAgreementTips.highlightColor = resources.getColor(android.R.color.transparent)

        // Added after the text is set, in the unticked state to match the initial _agreement of
        // false. Clicking the image runs the same toggle as the text span, so both stay in step.
        binding.tvAgreementTips.addTag(unSelectConfig) {
            if (!_agreement) {
                _agreement = true
                binding.tvAgreementTips.replaceTag(
                    0,
                    1,
                    selectConfig
                )
            } else {
                _agreement = false
                binding.tvAgreementTips.replaceTag(
                    0,
                    1,
                    unSelectConfig
                )
            }
        }
        // Underlines only the guideline words, marking them as the link part of the line.
        binding.tvAgreementTips.setUnderline("儿童个人信息保护指引")
    }

    /**
     * Rasterizes a drawable at the given pixel size. The bounds cover the whole canvas, so the
     * image is scaled to fill it; the callers pass the same dp2px(12f) value for width and height,
     * giving a square bitmap.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
