/*
 * Shows a trip's flight details and fee rules in a bottom dialog, as an expandable list under two
 * tab texts with a sliding indicator. On create it binds views, wires click and scroll listeners,
 * builds an empty adapter, then starts data loading. Loading asks the data source for split refund
 * info per trip and fills the list, then asks for punctuality rates, refundable content and, for
 * international trips, stop-cancel and fee-charged text. Each result is pushed into the adapter.
 * Scrolling and tab clicks move the indicator, and its animation swaps the tabs' colors and
 * typefaces.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.norteren.happyeasygo.BuildConfig
import com.norteren.happyeasygo.MyApp
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.DetailsExpandListViewAdapter
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo
import com.norteren.happyeasygo.data.flight.FlightPunctualityRequestParams
import com.norteren.happyeasygo.data.splitrefund.SplitRefundInfo
import com.norteren.happyeasygo.data.trip.MealsInfo
import com.norteren.happyeasygo.data.trip.TripDataSource
import com.norteren.happyeasygo.data.trip.TripDetail
import com.norteren.happyeasygo.data.trip.TripDetailInfo
import com.norteren.happyeasygo.ui.view.OpenSansBoldTextView
import com.norteren.happyeasygo.ui.view.OpenSansSemiBoldTextView
import com.norteren.happyeasygo.util.clickWithDebounce
import com.norteren.happyeasygo.util.Utils

/**
 * flight details Information dialog
 */

class FlightDetailsInfoDialog(
    var context: Activity,
    private var mTripDataSource: TripDataSource?,
    private val mTripDetailInfo: TripDetailInfo?,
    private val productType: Int,
    private val flightDetailsItemClick: FlightDetailsItemClick?
) : Dialog(context, R.style.DefaultDialog) {

    /**
     * The application context is used for resources, colors and screen size; the Activity passed
     * in is only used in show() to read the display width.
     */
    private val mContext: Context = context.applicationContext
    private var rootLayout: RelativeLayout? = null
    private var expandableListView: ExpandableListView? = null
    private var closeImg: AppCompatImageView? = null
    private var topShadeView: View? = null
    private var dataGroup: Group? = null
    private var flightInfoText: OpenSansBoldTextView? = null
    private var fareRulesText: OpenSansSemiBoldTextView? = null
    private var indicatorView: View? = null
    private var loadingLayout: View? = null

    private var detailsExpandListViewAdapter: DetailsExpandListViewAdapter? = null
    private var updateAnimator: ValueAnimator? = null

    /**
     * -1 means no scroll position has been recorded yet, so the idle handler does nothing until
     * onScroll has stored a real position.
     */
    private var mFirstVisibleItem = -1
    private var isFirstLoad = true
    /**
     * Indicator offset for the fare rules tab, while 0 marks the flight information tab; on a 1080
     * px wide screen this is 540f.
     */
    private val halfScreenWidth: Float = Utils.getScreenWidth(mContext) / 2.toFloat()
    private var isRefundable: Boolean = false

    /**
     * Group titles handed to the adapter in showDetails; their indices are also the groups that
     * showDetails collapses and re-expands.
     */
    private var titleList: MutableList<String> = mutableListOf("Flight Information", "Airline & HappyEasyGo Fee")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_flight_details_info)

        topShadeView = findViewById(R.id.topShadeView)
        expandableListView = findViewById(R.id.expandableListView)
        closeImg = findViewById(R.id.closeImg)
        dataGroup = findViewById(R.id.dataGroup)
        rootLayout = findViewById(R.id.rootLayout)
        flightInfoText = findViewById(R.id.flightInfoText)
        fareRulesText = findViewById(R.id.fareRulesText)
        indicatorView = findViewById(R.id.indicatorView)
        loadingLayout = findViewById(R.id.loadingLayout)

        // Listeners and adapter are set up before initData because the data callbacks push results
        // into the adapter, and any push made while it is null is silently dropped by the safe
        // calls.
        setClickListener()
        addOnScrollListener()
        initAdapter()
        initData()
    }

    private fun initData() {
        // The top shade takes 22% of the screen height, e.g. 440 px on a 2000 px tall screen.
        topShadeView?.layoutParams?.height = (Utils.getScreenHeight(mContext) * 0.22f).toInt()
        mTripDetailInfo?.let {
            // Only the first trip's flags decide whether refundable content and the international
            // requests are fetched.
            it.triplist[0].let { tripDetail ->
                isRefundable = tripDetail.isRefundable
                if (isRefundable) getFlightRefundableContent()
                getFlightDetailsData(tripDetail)
            }
        }
    }

    private fun initAdapter() {
        // The adapter starts with an empty list and is filled later by showDetails and the notify
        // calls.
        detailsExpandListViewAdapter = DetailsExpandListViewAdapter(mContext, arrayListOf(),
                object : DetailsExpandListViewAdapter.OnItemClickListener {
                    override fun onBaggageClick(pos: Int) {
                        // The adapter's position is dropped; the outer listener only learns that
                        // baggage was tapped.
                        flightDetailsItemClick?.onBaggageClick()
                    }

                    override fun onRefundableDoubtImgClick(refundableContent: String) {
                        flightDetailsItemClick?.onRefundableDoubtImgClick(refundableContent)
                    }

                    override fun onPunctualRateClick(flightPunctualityInfo: FlightPunctualityInfo) {
                        flightDetailsItemClick?.onPunctualRateClick(flightPunctualityInfo)
                    }
                }, 0, true)
        expandableListView?.setAdapter(detailsExpandListViewAdapter)
    }

    private fun setClickListener() {
        closeImg?.clickWithDebounce {
            dismiss()
        }

        rootLayout?.clickWithDebounce {
            dismiss()
        }

        flightInfoText?.clickWithDebounce {
            scrollToTargetGroup(false)
        }

        fareRulesText?.clickWithDebounce {
            scrollToTargetGroup(true)
        }

        /**  let the user not able to open or close the parent view,
         * and return true to close the click event of the parent View  */
        expandableListView?.setOnGroupClickListener { _, _, _, _ ->
            return@setOnGroupClickListener true
        }

        // A tap outside the window cancels the dialog, and a tap on the root layout dismisses it
        // through its click listener.
        setCanceledOnTouchOutside(true)
    }

    /**  the scrollListView add event of listener  **/
    private fun addOnScrollListener() {
        expandableListView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                //When the view is completely stationary
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mFirstVisibleItem != -1) {
                    // A translation of 0 means the flight information tab is marked, and
                    // halfScreenWidth means the fare rules tab is marked.
                    val translationX = indicatorView?.translationX ?: 0f
                    // The list resting at flat position 2 or beyond with the indicator still on
                    // the left slides it right; resting at 0 or 1 with it on the right slides it
                    // back. For example, a resting position of 3 and a translation of 0f gives
                    // startAnimation(true).
                    if (mFirstVisibleItem >= 2 && translationX <= 0) {
                        startAnimation(true)
                    } else if (mFirstVisibleItem <= 1 && translationX >= halfScreenWidth) {
                        startAnimation(false)
                    }
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int,
                                  totalItemCount: Int) {
                if (isFirstLoad) {
                    /** Avoid sliding event first execution **/
                    isFirstLoad = false
                    return
                }
                //Cache the position of the first visible item
                mFirstVisibleItem = firstVisibleItem
            }
        })
    }

    /**
     * Slides the indicator linearly over 450 ms between 0 and halfScreenWidth, toward fare rules
     * when the flag is true and back when it is false.
     */
    private fun startAnimation(isNeedCheckFareRules: Boolean) {
        val startValue = if (isNeedCheckFareRules) 0f else halfScreenWidth
        val endValue = if (isNeedCheckFareRules) halfScreenWidth else 0f
        val currentValue = indicatorView?.translationX
        // Skips the animation when the indicator already sits at the target. For example, a
        // translation of 540f with a true flag returns at once, so repeated idle events or tab
        // taps don't replay the slide.
        if ((!isNeedCheckFareRules && currentValue == 0f) || (isNeedCheckFareRules && currentValue == endValue))
            return
        updateAnimator = ValueAnimator.ofFloat(startValue, endValue)
        updateAnimator?.interpolator = LinearInterpolator()
        updateAnimator?.duration = 450
        updateAnimator?.addUpdateListener { animation ->
            indicatorView?.translationX = animation.animatedValue as Float
            // The tab styles are reapplied whenever the animated value equals either end, as on
            // the first and last frames.
            val hitStartPosition = animation.animatedValue == startValue
            val hitEndPosition = animation.animatedValue == endValue
            if (hitStartPosition || hitEndPosition) changeTextStatus(isNeedCheckFareRules)
        }
        updateAnimator?.start()
    }

    /**
     * A true flag turns flight info grey with the semi-bold face and fare rules into the content
     * color with the bold face; a false flag does the reverse. Typefaces come from the app
     * instance and may be null.
     */
    private fun changeTextStatus(isNeedCheckFareRules: Boolean) {
        try {
            val colorNeedChange: Int
            val colorNotNeedChange: Int
            var needChangeFontStyle: Typeface?
            if (isNeedCheckFareRules) {
                colorNeedChange = R.color.newColorGrey
                colorNotNeedChange = R.color.newColorContentText
                needChangeFontStyle = MyApp.getInstance()?.openSansSemilBoldTypeFace
            } else {
                colorNeedChange = R.color.newColorContentText
                colorNotNeedChange = R.color.newColorGrey
                needChangeFontStyle = MyApp.getInstance()?.openSansBoldTypeFace
            }
            val needChangeBackFontStyle = if (isNeedCheckFareRules) MyApp.getInstance()?.openSansBoldTypeFace
            else MyApp.getInstance()?.openSansSemilBoldTypeFace

            flightInfoText?.setTextColor(ContextCompat.getColor(mContext, colorNeedChange))
            fareRulesText?.setTextColor(ContextCompat.getColor(mContext, colorNotNeedChange))
            flightInfoText?.typeface = needChangeFontStyle
            fareRulesText?.typeface = needChangeBackFontStyle
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scrollToTargetGroup(isNeedCheckFareRules: Boolean) {
        // Jumps the list to flat position 2 for fare rules or 0 for flight information, with no
        // top offset, then moves the indicator to match.
        expandableListView?.setSelectionFromTop(if (isNeedCheckFareRules) 2 else 0, 0)
        startAnimation(isNeedCheckFareRules)
    }

    private fun getFlightDetailsData(tripDetail: TripDetail) {
        // Split refund info is always requested; the two international requests run only when the
        // first trip is international.
        getSplitRefundInfo()

        //******************      international flight(tripDetail.isIntl)       ********************

        if (tripDetail.isIntl) getStopCancelContent()
        if (tripDetail.isIntl) getFeeChargedState()
    }

    private fun getSplitRefundInfo() {
        // Without trip info there is nothing to request, so the loading view is never shown.
        mTripDetailInfo ?: return
        try {
            // The loading view is shown once for all requests, and whichever callback arrives
            // first hides it.
            showLoadingDl()
            val tripDetailList = mTripDetailInfo.triplist
            tripDetailList.forEachIndexed { index, tripDetail ->
                val sbFn = StringBuffer()
                val voyageInfo = tripDetail.voyageinfo
                // Joins each segment's flight number with slashes, e.g. segments AB1 and CD2 give
                // "AB1/CD2"; the first segment's ddts value is sent as a string.
                voyageInfo.forEachIndexed { segmentIndex, infoFn ->
                    sbFn.append(infoFn.fn)
                    if (segmentIndex < voyageInfo.size - 1) {
                        sbFn.append("/")
                    }
                }
                mTripDataSource?.getSpiltRefundInfo(sbFn.toString(), "" + voyageInfo[0].ddts,
                        tripDetail.dist, tripDetail.isRefundable, tripDetail.isIntl, productType,
                        object : TripDataSource.SplitRefundDetailsCallBack {
                            override fun succ(splitRefundInfo: SplitRefundInfo) {
                                dismissLoadingDl()
                                // Writes the product type and refund info into that trip's entry
                                // of the shared trip info, which the adapter later reads when
                                // showDetails passes it the same object.
                                mTripDetailInfo.triplist[index].apply {
                                    this.productType = this@FlightDetailsInfoDialog.productType
                                    this.splitRefundInfo = splitRefundInfo
                                }
                                // The list is shown when the callback for the last trip index
                                // arrives, so results for earlier trips are only seen if they came
                                // back before it.
                                if (index == tripDetailList.size - 1) showDetails(mTripDetailInfo)
                                // Punctuality is fetched after every successful callback, so n
                                // trips can lead to n requests for the whole trip info.
                                getPunctualRateInfo(mTripDetailInfo.toFlightPunctualitys())
                            }

                            override fun fail(msg: String) {
                                dismissLoadingDl()
                                // A failure for the last trip still shows the list, so the dialog
                                // doesn't stay empty.
                                if (index == tripDetailList.size - 1) showDetails(mTripDetailInfo)
                            }
                        })
            }
        } catch (e: Exception) {
            dismissLoadingDl()
            // Debug builds rethrow the error as a RuntimeException to surface it; other builds
            // only print the stack trace.
            if (BuildConfig.DEBUG_MODE) {
                throw RuntimeException(e.message)
            }
            e.printStackTrace()
        }
    }

    private fun showDetails(tripDetailInfo: TripDetailInfo?) {
        detailsExpandListViewAdapter?.notifyData(titleList, tripDetailInfo)
        // Group clicks are consumed by the listener set in setClickListener, so the groups
        // expanded here stay expanded.
        for (index in titleList.indices) {
            expandableListView?.collapseGroup(index)//常用于重置
            expandableListView?.expandGroup(index) // 设置全部展开
        }
    }

    private fun getMealsInfo() {
        mTripDataSource?.getMealsInfo(object : TripDataSource.GetMealsInfoCallBack {
            override fun onSucc(mealsInfo: List<MealsInfo>) {
                showMealsInfo(mealsInfo)
            }

            override fun onFail() {}
        })
    }

    private fun getPunctualRateInfo(flightPunctualityRequestParams: FlightPunctualityRequestParams) {
        mTripDataSource?.getFlightPunctualityRate(flightPunctualityRequestParams, object : TripDataSource.GetFlightPunctualityCallBack {
            override fun succ(data: MutableList<FlightPunctualityInfo>) {
                showPunctualRateInfo(data)
            }

            override fun fail() {}
        })
    }

    private fun getFlightRefundableContent() {
        // The fetched text goes to the adapter; a failure is ignored and that section keeps
        // whatever it already had, as with the fee-charged and stop-cancel requests below.
        mTripDataSource?.getFlightRefundableContent(446, object : TripDataSource.GetFlightRefundableCallBack {
            override fun succ(content: String) {
                showFlightRefundableContent(content)
            }

            override fun fail() {}
        })
    }

    private fun getFeeChargedState() {
        mTripDataSource?.getFeeChargedState(435, object : TripDataSource.GetFeeCharedStateCallBack {
            override fun onSucc(title: String, content: String) {
                showChargedInfo(title, content)
            }

            override fun onFail() {}
        })
    }

    private fun getStopCancelContent() {
        mTripDataSource?.getStopCancelContent(445, object : TripDataSource.GetStopCancelContentCallBack {
            override fun succ(content: String) {
                showStopCancelContent(content)
            }

            override fun fail() {}
        })
    }

    private fun showFlightRefundableContent(content: String) {
        detailsExpandListViewAdapter?.notifyRefundableContent(content)
    }

    private fun showMealsInfo(mealsInfo: List<MealsInfo>) {
        detailsExpandListViewAdapter?.notifyMealsData(mealsInfo)
    }

    private fun showPunctualRateInfo(flightPunctualityInfoList: MutableList<FlightPunctualityInfo>) {
        detailsExpandListViewAdapter?.notifyPunctualData(flightPunctualityInfoList)
    }

    private fun showStopCancelContent(content: String) {
        detailsExpandListViewAdapter?.notifyStopCancelData(content)
    }

    private fun showChargedInfo(title: String, content: String) {
        detailsExpandListViewAdapter?.notifyChargedData(title, content)
    }

    /**
     * Synchronized on the dialog instance; the loading layout and the data group are always set to
     * opposite visibility.
     */
    @Synchronized
    fun showLoadingDl() {
        try {
            loadingLayout?.visibility = View.VISIBLE
            dataGroup?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun dismissLoadingDl() {
        try {
            loadingLayout?.visibility = View.GONE
            dataGroup?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        // super.show() runs first so the window exists before its attributes are changed.
        super.show()
        val d = context.windowManager?.defaultDisplay

        val dialogTopPadding = mContext.resources.getDimensionPixelSize(R.dimen.book_bot_confirm_height)
        // The attributes are edited in place and then assigned back to the window, which applies
        // them: bottom gravity, full display width and a 0.6 dim behind.
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = d!!.width
        lp?.dimAmount = 0.6f

        window?.setWindowAnimations(R.style.PushUpAnimation)
        window?.attributes = lp
    }

    override fun dismiss() {
        // Resets to the data view before closing, so the loading view doesn't linger if a request
        // is still pending.
        dismissLoadingDl()
        super.dismiss()
    }

    /**
     * Receives the taps the adapter reports; the dialog forwards them unchanged, except that the
     * baggage position is dropped.
     */
    interface FlightDetailsItemClick {
        fun onBaggageClick()
        fun onRefundableDoubtImgClick(refundableContent: String)
        fun onPunctualRateClick(flightPunctualityInfo: FlightPunctualityInfo)
    }
}
