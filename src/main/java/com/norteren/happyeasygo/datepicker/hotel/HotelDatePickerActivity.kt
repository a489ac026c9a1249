/*
 * Runs a hotel check-in and check-out calendar screen that slides up from the bottom and reads
 * optional start and end Calendar extras plus an integer page type from its intent. init binds the
 * views, gives the dates to a HotelDatePickerPresenter, sets that presenter as the DayPickerView's
 * controller and only then starts it, so views are bound before the presenter calls back. From
 * then on the presenter drives the screen through the View callbacks: shown dates, night count,
 * confirm state, the sliding indicator line and hint pop windows. Confirm asks the presenter to
 * verify the dates, and finishHotelSelf posts the result event on the default EventBus before
 * closing with a slide-down transition.
 */
package com.norteren.happyeasygo.datepicker.hotel

import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.base.BaseContentActivity
import com.norteren.happyeasygo.datepickview.DayPickerView
import com.norteren.happyeasygo.event.HotelDatePickerEvent
import com.norteren.happyeasygo.ui.view.OpenSansBoldTextView
import com.norteren.happyeasygo.ui.view.OpenSansRegularTextView
import com.norteren.happyeasygo.ui.view.OpenSansSemiBoldTextView
import com.norteren.happyeasygo.util.Utils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class HotelDatePickerActivity : BaseContentActivity(), HotelDatePickerContract.View {
    private var departureText: OpenSansRegularTextView? = null
    private var returnText: OpenSansRegularTextView? = null

    private var pickerView: DayPickerView? = null

    private var presenter: HotelDatePickerContract.Presenter? = null

    private var confirmBtn: OpenSansBoldTextView? = null

    private var checkInCalendar: Calendar? = null
    private var checkOutCalendar: Calendar? = null

    private var pageType: Int = 0

    private var bottomLayout: LinearLayout? = null

    private var departureDateText: OpenSansBoldTextView? = null
    private var returnDateText: OpenSansBoldTextView? = null
    private var stayDaysText: OpenSansSemiBoldTextView? = null
    private var checkedLineView: View? = null
    private var updateAnimator: ValueAnimator? = null

    companion object {
        /**
         * These keys are read in init, so callers must put the extras under the same keys.
         */
        var PAGE_TYPE = "pageType"
        var START_DATE = "startDate"
        var END_DATE = "endDate"
    }

    override fun getContentViewId(): Int {
        // Entering slides up from the bottom, and the finish override reverses it with a slide
        // down.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent)
        return R.layout.activity_hotel_date_picker
    }

    override fun init() {
        title = "Select Dates"
        setToolbarLeftIcon(R.drawable.black_close_icon)
        initFindViewById()

        departureText?.text = "Check-In"
        returnText?.text = "Check-Out"

        // If an extra is missing or is not a Calendar, the safe cast yields null instead of
        // throwing, and the presenter receives that null.
        checkInCalendar = intent?.getSerializableExtra(START_DATE) as? Calendar
        checkOutCalendar = intent?.getSerializableExtra(END_DATE) as? Calendar

        // Falls back to 0 when the extra is absent.
        pageType = intent?.getIntExtra(PAGE_TYPE, 0) ?: 0

        presenter = HotelDatePickerPresenter(this, checkInCalendar, checkOutCalendar, pageType,applicationContext)
        // The presenter has to exist before it is attached here and before start(), which may call
        // back into the View methods below.
        pickerView?.setController(presenter)

        confirmBtn?.setOnClickListener { presenter?.verifySelectDate() }
        presenter?.start()
    }

    private fun initFindViewById() {
        departureText = findViewById(R.id.departureText)
        returnText = findViewById(R.id.returnText)

        pickerView = findViewById(R.id.pickerView)

        confirmBtn = findViewById(R.id.confirmBtn)
        bottomLayout = findViewById(R.id.bottomLayout)
        departureDateText = findViewById(R.id.departureDateText)
        returnDateText = findViewById(R.id.returnDateText)
        stayDaysText = findViewById(R.id.stayDaysText)
        checkedLineView = findViewById(R.id.checkedLineView)
    }

    /**
     * Left empty because init builds the presenter directly.
     */
    override fun setPresenter(presenter: HotelDatePickerContract.Presenter) {

    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active) showLoadingDl() else dismissLoadingDl()
    }

    override fun showError(msg: String) = showToast(msg)

    override fun showHintPopWindow(msg: String) {
        if (bottomLayout != null) {
            // post queues the pop window on the view's message queue, so it runs after any pending
            // layout work on bottomLayout.
            bottomLayout!!.post {
                showToastPopWindow(bottomLayout, msg)
            }
        }
    }

    override fun hidePopWindow() = dimissToastPopWindow()

    override fun getDayPickerView(): DayPickerView {
        // Throws if it is called before initFindViewById has bound pickerView.
        return pickerView!!
    }

    override fun showCheckInDate(checkInDate: String) {
        departureDateText?.text = checkInDate
    }

    override fun showCheckOutDate(checkOutDate: String?) {
        // An empty or null check-out means one is still needed, so the Check-Out label is
        // highlighted and a placeholder date is shown. Confirm is greyed and disabled, the line
        // slides right and a hint appears. Once a date is set, the Check-In label takes the accent
        // and confirm is enabled.
        val isNeedCheckReturnDate = TextUtils.isEmpty(checkOutDate)
        departureText?.setTextColor(ContextCompat.getColor(applicationContext, if (!isNeedCheckReturnDate) R.color.newColorAccent else R.color.newColorGrey))
        val checkOutText = if (isNeedCheckReturnDate) getString(R.string.flight_default_date_str) else checkOutDate
        returnDateText?.text = checkOutText
        returnText?.setTextColor(ContextCompat.getColor(applicationContext, if (isNeedCheckReturnDate) R.color.newColorAccent else R.color.newColorGrey))

        returnDateText?.setTextColor(ContextCompat.getColor(applicationContext, if (isNeedCheckReturnDate) R.color.txt_gray_color else R.color.newColorContentText))

        confirmBtn?.setBackgroundResource(if (isNeedCheckReturnDate) R.drawable.bg_radius_48dp_gray else R.drawable.bg_radius_48dp_accent)
        confirmBtn?.setTextColor(ContextCompat.getColor(applicationContext, if (isNeedCheckReturnDate) R.color.textNotEnableColor else R.color.colorWhite))
        confirmBtn?.isEnabled = !isNeedCheckReturnDate

        moveCheckedLineView(isNeedCheckReturnDate)

        if (isNeedCheckReturnDate) showHintPopWindow(getString(R.string.select_check_out_date))
    }

    override fun showStayNights(nights: Int) {
        val num = StringBuilder().append(nights)
        val dayStr = if (nights > 1) {
            num.append(" Nights").toString()
        } else {
            num.append(" Night").toString()
        }
        stayDaysText?.text = dayStr
        stayDaysText?.visibility = if (nights > 0) View.VISIBLE else View.GONE
    }

    override fun moveCheckedLineView(isNeedCheckReturnDate: Boolean) {
        startAnimation(isNeedCheckReturnDate)
    }

    private fun startAnimation(isNeedCheckReturnDate: Boolean) {
        val centerPosition = Utils.getScreenWidth(applicationContext) / 2f
        // Moves translationX from 0 to half the screen width while check-out is pending, and from
        // half back to 0 otherwise. On a 1080 px wide screen that is 0 to 540 over 450 ms at a
        // constant speed.
        updateAnimator = ValueAnimator.ofFloat(if (isNeedCheckReturnDate) 0f else centerPosition, if (!isNeedCheckReturnDate) 0f else centerPosition)
        updateAnimator!!.interpolator = LinearInterpolator()
        updateAnimator?.duration = 450
        updateAnimator?.addUpdateListener { animation ->
            checkedLineView?.translationX = (animation.animatedValue as Float)
        }
        updateAnimator!!.start()
    }

    override fun finishHotelSelf(hotelDatePickerEvent: HotelDatePickerEvent) {
        // The result goes out as an event rather than an activity result, so only registered
        // subscribers receive it.
        EventBus.getDefault().post(hotelDatePickerEvent)
        finish()
    }

    override fun finish() {
        // Overriding finish gives every finish() call the slide-down exit, including the one in
        // finishHotelSelf.
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_silent, R.anim.activity_bottom_out)
    }
}
