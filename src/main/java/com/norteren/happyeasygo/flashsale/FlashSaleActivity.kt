/*
 * Builds a flash sale screen where each sale time slot becomes a tab in flashTabLayout paired with
 * a coupon fragment page in flashViewPager. init creates and starts the presenter and gives the
 * pager an empty adapter. showData later rebuilds the tabs, replaces the adapter's fragments in
 * the same order and selects the ongoing slot. Two listeners, added through addTabSelectedListener
 * and addOnPageChangeListener, keep tab and page in step. Remind changes from the fragments and
 * refresh requests are forwarded to the same presenter.
 */
package com.norteren.happyeasygo.flashsale

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.norteren.heglibrary.common.DateUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.FlashSalePagerAdapter
import com.norteren.happyeasygo.base.BaseContentActivity
import com.norteren.happyeasygo.base.BaseFragment
import com.norteren.happyeasygo.data.flashsale.RemindInfo
import com.norteren.happyeasygo.data.flashsale.Time
import com.norteren.happyeasygo.data.user.User
import com.norteren.happyeasygo.data.user.UserRepository
import com.norteren.happyeasygo.signin.SignInActivity

import kotlinx.android.synthetic.main.activity_flash_sale.*

class FlashSaleActivity : BaseContentActivity(), FlashSaleContract.View, FlashCouponFragment.ChangeRemindInfoData {

    // Only assigned in init, because setPresenter ignores its argument; calls made before init do
    // nothing.
    private var presenter: FlashSaleContract.Presenter? = null
    private var flashSalePagerAdapter:FlashSalePagerAdapter? = null
    private var fragmentList:MutableList<BaseFragment>? = null

    // ARGB strings are parsed on each color change, so the default is white at 0x66 alpha, about
    // 40% opacity.
    private val defaultColor = "#66FFFFFF"
    private val selectedColor = "#FFFFFF"

    override fun setLoadingIndicator(active: Boolean) {
        if (active) showLoadingDl() else dismissLoadingDl()
    }

    override fun init() {
        setTitle("FLASH SALE")
        presenter = FlashSalePresenter(applicationContext, UserRepository(applicationContext),this)
        presenter?.start()

        // Starts empty and is filled only by replaceData in showData.
        flashSalePagerAdapter = FlashSalePagerAdapter(supportFragmentManager,mutableListOf())
        flashViewPager.adapter = flashSalePagerAdapter

        unSignImg.setOnClickListener {
            startActivity(Intent(this,SignInActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the sign-in image hides after returning from SignInActivity
        // signed in.
        showUnSignView(!User.isSignedIn(applicationContext))
    }

    override fun showData(timeList: List<Time>, statusList: List<String>, remindInfoList: List<RemindInfo>) {
        rootLayout.background = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.flash_sale_gradient_bg_color
        )
        // Clears tabs left by an earlier showData, so a refresh does not append duplicates.
        if (flashTabLayout?.tabCount ?: 0 > 0) {
            flashTabLayout?.removeAllTabs()
        }

        var i = 0
        // Stays 0 when no slot has istrue == 1; if several do, the last one wins.
        var onGoingIndex = 0
        for (time: Time in timeList) {
            val newTab = flashTabLayout.newTab()
            newTab.customView = View.inflate(applicationContext,R.layout.custom_tab_item,null)
            val timeText = newTab.customView!!.findViewById<TextView>(com.india.happyeasygo.R.id.timeText)
            val status = newTab.customView!!.findViewById<TextView>(R.id.statusText)
            // targettime is in seconds: 3600 becomes 3,600,000 ms before formatting as HH:mm.
            timeText.text = DateUtil.stamp2Str(time.targettime * 1000,"HH:mm")
            if (1 == time.istrue) onGoingIndex = i

            // Picks statusList[i]; if the list is shorter, for example i = 2 with two statuses,
            // the inflated layout's text is kept.
            var j = 0
            for (statusStr in statusList) {
                if (i == j)  {
                    status.text = statusStr
                    break
                }
                j++
            }
            flashTabLayout.addTab(newTab)
            i++
        }
        // Fragments follow timeList order, so tab index equals page index.
        flashSalePagerAdapter?.replaceData(initFragments(timeList,remindInfoList))
        // Deferred until after the current message, so the scroll runs once the newly added tabs
        // are laid out.
        Handler().post {
            flashTabLayout.setScrollPosition(onGoingIndex,0f,true)
        }
        val tab = flashTabLayout.getTabAt(onGoingIndex)
        tab?.select()
    }

    private fun initFragments(timeList: List<Time>, remindInfoList: List<RemindInfo>): List<BaseFragment> {
        fragmentList = mutableListOf()
        for (time:Time in timeList) {
            val flashCouponFragment = FlashCouponFragment.newInstance(time,getRemindInfo(time,remindInfoList))
            fragmentList?.add(flashCouponFragment)
        }
        return fragmentList!!
    }

    private fun getRemindInfo(
        time: Time,
        remindInfoList: List<RemindInfo>
    ): RemindInfo? {
        var targetRemindInfo:RemindInfo? = null
        // Scans the whole list, so the last match wins; null when nothing shares the slot's
        // targettime.
        for (remindInfo:RemindInfo in remindInfoList) {
            if (time.targettime == remindInfo.targettime) targetRemindInfo = remindInfo
        }
        return targetRemindInfo
    }

    override fun addTabSelectedListener() {
        flashTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextColor(tab,false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextColor(tab,true)
                // A null tab falls back to page 0.
                val position = tab?.position ?: 0
                // This fires onPageSelected, which selects the same tab again; TabLayout reports
                // that as a reselect, whose handler is empty, so the sync stops there.
                flashViewPager.currentItem = position
            }

        })
    }

    private fun setTabTextColor(tab: TabLayout.Tab?, isSelected:Boolean) {
        val time = tab?.customView?.findViewById<TextView>(com.india.happyeasygo.R.id.timeText)
        val status = tab?.customView?.findViewById<TextView>(R.id.statusText)
        time?.setTextColor(Color.parseColor(if (isSelected) selectedColor else defaultColor))
        status?.setTextColor(Color.parseColor(if (isSelected) selectedColor else defaultColor))
    }

    override fun addOnPageChangeListener() {
        flashViewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Mirrors the tab listener, so swiping also updates tab colors through
                // onTabSelected.
                val tab = flashTabLayout.getTabAt(position)
                tab?.select()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }

    override fun showUnSignView(isShow: Boolean) {
        unSignImg.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun getContentViewId(): Int = R.layout.activity_flash_sale

    // Left empty; the presenter is built in init instead.
    override fun setPresenter(presenter: FlashSaleContract.Presenter?) {
    }

    override fun showMsg(msg:String?) {
        showToast(msg)
    }

    override fun showNoDataView(msg: String?) {
        // msg is ignored; the sign-in image is hidden so it does not overlay the empty view.
        unSignImg.visibility = View.GONE
        noDataView.visibility = View.VISIBLE
    }

    override fun changeRemindInfo(remindInfo: RemindInfo?) {
        // A null remind info is dropped instead of being sent to the presenter.
        if (null != remindInfo) presenter?.changeRemindInfo(remindInfo)
    }

    override fun refreshTopTimeDate() {
        // Repeats the start call made in init.
        presenter?.start()
    }

    override fun onDestroy() {
        // Detaches the adapter before the activity is torn down.
        flashViewPager.adapter = null
        super.onDestroy()
    }
}
