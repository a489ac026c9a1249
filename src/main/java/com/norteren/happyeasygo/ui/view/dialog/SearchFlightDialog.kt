/*
 * Shows a dialog recalling the last flight search, with cancel and search buttons. It displays the
 * cities, dates and traveller count from a SearchParam, which may be null. initData fills the
 * views once in onCreate. Both buttons share one listener that calls the matching ItemClick method
 * and then dismisses the dialog. show sets the window width to the display width minus 80dp after
 * the window is shown.
 */
package com.norteren.happyeasygo.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.data.search.SearchParam

class SearchFlightDialog(
        var lastSearchParam: SearchParam?,
        var mContext:Context,
        var itemClick: ItemClick?
) : Dialog(mContext, R.style.DefaultDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_search_flight)
        initData()
        findViewById<TextView>(R.id.cancelText).setOnClickListener(MyOnClickListener())
        findViewById<TextView>(R.id.searchText).setOnClickListener(MyOnClickListener())
    }

    private fun initData() {
        // A null param or a null city shows "--".
        findViewById<TextView>(R.id.searchDepartCityText).text = lastSearchParam?.from?:"--"
        findViewById<TextView>(R.id.searchArriveCityText).text = lastSearchParam?.to?:"--"
        // With no param the count defaults to 1 traveller.
        val travelNum = lastSearchParam?.totalNum?:1
        val departDate = DateUtil.getDMNumber(lastSearchParam?.departCalendar)
        val retuenCalendar = lastSearchParam?.returnCalendar;
        val infoText = StringBuilder(departDate)
        // Only a trip with a return date adds " - " and that date, so a two-person round trip
        // reads "<depart> - <return>,2 persons" and a one-way trip for one reads "<depart>,1
        // person".
        if(retuenCalendar != null) {
            infoText.append(" - "+DateUtil.getDMNumber(lastSearchParam?.returnCalendar))
        }
        infoText.append(",")
        infoText.append("${travelNum} ${if(travelNum > 1) "persons" else "person"}")
        findViewById<TextView>(R.id.travelInfoText).text = infoText
        // With no param the info line is hidden, so its fallback text is never seen.
        findViewById<TextView>(R.id.travelInfoText).visibility = if(lastSearchParam == null) View.GONE else View.VISIBLE
    }

    override fun show() {
        super.show()
        // The cast requires an Activity context, or show throws ClassCastException.
        val display = (mContext as Activity).windowManager?.defaultDisplay
        if (window != null && display != null) {
            val lp = window!!.attributes
            lp.width = display.width - UiUtil.dp2px(context, 80.0F)
            window!!.attributes = lp
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface ItemClick {
        fun cancelSearchFlightDialog()
        fun searchLastFlight(lastSearchParam: SearchParam)
    }


    /**
     * The listener is declared inner so it can reach itemClick and lastSearchParam.
     */
    private inner class MyOnClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            when (v.id) {
                com.india.happyeasygo.R.id.cancelText -> {
                    itemClick?.cancelSearchFlightDialog()
                }
                com.india.happyeasygo.R.id.searchText -> {
                    // Without a previous param, search only dismisses the dialog.
                    if(lastSearchParam != null) {
                        itemClick?.searchLastFlight(lastSearchParam!!)
                    }
                }
            }
            // The dialog is dismissed after every click on either button, after the callback has
            // run.
            dismiss()
        }

    }
}
