/*
 * Renders a circular progress ring with optional centered text, driven by a countdown of viewing
 * time kept in Constans. setProgress turns progress into a sweep angle that setAnimator eases in
 * over 100 ms, and onDraw paints the background ring, the arc clockwise from twelve o'clock and
 * the text. setDownTimer or starLook builds the timer, start runs it, and each tick turns elapsed
 * milliseconds into progress; on finish a fresh full-length timer is built and the callback fires.
 */
package com.qu.playlet.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.qu.playlet.R
import com.qu.playlet.base.Constans

class CircularProgressBar : View {
    private val mRadius: Int
    private val mStrokeWidth: Int
    private val mProgressbarBgColor: Int
    private val mProgressColor: Int
    private var mMaxProgress = 0f
    private var mCurrentProgress = 0f
    private var mText = ""
    private var mTextColor = 0
    private var mTextSize = 0f
    /**
     * Set by setAnimator and never cleared, so after the first setProgress call drawProgress no
     * longer derives the angle from progress and shows only the animated angle.
     */
    private var isAnimation = false

    //刻度起始角度
    private val mStartAngle = -90

    //刻度所占角度
    private val mEndAngle = 360

    //当前角度
    private var mCurrentAngle = 0f
    //是否显示文本内容

    private var isShowText = true
    //上一个角度

    private var mOldCurrentAngle = 0f

    //动画时间
    private val mDuration = 100L

    internal var _lookPlayletEnd: (() -> Unit)? = null

    fun setMaxProgress(maxProgress: Float) {
        mMaxProgress = maxProgress
        invalidate()
    }
    /**
     * Reads styled attributes with fallbacks of 80 px radius, 8 px stroke, max 100, progress 0 and
     * 14 sp text in pixels; the attribute default of false replaces the field's true for
     * isShowText.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        //自定义属性获取
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
        mRadius = array.getDimensionPixelSize(
            R.styleable.CircularProgressBar_radius,
            80
        )
        mStrokeWidth = array.getDimensionPixelSize(
            R.styleable.CircularProgressBar_strokeWidth,
            8
        )
        mProgressbarBgColor = array.getColor(
            R.styleable.CircularProgressBar_progressbarBackgroundColor,
            ContextCompat.getColor(context, R.color.color_000000)
        )
        mProgressColor = array.getColor(
            R.styleable.CircularProgressBar_progressbarColor,
            ContextCompat.getColor(context, R.color.color_white)
        )
        mMaxProgress = array.getInt(R.styleable.CircularProgressBar_maxProgress, 100)
            .toFloat()
        mCurrentProgress = array.getInt(R.styleable.CircularProgressBar_progress, 0)
            .toFloat()
        mText = array.getString(R.styleable.CircularProgressBar_text) ?: ""
        mTextColor = array.getColor(
            R.styleable.CircularProgressBar_textColor,
            ContextCompat.getColor(context, R.color.color_333333)
        )
        mTextSize = array.getDimensionPixelSize(
            R.styleable.CircularProgressBar_textSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            ).toInt()
        ).toFloat()
        isShowText = array.getBoolean(R.styleable.CircularProgressBar_isShowText, false)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val specModeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var resultWidth: Int
        // The view is always square: wrap or unspecified width gives the diameter 2 * mRadius (160
        // px by default), an exact width is used as is, and the height spec is ignored.
        when (specModeWidth) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> resultWidth = 2 * mRadius
            MeasureSpec.EXACTLY -> resultWidth = MeasureSpec.getSize(widthMeasureSpec)
            else -> resultWidth = 0
        }
        setMeasuredDimension(resultWidth, resultWidth)
    }

    override fun onDraw(canvas: Canvas) {
        val centRadius = width / 2
        // The oval is inset by a full stroke width; as a stroke is centered on its path, half a
        // stroke of margin remains, so width 160 with stroke 8 gives a box from 8 to 152.
        val rectF = RectF()
        rectF.left = mStrokeWidth.toFloat()
        rectF.top = mStrokeWidth.toFloat()
        rectF.right = (centRadius * 2 - mStrokeWidth).toFloat()
        rectF.bottom = (centRadius * 2 - mStrokeWidth).toFloat()
        drawProgressbarBg(canvas, rectF)
        drawProgress(canvas, rectF)
        if (isShowText) {
            drawCenterText(canvas, centRadius)
        }
    }

    /**
     * 绘制背景
     */
    private fun drawProgressbarBg(canvas: Canvas, rectF: RectF) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = mStrokeWidth.toFloat()
        paint.isAntiAlias = true
        paint.color = mProgressbarBgColor
        paint.strokeCap = Paint.Cap.ROUND
        canvas.drawArc(rectF, mStartAngle.toFloat(), mEndAngle.toFloat(), false, paint)
    }

    private fun drawProgress(canvas: Canvas, rectF: RectF) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = mStrokeWidth.toFloat()
        paint.color = mProgressColor
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        if (!isAnimation) {
            // Progress 25 of max 100 gives a 90 degree sweep.
            mCurrentAngle = mEndAngle * (mCurrentProgress / mMaxProgress)
        }
        canvas.drawArc(rectF, mStartAngle.toFloat(), mCurrentAngle, false, paint)
    }

    private fun drawCenterText(canvas: Canvas, centerX: Int) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = mTextColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = mTextSize
        val rect = Rect()
        paint.getTextBounds(mText, 0, mText.length, rect)
        // The baseline sits half the measured text height below the middle, which vertically
        // centers glyphs resting on the baseline.
        canvas.drawText(
            mText,
            centerX.toFloat(),
            (height / 2 + rect.height() / 2).toFloat(),
            paint
        )
    }

    /**
     * 设置当前进度
     *
     * @param progress
     */
    fun setProgress(progress: Float) {
        var progress: Float = progress
        // Negative values are logged and ignored; zero also resets the remembered angle, so the
        // animation runs from 0 to 0 and the ring empties at once.
        if (progress < 0) {
            Log.e("CircularProgressBar", "Progress value can not be less than 0")
            return
        }
        if (progress == 0f) {
            mOldCurrentAngle = 0f
        }
        if (progress > mMaxProgress) {
            progress = mMaxProgress
        }
        mCurrentProgress = progress
        // Animating from the last animated angle keeps successive calls continuous; values above
        // mMaxProgress were clamped, so the sweep stays within 360 degrees.
        val start = mOldCurrentAngle
        mCurrentAngle = mEndAngle * (progress / mMaxProgress)
        val end = mCurrentAngle
        //执行动画
        setAnimator(start, end)
    }

    var countDownTimer: CountDownTimer? = null

    fun setDownTimer(doution: Long) {
        // Any previous timer is cancelled first; without user data nothing replaces it. The new
        // timer is only built here and needs start() to run.
        countDownTimer?.cancel()
        val userData = Constans.userData
        if (userData == null) return
        countDownTimer = object : CountDownTimer(doution, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Saving the remaining time lets starLook rebuild a timer that resumes from here.
                Constans.progressAllDuration = millisUntilFinished
                Constans.userData?.apply {
                    // Progress is elapsed milliseconds of a playSecond period (30 s by default):
                    // 12000 ms left of 30 s gives 18000, which fills the ring only if mMaxProgress
                    // holds the same total.
                    val i = (playSecond ?: 30) * 1000
                    setProgress((i - millisUntilFinished).toFloat())
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                countDownTimer = null
                // Empties the ring and builds a full-length timer from the playSecond of the user
                // data captured when this timer was made; that timer waits for start().
                setProgress(0f)
                val playSecond = userData.playSecond
                Constans.progressAllDuration = ((playSecond ?: 30) * 1000).toLong()
                setDownTimer(((playSecond ?: 30) * 1000).toLong())
                _lookPlayletEnd?.invoke()
            }
        }
    }

    fun starLook(lookPlayletEnd: () -> Unit) {
        _lookPlayletEnd = lookPlayletEnd
        setDownTimer(Constans.progressAllDuration)
    }

    fun start() {
        // CountDownTimer.start runs from the timer's full length, so after stop this restarts from
        // the top; resuming from the paused point goes through starLook.
        countDownTimer?.start()
    }

    fun stop() {
        countDownTimer?.cancel()
    }

    /**
     * The text and color setters do not invalidate; changes show on the next redraw.
     */
    fun setText(text: String) {
        mText = text
    }

    fun setTextColor(mTextColor: Int) {
        this.mTextColor = mTextColor
    }

    fun setTextSize(textSize: Float) {
        require(textSize > 0) { "textSize can not be less than 0" }
        mTextSize = textSize
    }

    /**
     * 执行动画
     *
     * @param start
     * @param end
     */
    private fun setAnimator(start: Float, end: Float) {
        // Each frame writes both angles, so the next setProgress starts from wherever this
        // animation reached.
        isAnimation = true
        val valueAnimator = ValueAnimator.ofFloat(start, end)
        valueAnimator.duration = mDuration
        valueAnimator.setTarget(mCurrentAngle)
        valueAnimator.addUpdateListener { animation ->
            val angle = animation.animatedValue as Float
            mOldCurrentAngle = angle
            mCurrentAngle = angle
            invalidate()
        }
        valueAnimator.start()
    }
}
