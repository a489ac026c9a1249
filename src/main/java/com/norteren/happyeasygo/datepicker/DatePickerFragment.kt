/*
 * Fragment acting as the passive view of a date-picker presenter for a departure date and an
 * optional return date. onCreateView inflates the layout and caches the child views, then
 * onActivityCreated makes the presenter the DayPickerView's controller, starts it and wires the
 * click listeners. Clicks are forwarded to presenter actions, and the presenter calls back the
 * show and set methods to update labels, colours, the confirm button's state and a sliding
 * underline. Confirming ends in finishSelf, which broadcasts a DatePickerEvent on the default
 * EventBus and closes the screen. setPresenter must run before onActivityCreated, or the picker
 * gets no controller and start is never called.
 */
package com.norteren.happyeasygo.datepicker

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.base.BaseFragment
import com.norteren.happyeasygo.datepickview.DayPickerView
import com.norteren.happyeasygo.event.DatePickerEvent
import com.norteren.happyeasygo.index.TripFilterType
import com.norteren.happyeasygo.ui.view.OpenSansBoldTextView
import com.norteren.happyeasygo.ui.view.OpenSansRegularTextView
import com.norteren.happyeasygo.ui.view.OpenSansSemiBoldTextView
import com.norteren.happyeasygo.util.Utils

import java.util.Calendar
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class DatePickerFragment : BaseFragment(), DatePickerContract.View, View.OnClickListener {
    /**
     * Stays null until setPresenter runs; while it is null, every click and the start call do
     * nothing because of the safe calls.
     */
    private var presenter: DatePickerContract.Presenter? = null

    private var pickerView: DayPickerView? = null

    private var confirmBtn: OpenSansBoldTextView? = null

    private var returnDateLayout: ConstraintLayout? = null
    private var closeIcon: AppCompatImageView? = null
    private var oldConfirmText: OpenSansBoldTextView? = null

    private var bottomLayout: LinearLayout? = null

    private var departTimeText: TextView? = null

    private var departureDateText: OpenSansBoldTextView? = null
    private var departureText: OpenSansRegularTextView? = null
    private var returnText: OpenSansRegularTextView? = null
    private var returnDateText: OpenSansBoldTextView? = null
    private var stayDaysText: OpenSansSemiBoldTextView? = null


    /**
     * Exactly one of these two confirm containers is visible at a time, as switched by
     * showOldConfirmLayout.
     */
    private var oldConfirmLayout: FrameLayout? = null
    private var newConfirmLayout: ConstraintLayout? = null

    /**
     * Underline slid horizontally by startAnimation: translationX 0 marks the departure half and
     * half the screen width marks the return half.
     */
    private var checkedLineView: View? = null

    override fun setPresenter(presenter: DatePickerContract.Presenter) {
        this.presenter = presenter
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active) {
            showLoadingDl()
        } else {
            dismissLoadingDl()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_date_picker, container, false)

        initFindViewById(view)

        return view
    }

    /**
     * Runs once per inflation; an id missing from the layout leaves its field null, and every
     * later use goes through a safe call.
     */
    private fun initFindViewById(view: View) {
        pickerView = view.findViewById(R.id.pickerView)
        confirmBtn = view.findViewById(R.id.confirmBtn)
        returnDateLayout = view.findViewById(R.id.returnDateLayout)
        closeIcon = view.findViewById(R.id.closeIcon)
        oldConfirmText = view.findViewById(R.id.oldConfirmText)
        bottomLayout = view.findViewById(R.id.bottomLayout)
        departTimeText = view.findViewById(R.id.departTimeText)
        departureDateText = view.findViewById(R.id.departureDateText)
        departureText = view.findViewById(R.id.departureText)
        returnText = view.findViewById(R.id.returnText)
        returnDateText = view.findViewById(R.id.returnDateText)
        stayDaysText = view.findViewById(R.id.stayDaysText)
        oldConfirmLayout = view.findViewById(R.id.oldConfirmLayout)
        newConfirmLayout = view.findViewById(R.id.newConfirmLayout)
        checkedLineView = view.findViewById(R.id.checkedLineView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The controller is assigned before start, so the picker already has the presenter when
        // start runs.
        pickerView?.controller = presenter
        presenter?.start()

        setClickListener()
    }

    private fun setClickListener() {
        try {
            confirmBtn?.setOnClickListener(this)
            returnDateLayout?.setOnClickListener(this)
            closeIcon?.setOnClickListener(this)
            oldConfirmText?.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The hint pop window is closed before the view hierarchy is released.
     */
    override fun onDestroyView() {
        dimissToastPopWindow()
        super.onDestroyView()
    }

    /**
     * The event is posted before finish, so subscribers get the chosen dates while this fragment
     * is still present.
     */
    override fun finishSelf(datePickerEvent: DatePickerEvent) {
        EventBus.getDefault().post(datePickerEvent)
        finish()
    }

    override fun showHintPopWindow(msg: String) {
        if (isAdded) {
            // Queued on bottomLayout's message queue, so the pop window anchored to it is shown
            // after the current layout pass.
            bottomLayout?.post {
                showToastPopWindow(bottomLayout, msg)
            }
        }
    }

    override fun dimissHintPopWindow() {
        dimissToastPopWindow()
    }

    override fun showError(msg: String) {
        if (isAdded) {
            showToast(msg)
        }
    }

    override fun getDayPickerView(): DayPickerView? = pickerView

    override fun setPriceData(hashMap: HashMap<String, String>?, lowPriceHashMap: HashMap<String, String>?) {
        // Price data is dropped when the fragment is detached or its activity is finishing.
        if (isAdded && activity?.isFinishing == false) {
            pickerView?.setPriceData(hashMap, lowPriceHashMap)
        }
    }

    override fun setReturnData(returnCalendar: Calendar?) {
        if (isAdded && activity?.isFinishing == false) {
            pickerView?.setReturnData(returnCalendar)
        }
    }

    /**
     * An empty date is ignored and the previous text stays; otherwise the same string fills both
     * the header and the bottom label.
     */
    override fun showDepartDate(departureDate: String) {
        if (isAdded && !TextUtils.isEmpty(departureDate)) {
            departTimeText?.text = departureDate//日期
            departureDateText?.text = departureDate//日期
        }
    }

    /**
     * An empty returnDate means the return date is still open: the Return label is highlighted, a
     * placeholder is shown, confirm is disabled and the underline moves to the return half; a
     * filled date reverses each of these.
     */
    override fun showReturnDate(returnDate: String, pageType: Int) {
        if (isAdded) {
            val isEmptyDate = TextUtils.isEmpty(returnDate)
            setCloseIconIsVisible(true)
            departureText?.setTextColor(ContextCompat.getColor(context!!, if (isEmptyDate) R.color.newColorGrey else R.color.newColorAccent))
            // The VIP voucher page labels the second date "Arrive" instead of "Return".
            returnText?.text = if (DatePickerEvent.VIP_VOUCHER_APPLY == pageType) "Arrive" else "Return"
            val defaultStr = getString(R.string.flight_default_date_str)
            returnDateText?.text = if (isEmptyDate) defaultStr else returnDate
            returnText?.setTextColor(ContextCompat.getColor(context!!, if (isEmptyDate) R.color.newColorAccent else R.color.newColorGrey))
            returnDateText?.setTextColor(ContextCompat.getColor(context!!, if (isEmptyDate) R.color.txt_gray_color else R.color.newColorContentText))

            confirmBtn?.setBackgroundResource(if (isEmptyDate) R.drawable.new_btn_gray else R.drawable.new_btn_bg)
            confirmBtn?.setTextColor(ContextCompat.getColor(context!!, if (isEmptyDate) R.color.textNotEnableColor else R.color.colorWhite))
            confirmBtn?.isEnabled = !isEmptyDate
            moveCheckedLineView(isEmptyDate)
        }
    }

    override fun showStayDays(days: Int, isSameDay: Boolean) {
        if (isAdded) {
            // For days 3 the text is "3 Days"; the text for one day or the same day is set, but
            // visibility is only VISIBLE for days above 1.
            val dayStr = if (isSameDay) "SAME\n DAY" else if (days > 1) "$days Days" else "$days Day"
            stayDaysText?.visibility = if (days > 1) View.VISIBLE else View.GONE
            stayDaysText?.text = dayStr
        }
    }

    /**
     * tripType is matched against TripFilterType ordinals; any other value changes nothing.
     */
    override fun showViewByTripType(tripType: Int) {
        if (!isAdded) {
            return
        }
        // One-way: the return side is reset to its prompt, the stay count and close icon are
        // hidden, and confirm is enabled because no return date is needed.
        if (TripFilterType.ONE_WAY.ordinal == tripType) {
            departureText?.setTextColor(ContextCompat.getColor(context!!, R.color.newColorAccent))
            returnText?.setTextColor(ContextCompat.getColor(context!!, R.color.newColorGrey))

            stayDaysText?.text = ""
            stayDaysText?.visibility = View.GONE
            closeIcon?.visibility = View.GONE
            returnDateText?.text = getString(R.string.select_flight_date)
            returnDateText?.setTextColor(ContextCompat.getColor(context!!, R.color.txt_gray_color))

            confirmBtn?.setBackgroundResource(R.drawable.new_btn_bg)
            confirmBtn?.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
            confirmBtn?.isEnabled = true
        } else if (TripFilterType.ROUND_TRIP.ordinal == tripType) {
            departureText?.setTextColor(ContextCompat.getColor(context!!, R.color.newColorGrey))
            closeIcon?.visibility = View.VISIBLE
        }
    }

    override fun showOldConfirmLayout(isShow: Boolean) {
        oldConfirmLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
        newConfirmLayout?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun setReturnDateStatus(isRoundTrip: Boolean) {
        // context!! throws if the fragment is detached, because this method has no isAdded check.
        departureText?.setTextColor(ContextCompat.getColor(context!!, if (isRoundTrip) R.color.newColorGrey else R.color.newColorAccent))
        returnText?.setTextColor(ContextCompat.getColor(context!!, if (isRoundTrip) R.color.newColorAccent else R.color.newColorGrey))
        returnDateText?.setTextColor(ContextCompat.getColor(context!!, if (isRoundTrip) R.color.newColorContentText else R.color.txt_gray_color))

        // With isRoundTrip true, confirm stays disabled until showReturnDate receives a non-empty
        // date; with false, confirm is enabled and the close icon is hidden.
        val defaultStr = if (isRoundTrip) getString(R.string.flight_default_date_str) else getString(R.string.select_flight_date)
        returnDateText?.text = defaultStr

        confirmBtn?.setBackgroundResource(if (isRoundTrip) R.drawable.new_btn_gray else R.drawable.new_btn_bg)
        confirmBtn?.setTextColor(ContextCompat.getColor(context!!, if (isRoundTrip) R.color.textNotEnableColor else R.color.colorWhite))
        confirmBtn?.isEnabled = !isRoundTrip

        moveCheckedLineView(isRoundTrip)

        if (!isRoundTrip) {
            setCloseIconIsVisible(false)
        }
    }

    override fun setCloseIconIsVisible(isShow: Boolean) {
        closeIcon?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun moveCheckedLineView(isNeedCheckReturnDate: Boolean) {
        startAnimation(isNeedCheckReturnDate)
    }

    /**
     * Replaced by a new animator on every startAnimation call.
     */
    private var updateAnimator: ValueAnimator? = null

    /**
     * On a 1080 px wide screen the half width is 540, so true animates translationX from 0 to 540
     * and false from 540 to 0, linearly over 450 ms. The animation always starts from the fixed
     * end point, not from the line's current position.
     */
    private fun startAnimation(isNeedCheckReturnDate: Boolean) {
        val halfScreenWidth = Utils.getScreenWidth(context) / 2f
        updateAnimator = ValueAnimator.ofFloat(if (isNeedCheckReturnDate) 0f else halfScreenWidth,
                if (isNeedCheckReturnDate) halfScreenWidth else 0f)
        updateAnimator?.interpolator = LinearInterpolator()
        updateAnimator?.duration = 450
        updateAnimator?.addUpdateListener {
            checkedLineView?.translationX = it.animatedValue as Float
        }

        updateAnimator?.start()
    }

    /**
     * Tapping the close icon switches to one-way and tapping the return area switches to round
     * trip. Both confirm controls ask the presenter to verify the selection, and other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeIcon -> {
                presenter?.changeOneWay()
            }
            R.id.returnDateLayout -> {
                presenter?.changeRoundTrip()
            }
            R.id.confirmBtn, R.id.oldConfirmText -> {
                presenter?.verifySelectDate()
            }
        }
    }

    /**
     * Creates the fragment without arguments; the presenter is attached afterwards through
     * setPresenter.
     */
    companion object {

        @JvmStatic
        fun newInstance() = DatePickerFragment()
    }
}
