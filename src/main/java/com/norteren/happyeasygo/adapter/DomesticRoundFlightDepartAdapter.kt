/*
 * Binds depart-flight rows for a round-trip search into RecyclerView items showing times, cities,
 * stops, duration, airline logos, per-passenger prices and an optional booking-limit notice. Lists
 * pass through DepartFlight.toNewFlightList into an AsyncListDiffer, whose currentList drives item
 * count and lookup, while Bundle payloads redo only the background and alpha. Price and layout
 * choices depend on XBean rule lists copied into fields by initDataByXBean, and on airline flags
 * that getAirlineRule writes into shared adapter fields just before showLayoutByAirLine reads them
 * in each full bind. Row clicks reach onItemClickListener unless the row's airline is over its
 * booking limit.
 */
package com.norteren.happyeasygo.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.base.BaseAdapter
import com.norteren.happyeasygo.base.BaseViewHolder
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.data.flight.DepartFlight
import com.norteren.happyeasygo.data.flight.XBean
import com.norteren.happyeasygo.data.search.SearchParam
import com.norteren.happyeasygo.data.user.User
import com.norteren.happyeasygo.flightlist.round.DepartFlightListDiffCallback
import com.norteren.happyeasygo.ui.view.RoundedImageView
import com.norteren.happyeasygo.util.Utils
import com.norteren.happyeasygo.util.loadImgByGlide
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.RegularUtil
import com.norteren.heglibrary.ui.UiUtil
import kotlin.math.roundToInt

/**
 * departFlightList and xBean are consumed in init; later data must come through replaceData.
 * searchParam.totalNum divides every shown price and is compared against airline booking limits.
 */
class DomesticRoundFlightDepartAdapter(
    var departFlightList: List<DepartFlight>,
    var searchParam: SearchParam,
    var xBean: XBean?,
    var onItemClickListener: OnItemClickListener?
) :
    BaseAdapter<BaseViewHolder>() {

    private var mContext: Context? = null

    /**
     * Shrink alpha starts at 0 and default alpha at 1, and both are pushed onto each flight at
     * bind time, so rows bound before any setAlpha call show the shrink layout at alpha 0.
     */
    private var updateShrinkAlpha: Float = 0f

    private var discountTitleStr: String = ""
    private var updateDefaultAlpha = 1f

    /**
     * These four lists stay empty until an XBean arrives, and keep their last contents if a later
     * XBean is null.
     */
    private var opaList: List<String> = arrayListOf() //可享有低价OPA列表
    private var nopaList: List<String> = arrayListOf() //实际价格NOPA列表
    private var lgOpaList: List<String> = arrayListOf() //已登录且可享有低价OPA列表
    private var lgnOpaList: List<String> = arrayListOf() //已登录且实际价格NOPA列表

    /**
     * Shared by all rows: they are only meaningful between getAirlineRule and showLayoutByAirLine
     * within one full bind.
     */
    private var isOpaAirLine: Boolean = false//可享有低价OPA列表
    private var isNopaAirLine: Boolean = false //实际价格NOPA列表
    private var isLgOpaAirLine: Boolean = false //已登录且可享有低价OPA列表
    private var isLgnOpaAirLine: Boolean = false //已登录且实际价格NOPA列表

    /**
     * Rebuilt by every setDataByXBean call, so it holds entries from whichever row was bound last;
     * isMaxFlightLimit and click handling read it.
     */
    private var flightLimitList: Array<String> = arrayOf() //单笔预定客票上限 航司:数量

    /**
     * Declared before the init block so the differ exists when init submits the first list, since
     * Kotlin runs property initializers and init blocks in source order.
     */
    private val mDiffer: AsyncListDiffer<DepartFlight> =
        AsyncListDiffer(this, DepartFlightListDiffCallback())

    init {
        submitList(departFlightList)
        initDataByXBean()
    }

    /**
     * The differ diffs in the background and swaps currentList later, so getItemCount and getItem
     * can still reflect the old list right after this call.
     */
    private fun submitList(departFlightList: List<DepartFlight>) {
        val newDepartFlightList = DepartFlight.toNewFlightList(departFlightList)
        mDiffer.submitList(newDepartFlightList)
    }

    /**
     * Position must lie inside currentList; dealViewClickListener checks bounds before calling,
     * and bind calls use RecyclerView positions.
     */
    fun getItem(position: Int) = mDiffer.currentList[position]

    /**
     * A null list returns before xBean is touched, so the whole call is ignored. Rules are
     * refreshed before submitting, so rows rebound from the new diff see the new lists.
     */
    fun replaceData(departFlightList: List<DepartFlight>?, xBean: XBean?) {
        if (departFlightList == null)
            return
        this.xBean = xBean
        initDataByXBean()
        submitList(departFlightList)
    }

    /**
     * Only stores the values; nothing redraws until a row is rebound fully or with an ALPHA
     * payload, where they are copied onto the flight.
     */
    fun setAlpha(defaultAlpha: Float, shrinkAlpha: Float) {
        this.updateDefaultAlpha = defaultAlpha
        this.updateShrinkAlpha = shrinkAlpha
    }

    /**
     * A null xBean leaves the previous lists and discount title in place; flightLimiter is not
     * copied here but read directly in setDataByXBean.
     */
    private fun initDataByXBean() {
        this.xBean?.let {
            this.discountTitleStr = it.discountTitle
            this.opaList = it.opa
            this.nopaList = it.nopa
            this.lgOpaList = it.lgopa
            this.lgnOpaList = it.lgnopa
        }
    }

    override fun getItemCount(): Int = mDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The context saved here feeds string lookup, the sign-in check and Glide; it stays null
        // until the first holder is created.
        layoutInflater = LayoutInflater.from(parent.context.also { mContext = it })
        val itemView =
            layoutInflater.inflate(R.layout.item_domestic_round_deart_flight, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Only the first payload is used, and only if it is a Bundle carrying a DepartFlight under
     * FLIGHT_DATA; that bundled flight, not currentList, drives the update. BG_COLOR and ALPHA
     * keys each redo one step and other keys are ignored.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payBundle = payloads[0] as? Bundle
            payBundle?.let { bundle ->
                val vh = holder as ViewHolder
                val departFlight =
                    bundle.getSerializable(Constants.FLIGHT_DATA) as? DepartFlight ?: return
                for (key: String in bundle.keySet()) {
                    when (key) {
                        Constants.BG_COLOR -> setBgColor(departFlight, vh)

                        Constants.ALPHA -> setAlpha(departFlight, vh)
                    }
                }
            }
        }

    }

    /**
     * Order matters: getAirlineRule sets the flags showLayoutByAirLine reads and clears, setPrice
     * writes priceText that showLayoutByAirLine may overwrite, and setDataByXBean rebuilds
     * flightLimitList.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val departFlight = getItem(position) ?: return
        setBgColor(departFlight, vh)
        setAlpha(departFlight, vh)
        getAirlineRule(departFlight)
        setTimeAndCity(departFlight, vh)
        setPrice(departFlight, vh)
        setAirLineNoAndIcon(departFlight, vh)
        setDataByXBean(departFlight, vh)
        showLayoutByAirLine(departFlight, vh)

    }

    private fun setBgColor(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // Only isSelectedItem picks the background, which lets the BG_COLOR payload restyle a row
        // without a full bind.
        val color =
            if (departFlight.isSelectedItem) "#FFF5E7" else "#FFFFFF"
        val colorPare = Color.parseColor(color)
        vh.flightLayout.setBackgroundColor(colorPare)
    }

    private fun setAlpha(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // Mutates the item so its stored alphas follow the adapter's current values, even when the
        // flight came from a payload bundle.
        if (updateDefaultAlpha != departFlight.defaultAlpha) {
            departFlight.defaultAlpha = updateDefaultAlpha
        }

        if (updateShrinkAlpha != departFlight.shrinkAlpha) {
            departFlight.shrinkAlpha = updateShrinkAlpha
        }

        // The shrink layout uses shrinkAlpha while the four price texts use defaultAlpha; with the
        // initial values the shrink layout is transparent and prices are opaque.
        vh.departShrinkLayout.alpha = departFlight.shrinkAlpha
        val defaultAlpha = departFlight.defaultAlpha
        vh.priceText.alpha = defaultAlpha
        vh.initPriceText.alpha = defaultAlpha
        vh.originalText.alpha = defaultAlpha
        vh.discountText.alpha = defaultAlpha
    }

    /**
     *  isOpaAirLine //可享有低价OPA列表
     *  isNopaAirLine //实际价格NOPA列表
     *  isLgOpaAirLine //已登录且可享有低价OPA列表
     *  isLgnOpaAirLine //已登录且实际价格NOPA列表
     */
    private fun getAirlineRule(departFlight: DepartFlight) {
        // opaList is checked with Utils.isOpaAirline and the other three with Utils.isNopaAirline,
        // all against the raw aln string. Recomputing on every full bind keeps one row's flags
        // from carrying into the next.
        this.isOpaAirLine = Utils.isOpaAirline(opaList, departFlight.aln)
        this.isNopaAirLine = Utils.isNopaAirline(nopaList, departFlight.aln)
        this.isLgOpaAirLine = Utils.isNopaAirline(lgOpaList, departFlight.aln)
        this.isLgnOpaAirLine = Utils.isNopaAirline(lgnOpaList, departFlight.aln)
    }

    private fun setTimeAndCity(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        val depTime = DateUtil.getHHMM(departFlight.dt)
        val rtnTime = DateUtil.getHHMM(departFlight.at)
        vh.departTimeText.text = depTime
        vh.arrivalTimeText.text = rtnTime
        vh.departCityText.text = departFlight.ds
        vh.arriveCityText.text = departFlight.`as`

        vh.departShrinkDepartTimeText.text = depTime
        vh.departShrinkReturnTimeText.text = rtnTime

        val stopNum = departFlight.sb
        vh.stopTagText.text = departFlight.showStopNumStr
        vh.departShrinkStopText.text = departFlight.showStopNumStr
        // INVISIBLE keeps the space in the shrink layout; with sb 0 only the shrink stop text
        // hides, while stopTagText always shows showStopNumStr.
        vh.departShrinkStopText.visibility =
            if (stopNum > 0) View.VISIBLE else View.INVISIBLE

        val showWdt = Utils.getShowWdt(departFlight.wdt)
        vh.durationText.text = showWdt
    }

    private fun setPrice(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // Falls back to the rupee sign while mContext is still null.
        val monetaryUnit = mContext?.getString(R.string.monetary_unit) ?: "₹"
        //原x数据
        val xInitPrice = (departFlight.initPrice.toFloat() / searchParam.totalNum).roundToInt()
        val initPriceStr = xInitPrice.run {
            val separa = RegularUtil.formatTosepara(this, digit = 0)
            "${monetaryUnit}${separa}"
        }
        vh.initPriceText.text = initPriceStr
        UiUtil.addTextLine(vh.initPriceText)//原价加划线
        //可预定的最低机票价格
        val xLowestPrice = (departFlight.lowestPrice.toFloat() / searchParam.totalNum).roundToInt()
        val priceStr = xLowestPrice.run {
            val separa = RegularUtil.formatTosepara(this, digit = 0)
            "${monetaryUnit}${separa}"
        }
        vh.priceText.text = priceStr
        vh.departShrinkPriceText.text = priceStr

        //优惠金额
        val discoVal = xInitPrice - xLowestPrice
        val discountValStr =
            if (discoVal > 0) {
                val price =
                    RegularUtil.formatTosepara(discoVal, digit = 0)
                "${monetaryUnit}${price} ${discountTitleStr}"
            } else ""
        vh.discountText.text = discountValStr
    }

    private fun setAirLineNoAndIcon(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // Reset first because holders are recycled; a single-airline row would otherwise keep the
        // previous row's second logo.
        vh.airlineIcon2.visibility = View.GONE
        vh.departShrinkAirlineIcon2.visibility = View.GONE
        val flightNum = departFlight.fn
        // Multi-leg numbers are joined by "/", so "AI101/AI202" is shown as "AI101 | AI202".
        val showFlightNum = flightNum.replace("/", " | ")
        // distinct collapses repeated codes, so two legs on one airline count as a single airline
        // and keep the flight-number text.
        val airLineCodes = departFlight.airLineCharCodeArray.distinct()
        val isMultipleAir = airLineCodes.size > 1
        vh.flightNumText.text = if (isMultipleAir) "Multiple Airlines" else showFlightNum
        if (airLineCodes.isNotEmpty()) {
            // Logo URLs are built from the airline code; only the first two distinct codes get
            // logos and any further codes are not shown.
            val url1 = "https://img.travel-site.example/w/static/images/air-logo/${airLineCodes[0]}.png"
            loadImgToView(url1, vh.airlineIcon)
            loadImgToView(url1, vh.departShrinkAirlineIcon)
            if (airLineCodes.size > 1) {
                val url2 = "https://img.travel-site.example/w/static/images/air-logo/${airLineCodes[1]}.png"
                loadImgToView(url2, vh.airlineIcon2)
                loadImgToView(url2, vh.departShrinkAirlineIcon2)
                vh.airlineIcon2.visibility = View.VISIBLE
                vh.departShrinkAirlineIcon2.visibility = View.VISIBLE
            }
        }

    }

    private fun loadImgToView(imageUrl: String, roundImageView: RoundedImageView) {
        loadImgByGlide(mContext, imageUrl, roundImageView, null)
    }


    private fun setDataByXBean(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // Each bind resets both views and the limit list; with a null xBean or empty flightLimiter
        // the notice stays hidden.
        vh.shadeView.visibility = View.GONE
        vh.flightLimitLayout.visibility = View.GONE
        this.flightLimitList = arrayOf()
        if(xBean != null) {
            // aln may join several airline codes with "/", and each is checked against the limits.
            val alnList = departFlight.aln.split("/").toTypedArray()
            val flightLimitStr = this.xBean!!.flightLimiter
            // With an empty flightLimiter, flightLimitList stays empty.
            if (!TextUtils.isEmpty(flightLimitStr)) {
                this.flightLimitList = flightLimitStr!!.split(",").toTypedArray()

                // With entry "AI:4" and five passengers this returns 4, so the shade and notice
                // show with that number.
                val maxFlightLimit = isMaxFlightLimit(alnList)//是否超过最大购买航班数限制
                val showFlightLimit = maxFlightLimit != 0//显示限制值
                vh.shadeView.visibility = if (showFlightLimit) View.VISIBLE else View.GONE
                vh.flightLimitLayout.visibility = if (showFlightLimit) View.VISIBLE else View.GONE
                if (showFlightLimit) {
                    vh.flightLimitText.text =
                        "The airline supports booking of up to $maxFlightLimit flight tickets in one order."

                }
            }
        }
    }

    /**
     * Runs last: it chooses which price views appear and may replace the lowest price with the
     * per-passenger initial price.
     */
    private fun showLayoutByAirLine(
        departFlight: DepartFlight,
        vh: ViewHolder
    ) {
        // All three start hidden so each branch below only switches on what it needs.
        vh.originalText.visibility = View.GONE
        vh.discountText.visibility = View.GONE
        vh.initPriceText.visibility = View.GONE
        val monetaryUnit = mContext?.getString(R.string.monetary_unit) ?: "₹"
        //原x数据
        val xInitPrice = (departFlight.initPrice.toFloat() / searchParam.totalNum).roundToInt()
        val initPriceStr = xInitPrice.run {
            val separa = RegularUtil.formatTosepara(this, digit = 0)
            "${monetaryUnit}${separa}"
        }
        if (User.isSignedIn(mContext)) {
            when {
                // Signed-in lgopa airline: the main price shows the initial price, with
                // originalText if it is also lgnopa, otherwise discountText. The flag is cleared
                // once used.
                isLgOpaAirLine -> {
                    this.isLgOpaAirLine = false
                    vh.priceText.text = initPriceStr
                    vh.departShrinkPriceText.text = initPriceStr
                    if (isLgnOpaAirLine) {
                        this.isLgnOpaAirLine = false
                        vh.originalText.visibility = View.VISIBLE
                    } else {
                        vh.discountText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    vh.initPriceText.visibility = View.VISIBLE
                }
            }
        } else {
            // Signed-out counterpart of the branch above, driven by the opa and nopa flags.
            if (this.isOpaAirLine) {
                this.isOpaAirLine = false
                vh.priceText.text = initPriceStr
                vh.departShrinkPriceText.text = initPriceStr
                if (isNopaAirLine) {
                    this.isNopaAirLine = false
                    vh.discountText.visibility = View.GONE
                    vh.originalText.visibility = View.VISIBLE
                } else {
                    vh.discountText.visibility = View.VISIBLE
                    vh.initPriceText.visibility = View.GONE
                }
            } else {
                vh.initPriceText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 是否超过最大购买航班数限制
     */
    private fun isMaxFlightLimit(alnList: Array<String>): Int {
        // Entries are "airline:count" pairs scanned in list order, and the first exceeded limit is
        // returned. With "AI:4" and totalNum 4 nothing is exceeded and the result is 0.
        for (item: String in this@DomesticRoundFlightDepartAdapter.flightLimitList) {
            for (flightLimit: String in alnList) {
                val flightLimitMax = item.split(":").toTypedArray()
                val aln = flightLimitMax[0]
                val flightMax = flightLimitMax[1]
                if (aln == flightLimit && searchParam.totalNum > flightMax.toInt()) {
                    return flightMax.toInt()
                }
            }
        }
        return 0
    }

    private fun dealViewClickListener(position: Int) {
        // -1 is RecyclerView.NO_POSITION, seen while a layout change is pending; the size check
        // covers lists the differ has just shortened.
        if(position == -1 || position >= mDiffer.currentList.size)
            return
        val departFlight = getItem(position) ?: return
        // Reads flightLimitList as left by the latest setDataByXBean call; a click on an
        // over-limit row is swallowed.
        val isShowPop = isMaxFlightLimit(departFlight.aln.split("/").toTypedArray()) != 0
        if (isShowPop) {
            return
        }
        onItemClickListener?.onItemClick(clickDepartFlight = departFlight)
    }

    /**
     * Views are looked up once per holder and reused on every rebind.
     */
    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView = itemView) {
        var departTimeText: TextView = itemView.findViewById(R.id.departTimeText)
        var durationText: TextView = itemView.findViewById(R.id.durationText)
        var arrivalTimeText: TextView = itemView.findViewById(R.id.arrivalTimeText) //到达时间
        var stopTagText: TextView = itemView.findViewById(R.id.stopTagText)
        var departCityText: TextView = itemView.findViewById(R.id.departCityText) //离开地
        var arriveCityText: TextView = itemView.findViewById(R.id.arriveCityText) //到达地
        var flightNumText: TextView = itemView.findViewById(R.id.flightNumText)

        var priceText: TextView = itemView.findViewById(R.id.priceText) //最低价格
        var initPriceText: TextView = itemView.findViewById(R.id.initPriceText) //原飞机票价格
        var originalText: TextView = itemView.findViewById(R.id.originalText)
        var discountText: TextView = itemView.findViewById(R.id.discountText) //优惠详情
        var flightLimitText: TextView = itemView.findViewById(R.id.flightLimitText) //单笔预定限制数

        var departShrinkDepartTimeText: TextView = // Depart Shrink
            itemView.findViewById(R.id.departShrinkDepartTimeText)
        var departShrinkReturnTimeText: TextView =
            itemView.findViewById(R.id.departShrinkReturnTimeText)
        var departShrinkStopText: TextView = itemView.findViewById(R.id.departShrinkStopText)
        var departShrinkPriceText: TextView = itemView.findViewById(R.id.departShrinkPriceText)

        var departShrinkAirlineIcon: RoundedImageView =
            itemView.findViewById(R.id.departShrinkAirlineIcon)
        var departShrinkAirlineIcon2: RoundedImageView =
            itemView.findViewById(R.id.departShrinkAirlineIcon2)
        var departShrinkAirlineIconLayout: RelativeLayout =
            itemView.findViewById(R.id.departShrinkAirlineIconLayout)

        var departShrinkLayout: LinearLayout = itemView.findViewById(R.id.departShrinkLayout)


        var stopTagImg: ImageView = itemView.findViewById(R.id.stopTagImg)
        var airlineIcon: RoundedImageView = itemView.findViewById(R.id.airlineIcon)
        var airlineIcon2: RoundedImageView = itemView.findViewById(R.id.airlineIcon2)

        var shadeView: View = itemView.findViewById(R.id.shadeView)
        var dividerView: View = itemView.findViewById(R.id.dividerView)

        var flightLayout: LinearLayout = itemView.findViewById(R.id.flightLayout)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)
        var priceLayout: LinearLayout = itemView.findViewById(R.id.priceLayout)
        var airlineIconLayout: RelativeLayout = itemView.findViewById(R.id.airlineIconLayout)
        var flightLimitLayout: LinearLayout = itemView.findViewById(R.id.flightLimitLayout)

        init {
            flightLayout.setOnClickListener {
                // adapterPosition is read at click time, so it follows rows moved by the differ
                // since binding.
                dealViewClickListener(position = adapterPosition)
            }
        }
    }

    interface OnItemClickListener {
        /**
         * The empty default body lets implementers compile without overriding it.
         */
        fun onItemClick(clickDepartFlight: DepartFlight) {}
    }
}
