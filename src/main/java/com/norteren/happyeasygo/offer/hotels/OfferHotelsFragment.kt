/*
 * Runs a second offers screen with the same wiring: a paged banner of head ads above a
 * pull-to-refresh ad list, or a no-data panel with a message. onCreateView finds the views, and
 * onActivityCreated attaches an empty list adapter, hooks up refresh and calls presenter.start().
 * The presenter must be assigned through setPresenter before that point. It then reports back
 * through the show methods and setLoadingIndicator, while ad taps come back through the start
 * methods.
 */
package com.norteren.happyeasygo.offer.hotels

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.MyOfferViewPagerAdapter
import com.norteren.happyeasygo.adapter.OfferListAdapter
import com.norteren.happyeasygo.base.BaseFragment
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.ad.AdItemClickListener
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity
import com.norteren.happyeasygo.ui.view.GallyPageTransformer
import com.norteren.happyeasygo.ui.view.MyViewPager
import com.norteren.happyeasygo.util.Utils
import com.norteren.heglibrary.ui.UiUtil

class OfferHotelsFragment : BaseFragment(), OfferHotelsContract.View, AdItemClickListener, MyOfferViewPagerAdapter.ImgClick {

    private var viewPager: MyViewPager? = null
    private var recyclerView: RecyclerView? = null
    private var offerListAdapter: OfferListAdapter? = null
    private var presenter: OfferHotelsContract.Presenter? = null
    private var offerSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var noDataView: LinearLayout? = null
    private var errorText: TextView? = null

    companion object {

        fun newInstance(): OfferHotelsFragment {
            return OfferHotelsFragment()
        }

    }

    /**
     * Looks up the child views once; the callbacks below use these cached references and skip a
     * view that was not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_fragment_offer, container, false)
        initFindViewById(view)
        return view
    }

    private fun initFindViewById(view: View?) {
        recyclerView = view?.findViewById(R.id.recyclerView)
        offerSwipeRefreshLayout = view?.findViewById(R.id.offerSwipeRefreshLayout)
        viewPager = view?.findViewById(R.id.viewPager)
        noDataView = view?.findViewById(R.id.noDataView)
        errorText = view?.findViewById(R.id.errorText)
    }

    /**
     * The order matters: the divider setup, the refresh listener and the adapter must all exist
     * before start(), because the presenter may deliver data right away.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UiUtil.initListViewWithoutDivider(context, recyclerView)
        offerSwipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent)
        // A pull asks the presenter for the list again with true; the spinner stays on until
        // setLoadingIndicator(false) arrives.
        offerSwipeRefreshLayout?.setOnRefreshListener {
            presenter?.getListAds(true)
        }
        // The adapter holds an empty list until showListAds passes data to notifyData.
        offerListAdapter = OfferListAdapter(ArrayList(), this)
        recyclerView?.adapter = offerListAdapter
        presenter?.start()
    }

    override fun setPresenter(presenter: OfferHotelsContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * A false value closes the loading dialog and also resets the swipe spinner, so a load begun
     * by a pull ends the same way.
     */
    override fun setLoadingIndicator(active: Boolean) {
        if (active) {
            showLoadingDl()
        } else {
            dismissLoadingDl()
            offerSwipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Does nothing while detached. With no ads the pager is only tinted grey and keeps its
     * previous adapter. Otherwise each call replaces the adapter, with an off-screen limit of 3
     * pages and the gallery page transformer.
     */
    override fun showHeadAds(adList: List<Ad>) {
        if (isAdded) {
            if (adList.isEmpty()) {
                if (context != null) {
                    viewPager?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.lightGrey))
                }
                return
            }
            viewPager?.offscreenPageLimit = 3
            viewPager?.setPageTransformer(true, GallyPageTransformer())
            viewPager?.adapter = MyOfferViewPagerAdapter(context, adList, this)
        }
    }

    override fun showListAds(adList: List<Ad>) {
        offerListAdapter?.notifyData(adList)
    }

    /**
     * Toggles the refresh layout and the no-data panel in opposite directions. The message is set
     * whatever isShow is.
     */
    override fun showNoDataView(isShow: Boolean, msg: String) {
        if (isAdded && activity != null) {
            noDataView?.visibility = if (isShow) View.VISIBLE else View.GONE
            offerSwipeRefreshLayout?.visibility = if (isShow) View.GONE else View.VISIBLE
            errorText?.text = msg
        }
    }

    override fun startH5Page(url: String, title: String) {
        startWebView(url, title)
    }

    override fun startNativeShakePage() {
        mStartActivity(ShakeAndWinActivity::class.java)
    }

    /**
     * The flag takes priority: if it is true, the home page is opened through Utils and classPath
     * is not used.
     */
    override fun startNativePageByClassPath(classPath: Class<*>, isJumpNativeHotelPage: Boolean) {
        if (isJumpNativeHotelPage) {
            Utils.jumpHomePage(activity, true)
        } else {
            startActivity(Intent(activity, classPath))
        }
    }

    override fun startTripDetailPage(classPath: Class<*>, orderId: String, orderType: Int) {}

    override fun startHowToEarnPage() {
        startReferAndEarnPage()
    }

    /**
     * Forwards the clicked banner ad and this fragment to Ad.isJumpNativePage.
     */
    override fun imgClick(ad: Ad) {
        Ad.isJumpNativePage(ad, this)
    }

}
