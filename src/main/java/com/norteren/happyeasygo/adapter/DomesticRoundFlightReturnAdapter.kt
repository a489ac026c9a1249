/*
 * Shows the return legs of a domestic round-trip search as RecyclerView rows, with per-passenger
 * prices, airline logos, stop and duration labels, and an optional booking-limit notice. Lists are
 * converted by ReturnFlight.toNewFlightList and handed to an AsyncListDiffer, so getItem and
 * getItemCount read the differ's current list rather than the constructor argument. Each full bind
 * runs a fixed sequence in which getAirlineRule fills shared airline flags that
 * showLayoutByAirLine later reads and resets, after setPrice has written the default price texts.
 * Partial binds driven by Bundle payloads only refresh background color and alpha, and a row click
 * is forwarded to the listener unless the flight exceeds an airline ticket limit.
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
import androidx.recyclerview.widget.RecyclerView
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.base.BaseAdapter
import com.norteren.happyeasygo.base.BaseViewHolder
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.data.flight.ReturnFlight
import com.norteren.happyeasygo.data.flight.XBean
import com.norteren.happyeasygo.data.search.SearchParam
import com.norteren.happyeasygo.data.user.User
import com.norteren.happyeasygo.flightlist.round.ReturnFlightListDiffCallback
import com.norteren.happyeasygo.ui.view.RoundedImageView
import com.norteren.happyeasygo.util.Utils
import com.norteren.happyeasygo.util.loadImgByGlide
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.RegularUtil
import com.norteren.heglibrary.ui.UiUtil
import kotlin.math.roundToInt

class DomesticRoundFlightReturnAdapter(
        returnFlightList: List<ReturnFlight>,
        searchParam: SearchParam,
        xBean: XBean?,
        onItemClickListener: OnItemClickListener?
) : BaseAdapter<BaseViewHolder>() {

    var returnFlightList: List<ReturnFlight>
    private var mContext: Context? = null
    var searchParam: SearchParam
    var xBean: XBean?
    var onItemClickListener: OnItemClickListener?
    private var opaList: List<String> = ArrayList<String>()
    /**
     * Airline code lists copied from the last non-null xBean: the first pair is used for
     * signed-out users, the two lg lists for signed-in users.
     */
    private var nopaList: List<String> = ArrayList<String>()
    private var lgOpaList: List<String> = ArrayList<String>()
    private var lgnOpaList: List<String> = ArrayList<String>()
    /**
     * Entries parsed from the xBean flight limiter string, each expected as "airline:count";
     * rebuilt on every full bind that has a limiter.
     */
    private var flightLimitList: Array<String> = arrayOf()
    private var discountTitleStr: String = ""
    /**
     * Scratch flags for the row currently being bound; getAirlineRule sets them and
     * showLayoutByAirLine clears the ones it acts on.
     */
    private var isOpaAirLine = false
    private var isNopaAirLine = false
    private var isLgOpaAirLine = false
    private var isLgnOpaAirLine = false
    /**
     * Adapter-wide alpha values copied into each flight on bind; until setAlpha is called the main
     * row views are fully transparent and the shrink layout is opaque.
     */
    private var updateDefaultAlpha = 0f
    private var updateShrinkAlpha = 1.0f

    /**
     * Diffs submitted lists on a background thread and dispatches the resulting item changes to
     * this adapter.
     */
    private val mDiffer: AsyncListDiffer<ReturnFlight> = AsyncListDiffer(this, ReturnFlightListDiffCallback())

    init {
        this.returnFlightList = returnFlightList
        this.searchParam = searchParam
        this.xBean = xBean
        this.onItemClickListener = onItemClickListener
        // The list is submitted before the xBean data is read; binding happens later, so both are
        // ready by the first bind.
        submitList(returnFlightList)
        initDataByXBean()
    }

    /**
     * Converts the raw list with ReturnFlight.toNewFlightList before diffing, so rows are built
     * from the converted list, not the caller's objects.
     */
    private fun submitList(returnFlightList: List<ReturnFlight>) {
        val newList: MutableList<ReturnFlight> = ReturnFlight.toNewFlightList(returnFlightList)
        mDiffer.submitList(newList)
    }

    fun getItem(position: Int): ReturnFlight {
        return mDiffer.getCurrentList().get(position)
    }

    /**
     * A null list is ignored entirely, leaving the previous xBean in place; otherwise the xBean
     * data is refreshed before the new list is diffed so rebinds see the new rules.
     */
    fun replaceData(returnFlightList: List<ReturnFlight>?, xBean: XBean?) {
        if (returnFlightList == null) {
            return
        }

        this.xBean = xBean
        initDataByXBean()
        submitList(returnFlightList)
    }

    /**
     * Only stores the values; they reach the views when rows are next bound, either fully or
     * through an ALPHA payload.
     */
    fun setAlpha(defaultAlpha: Float, shrinkAlpha: Float) {
        updateDefaultAlpha = defaultAlpha
        updateShrinkAlpha = shrinkAlpha
    }

    /**
     * A null xBean keeps the airline lists and title from the previous non-null xBean. The flight
     * limits are always cleared here and parsed again on bind.
     */
    private fun initDataByXBean() {
        flightLimitList = arrayOf()
        if (this.xBean != null) {
            discountTitleStr = xBean!!.getDiscountTitle()
            opaList = xBean!!.getOpa()
            nopaList = xBean!!.getNopa()
            lgOpaList = xBean!!.getLgopa()
            lgnOpaList = xBean!!.getLgnopa()
        }
    }

    override fun getItemCount(): Int {
        return mDiffer.getCurrentList().size
    }

    /**
     * Captures the parent's context for string lookups, Glide loads and the sign-in check; before
     * the first holder is created mContext is null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        layoutInflater = LayoutInflater.from(mContext)
        val itemView: View = layoutInflater.inflate(R.layout.item_domestic_round_return_flight, parent, false)
        return ViewHolder(itemView)
    }


    /**
     * Only the first payload is examined and it must be a Bundle holding the flight under
     * FLIGHT_DATA; otherwise nothing is updated. The keys BG_COLOR and ALPHA each trigger one
     * partial refresh, and any other key is ignored.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val data: ReturnFlight?
            var bundle: Bundle? = null
            var o: Any? = payloads.get(0)
            bundle = o as? Bundle
            if (bundle == null) {
                return
            }

            val vh = holder as ViewHolder
            o = bundle.getSerializable(Constants.FLIGHT_DATA)
            data = if (o is ReturnFlight) o else null
            if (data == null) {
                return
            }

            for (key in bundle.keySet()) {
                if (key == Constants.BG_COLOR) {
                    setBgColor(data, vh)
                } else if (key == Constants.ALPHA) {
                    setAlpha(data, vh)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val returnFlight = getItem(position)
        if (returnFlight == null) {
            return
        }
        // Order matters: getAirlineRule must run before showLayoutByAirLine, and setPrice must run
        // before it too, since showLayoutByAirLine may overwrite the price texts and the
        // visibilities setPrice leaves.
        setBgColor(returnFlight, vh)
        setAlpha(returnFlight, vh)

        getAirlineRule(returnFlight)
        setTimeAndCity(returnFlight, vh)
        setPrice(returnFlight, vh)
        setAirLineNoAndIcon(returnFlight, vh)
        setDataByXBean(returnFlight, vh)
        showLayoutByAirLine(returnFlight, vh)
    }

    /**
     * Selected flights get one fixed color and all others white, so a recycled holder never keeps
     * the previous row's highlight.
     */
    private fun setBgColor(flight: ReturnFlight, vh: ViewHolder) {
        val bgColor = if (flight.isSelectedItem) "#FFF5E7" else "#FFFFFF"
        val parseColor: Int = Color.parseColor(bgColor)
        vh.flightLayout.setBackgroundColor(parseColor)
    }

    /**
     * Copies the adapter-wide alphas into the flight object, then applies them: the default alpha
     * covers the expanded row's time, city, airline, duration and stop views, while the shrink
     * alpha covers only the compact layout.
     */
    private fun setAlpha(flight: ReturnFlight, vh: ViewHolder) {
        if (updateDefaultAlpha != flight.defaultAlpha) {
            flight.defaultAlpha = updateDefaultAlpha
        }

        if (updateShrinkAlpha != flight.shrinkAlpha) {
            flight.shrinkAlpha = updateShrinkAlpha
        }

        val updateDefaultAlpha: Float = flight.defaultAlpha
        vh.departTimeText.alpha = updateDefaultAlpha
        vh.departCityText.alpha = updateDefaultAlpha
        vh.arriveCityText.alpha = updateDefaultAlpha
        vh.airlineParentLayout.alpha = updateDefaultAlpha
        vh.durationText.alpha = updateDefaultAlpha
        vh.stopTagText.alpha = updateDefaultAlpha
        vh.stopTagImg.alpha = updateDefaultAlpha

        vh.returnShrinkLayout.alpha = flight.shrinkAlpha
    }

    /**
     * The result depends only on the flight's aln and the lists from xBean, and is recomputed for
     * every full bind because the flags are shared across rows.
     */
    private fun getAirlineRule(flight: ReturnFlight) {
        isOpaAirLine = Utils.isOpaAirline(opaList, flight.aln)
        isNopaAirLine = Utils.isNopaAirline(nopaList, flight.aln)
        isLgOpaAirLine = Utils.isNopaAirline(lgOpaList, flight.aln)
        isLgnOpaAirLine = Utils.isNopaAirline(lgnOpaList, flight.aln)
    }

    private fun setTimeAndCity(flight: ReturnFlight, vh: ViewHolder) {
        val departTime: String = DateUtil.getHHMM(flight.dt)
        val arriveTime: String = DateUtil.getHHMM(flight.at)

        vh.departTimeText.setText(departTime)
        vh.arrivalTimeText.setText(arriveTime)
        vh.departCityText.setText(flight.ds)
        vh.arriveCityText.setText(flight.`as`)

        vh.returnShrinkDepartTimeText.setText(departTime)
        vh.returnShrinkReturnTimeText.setText(arriveTime)

        val sb: Int = flight.sb
        vh.stopTagText.setText(flight.showStopNumStr)
        vh.returnShrinkStopText.setText(flight.showStopNumStr)
        // INVISIBLE rather than GONE keeps the compact layout's spacing when there are no stops
        // (sb of 0 or less).
        vh.returnShrinkStopText.setVisibility(if ((sb > 0)) View.VISIBLE else View.INVISIBLE)

        //wdt
        val wdt: String = Utils.getShowWdt(flight.wdt)
        vh.durationText.setText(wdt)
    }

    private fun setPrice(flight: ReturnFlight, vh: ViewHolder) {
        // Falls back to the rupee sign when no context is available yet.
        val moneySymbol: String = mContext?.getString(R.string.monetary_unit) ?: "₹"

        //initPrice
        val roundInitPrice: Int = (flight.initPrice.toFloat() / searchParam.totalNum).roundToInt()
        val initPriceStr: String = moneySymbol + RegularUtil.formatTosepara(roundInitPrice, 0)
        vh.initPriceText.setText(initPriceStr)
        UiUtil.addTextLine(vh.initPriceText)

        //price
        val roundPrice: Int = (flight.lowestPrice.toFloat() / searchParam.totalNum).roundToInt()
        val roundPriceStr: String = moneySymbol + RegularUtil.formatTosepara(roundPrice, 0)
        vh.priceText.setText(roundPriceStr)

        vh.returnShrinkPriceText.setText(roundPriceStr)

        //discount
        val discount: Int = roundInitPrice - roundPrice
        var discountStr: String = ""
        if (discount > 0) {
            discountStr = moneySymbol + RegularUtil.formatTosepara(discount, 0) + " " + discountTitleStr
        }
        vh.discountText.setText(discountStr)
    }

    private fun setAirLineNoAndIcon(flight: ReturnFlight, vh: ViewHolder) {
        // The second icons are hidden first because holders are reused; they reappear only when
        // the flight has at least two distinct airline codes.
        vh.airlineIcon2.visibility = View.GONE
        vh.returnShrinkAirlineIcon2.visibility = View.GONE

        val fn: String = flight.fn
        // Slash-separated flight numbers are shown with bar separators, for example "A1/B2"
        // becomes "A1 | B2", unless the codes span several airlines.
        val flightNo: String = fn.replace("/".toRegex(), " | ")
        val list: Array<String> = flight.airLineCharCodeArray
        val distinctList: List<String> = list.distinct()
        val multiAirLine: Boolean = distinctList.size > 1
        vh.flightNumText.setText(if (multiAirLine) "Multiple Airlines" else flightNo)
        if (distinctList.isNotEmpty()) {
            // Logo paths are built from the airline code, so each distinct code maps to one image;
            // at most the first two distinct codes get a logo.
            val firstIcon: String = "https://img.travelapp.example/w/static/images/air-logo/" + distinctList[0] + ".png"
            loadImgToView(firstIcon, vh.airlineIcon)
            loadImgToView(firstIcon, vh.returnShrinkAirlineIcon)

            if (distinctList.size > 1) {
                val secondIcon: String = "https://img.travelapp.example/w/static/images/air-logo/" + distinctList[1] + ".png"
                loadImgToView(secondIcon, vh.airlineIcon2)
                loadImgToView(secondIcon, vh.returnShrinkAirlineIcon2)
                vh.airlineIcon2.visibility = View.VISIBLE
                vh.returnShrinkAirlineIcon2.visibility = View.VISIBLE
            }
        }
    }

    private fun loadImgToView(imageUrl: String, roundImageView: RoundedImageView) {
        loadImgByGlide(mContext, imageUrl, roundImageView, null)
    }

    private fun setDataByXBean(flight: ReturnFlight, vh: ViewHolder) {
        // Both the shade and the limit banner start hidden, so a recycled row does not keep a
        // notice from another flight.
        vh.shadeView.visibility = View.GONE
        vh.flightLimitLayout.visibility = View.GONE
        if (this.xBean != null) {
            val aln: String = flight.aln
            // A multi-segment flight can list several airlines separated by slashes; any one of
            // them hitting a limit marks the whole row.
            val alnList: Array<String> = aln.split("/".toRegex()).toTypedArray()
            val flightLimitStr: String? = xBean!!.getFlightLimiter()
            if (!TextUtils.isEmpty(flightLimitStr)) {
                flightLimitList = flightLimitStr!!.split(",".toRegex()).toTypedArray()
                // For example, with a limiter of "X:4" and 5 passengers on an X flight, this
                // returns 4 and the banner says up to 4 tickets; with 3 passengers it returns 0
                // and nothing is shown.
                val maxFlightNum: Int = isMaxFlightLimit(alnList)
                val hasLimit: Boolean = maxFlightNum != 0
                vh.shadeView.visibility = if (hasLimit) View.VISIBLE else View.GONE
                vh.flightLimitLayout.visibility = if (hasLimit) View.VISIBLE else View.GONE
                if (hasLimit) {
                    vh.flightLimitText.setText("The airline supports booking of up to " + maxFlightNum + " flight tickets in one order.")
                }
            }
        }
    }

    /**
     * Starts with the three price labels hidden and re-shows them by rule, because setPrice always
     * writes their text but never sets their visibility.
     */
    private fun showLayoutByAirLine(flight: ReturnFlight, vh: ViewHolder) {
        vh.originalText.visibility = View.GONE
        vh.discountText.visibility = View.GONE
        vh.initPriceText.visibility = View.GONE

        val moneySymbol: String = mContext?.getString(R.string.monetary_unit) ?: "₹"
        val roundPainPrice: Int = (flight.initPrice.toFloat() / searchParam.totalNum).roundToInt()
        // The undiscounted per-person price, computed the same way as in setPrice, shown as the
        // main price for airlines in the opa lists.
        val roundPainPriceStr: String = moneySymbol + RegularUtil.formatTosepara(roundPainPrice, 0)

        // Signed-out users are checked against opa and nopa, signed-in users against lgOpa and
        // lgnOpa; in both branches a match replaces the main and compact prices with the
        // undiscounted one.
        if (!User.isSignedIn(mContext)) {
            if (isOpaAirLine) {
                isOpaAirLine = false
                vh.priceText.setText(roundPainPriceStr)

                vh.returnShrinkPriceText.setText(roundPainPriceStr)

                // When the airline is in both lists the original label is shown instead of the
                // discount; when only in the first list the discount text from setPrice is shown.
                if (isNopaAirLine) {
                    isNopaAirLine = false
                    vh.discountText.visibility = View.GONE
                    vh.originalText.visibility = View.VISIBLE
                } else {
                    vh.discountText.visibility = View.VISIBLE
                    vh.initPriceText.visibility = View.GONE
                }
            } else {
                // Flights not in the list keep the discounted price and show the initial price
                // label beside it.
                vh.initPriceText.visibility = View.VISIBLE
            }
        } else {
            if (isLgOpaAirLine) {
                isLgOpaAirLine = false
                vh.priceText.setText(roundPainPriceStr)

                vh.returnShrinkPriceText.setText(roundPainPriceStr)

                if (isLgnOpaAirLine) {
                    isLgnOpaAirLine = false
                    vh.originalText.visibility = View.VISIBLE
                } else {
                    vh.discountText.visibility = View.VISIBLE
                }
            } else {
                vh.initPriceText.visibility = View.VISIBLE
            }
        }
    }

    // Returns the ticket limit of the first matching airline whose limit is below the passenger count, otherwise 0.
    private fun isMaxFlightLimit(alnList: Array<String>): Int {
        // Returns as soon as one airline in alnList matches a limiter entry whose count is below
        // totalNum; equal counts do not count as exceeding the limit.
        for (flightLimit in flightLimitList) {
            for (airline in alnList) {
                val airlineAndLimit: Array<String> = flightLimit.split(":".toRegex()).toTypedArray()
                val limitAirline: String = airlineAndLimit[0] ?: ""
                val limitTicketNumber: Int = airlineAndLimit[1]?.toInt() ?: Int.MAX_VALUE
                if (limitAirline == airline && searchParam.totalNum > limitTicketNumber) {
                    return limitTicketNumber
                }
            }
        }
        return 0
    }

    /**
     * Guards against taps during layout changes: NO_POSITION and positions past the differ's
     * current list are ignored.
     */
    private fun dealViewClickListener(position: Int) {
        when (position) {
            RecyclerView.NO_POSITION -> {
                return
            }
            else -> {
            }
        }
        if (position >= mDiffer.currentList.size) {
            return
        }

        val returnFlight: ReturnFlight? = getItem(position)
        if (returnFlight == null) {
            return
        }
        // Flights over an airline's ticket limit are not clickable; the same check drives the
        // shade and banner in setDataByXBean.
        val alnList: Array<String> = returnFlight.aln.split("/".toRegex()).toTypedArray()
        val maxFlightNum: Int = isMaxFlightLimit(alnList)
        if (maxFlightNum != 0) {
            return
        }

        if (onItemClickListener != null) {
            onItemClickListener!!.onItemClick(returnFlight)
        }
    }

    /**
     * The callback has an empty default body, so implementers may leave it out.
     */
    interface OnItemClickListener {
        fun onItemClick(clickReturnFlight: ReturnFlight) {}
    }

    /**
     * Inner class so the click listener can reach the adapter's dealViewClickListener and current
     * list.
     */
    inner class ViewHolder(
            itemView: View
    ) : BaseViewHolder(itemView) {

        var departTimeText: TextView = itemView.findViewById(R.id.departTimeText)
        var durationText: TextView = itemView.findViewById(R.id.durationText)
        var arrivalTimeText: TextView = itemView.findViewById(R.id.arrivalTimeText)
        var stopTagText: TextView = itemView.findViewById(R.id.stopTagText)
        var departCityText: TextView = itemView.findViewById(R.id.departCityText)
        var arriveCityText: TextView = itemView.findViewById(R.id.arriveCityText)
        var flightNumText: TextView = itemView.findViewById(R.id.flightNumText)
        var priceText: TextView = itemView.findViewById(R.id.priceText)
        var initPriceText: TextView = itemView.findViewById(R.id.initPriceText)
        var originalText: TextView = itemView.findViewById(R.id.originalText)
        var discountText: TextView = itemView.findViewById(R.id.discountText)
        var flightLimitText: TextView = itemView.findViewById(R.id.flightLimitText)

        var returnShrinkDepartTimeText: TextView = itemView.findViewById(R.id.returnShrinkDepartTimeText)
        var returnShrinkReturnTimeText: TextView = itemView.findViewById(R.id.returnShrinkReturnTimeText)
        var returnShrinkStopText: TextView = itemView.findViewById(R.id.returnShrinkStopText)
        var returnShrinkPriceText: TextView = itemView.findViewById(R.id.returnShrinkPriceText)
        var returnShrinkAirlineIconLayout: RelativeLayout = itemView.findViewById(R.id.returnShrinkAirlineIconLayout)
        var returnShrinkAirlineIcon: RoundedImageView = itemView.findViewById(R.id.returnShrinkAirlineIcon)
        var returnShrinkAirlineIcon2: RoundedImageView = itemView.findViewById(R.id.returnShrinkAirlineIcon2)
        var returnShrinkLayout: LinearLayout = itemView.findViewById(R.id.returnShrinkLayout)

        var stopTagImg: ImageView = itemView.findViewById(R.id.stopTagImg)
        var airlineIcon: RoundedImageView = itemView.findViewById(R.id.airlineIcon)
        var airlineIcon2: RoundedImageView = itemView.findViewById(R.id.airlineIcon2)
        var shadeView: View = itemView.findViewById(R.id.shadeView)
        var dividerView: View = itemView.findViewById(R.id.dividerView)
        var flightLayout: LinearLayout = itemView.findViewById(R.id.flightLayout)
        var contentLayout: LinearLayout = itemView.findViewById(R.id.contentLayout)
        var priceLayout: LinearLayout = itemView.findViewById(R.id.priceLayout)
        var airlineParentLayout: RelativeLayout = itemView.findViewById(R.id.airlineParentLayout)
        var airlineIconLayout: RelativeLayout = itemView.findViewById(R.id.airlineIconLayout)
        var flightLimitLayout: LinearLayout = itemView.findViewById(R.id.flightLimitLayout)

        init {
            // The position is read when the tap happens, not when the holder is created, so it
            // follows the item after moves and rebinds.
            flightLayout.setOnClickListener { v -> dealViewClickListener(adapterPosition) }
        }
    }
}
