/*
 * Shows depart or return flights for a search, along with a horizontal strip of low-price dates,
 * sort controls, ads and empty or error views, as the view side of FlightListContract.
 * setPresenter must run before onCreateView, because view setup reads the presenter's search
 * parameters and trip type; onActivityCreated then starts the presenter, which fills the views
 * through the show and set methods. Sorting, item taps, date-strip taps and filter, date and
 * refresh events received over EventBus are forwarded to the presenter. While results load, a
 * skeleton covers the list and focusLayout is shown with filter clicks turned off at the
 * presenter.
 */
package com.norteren.happyeasygo.flightlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.FlightDepartAdapter;
import com.norteren.happyeasygo.adapter.FlightReturnAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.confirmflight.FlightConfirmActivity;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdItemClickListener;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.datepicker.DatePickerActivity;
import com.norteren.happyeasygo.details.DetailsActivity;
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.event.FlightEvent;
import com.norteren.happyeasygo.flightfilter.FilterActivity;
import com.norteren.happyeasygo.flightlist.view.LowPriceAdapter;
import com.norteren.happyeasygo.flightlist.view.LowPriceDataBean;
import com.norteren.happyeasygo.index.IndexActivity;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.shakeandwin.ShakeAndWinActivity;
import com.norteren.happyeasygo.ui.view.SortListView;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.HttpUtil;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlightListFragment extends BaseFragment implements FlightListContract.View,
        FlightDepartAdapter.OnItemClickListener,SortListView.OnItemClickListener,
        FlightReturnAdapter.OnItemClickListener,AdItemClickListener {

    /**
     * Trip type values compared with presenter.getTripType(), passed to the presenter with detail
     * queries and sent to the return-leg screen as flightType.
     */
    public static final int TRIP_DEPART = 0;
    public static final int TRIP_RETURN = 1;

    Unbinder unbinder;
    @BindView(R.id.noFlightAd1)
    ImageView noFlightAd1;
    @BindView(com.india.happyeasygo.R.id.noDataView)
    RelativeLayout noDataView;
    @BindView(com.india.happyeasygo.R.id.errorText)
    TextView errorText;
    @BindView(R.id.modifySearchBtn)
    Button modifySearchBtn;
    @BindView(R.id.modifyFiltersBtn)
    Button modifyFiltersBtn;
    @BindView(R.id.filtersNoDataView)
    LinearLayout filtersNoDataView;
    private FlightListContract.Presenter presenter;
    @BindView(R.id.sortListView)
    SortListView sortListView;
    @BindView(R.id.flightListView)
    RecyclerView flightListView;
    private FlightDepartAdapter flightAdapter;
    private FlightReturnAdapter flightReturnAdapter;
    private RecyclerViewSkeletonScreen.Builder builder;
    private RecyclerViewSkeletonScreen flightSkeletonScreen;

    @BindView(R.id.changeDateBtn)
    Button changeDateBtn;

    @BindView(R.id.lowPriceLiner)
    LinearLayout lowPriceLiner;
    @BindView(R.id.lowPriceRecycleView)
    RecyclerView lowPriceRecycleView;
    @BindView(R.id.monthLiner)
    LinearLayout monthLiner;
    @BindView(com.india.happyeasygo.R.id.monthText)
    TextView monthText;
    @BindView(R.id.noFlightAd2)
    ImageView noFlightAd2;
    /**
     * Index last given to resetLowPriceAdapter; the strip scrolls to one past it.
     */
    private int currentPosition = 0;
    private LowPriceAdapter mLowPriceAdapter;

    @BindView(R.id.focusLayout)
    FrameLayout focusLayout;
    /**
     * Optional host callback told by showFilterIcon; while it is null, icon changes are dropped.
     */
    private ChangeFilterIconAble changeFilterIconAble;

    public static FlightListFragment newInstance() {
        return new FlightListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_flight_list, container, false);

        unbinder = ButterKnife.bind(this, root);
        // Subscribes the @Subscribe handlers below; the matching unregister happens in onDestroy,
        // not in onDestroyView.
        EventBus.getDefault().register(this);
        initRecyclerViewAndBindAdapter();
        sortListView.setOnItemClickListener(this);
        monthLiner.setOnClickListener(v->{
            presenter.starDatePickView();

        });

        return root;
    }

    /**
     * Both flight adapters start empty and share the presenter's SearchParam, and the one matching
     * the trip type is attached. For depart trips the list is also wrapped in a skeleton that is
     * shown at once. The low-price strip starts empty and horizontal, and its taps and scroll
     * stops are sent to the presenter.
     */
    private void initRecyclerViewAndBindAdapter() {
        UiUtil.initListViewWithoutDivider(getContext(),flightListView);

        // presenter is used here without a check, so it must already be set when onCreateView
        // runs.
        SearchParam searchParam = presenter.getSearchParam();
        flightAdapter = new FlightDepartAdapter(new ArrayList<>(), searchParam, this);
        flightReturnAdapter = new FlightReturnAdapter(new ArrayList<>(), searchParam, this);

        int tripType = presenter.getTripType();
        if (presenter != null) {
            flightListView.setAdapter(tripType == TRIP_DEPART ? flightAdapter : flightReturnAdapter);
        }

        // The builder is made only for depart trips and only once per instance. When it stays
        // null, showSkeletonScreen shows nothing and leaves clicks as they are.
        if (presenter.getTripType() == TRIP_DEPART && builder==null) {
            builder = Skeleton.bind(flightListView)
                    .adapter(flightAdapter)
                    .color(R.color.skeletonScreenColor)
                    .angle(0)
                    .count(3)
                    .load(R.layout.item_skeleton_flight_content_view);
            showSkeletonScreen();
        }

        LinearLayoutManager manager1=new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayout.HORIZONTAL);
        lowPriceRecycleView.setLayoutManager(manager1);
    mLowPriceAdapter=new LowPriceAdapter(getContext(),new ArrayList<>());
        mLowPriceAdapter.setOnItemClickLitener((itemView, pos, departDate) -> itemClick(pos,departDate));
        lowPriceRecycleView.setAdapter(mLowPriceAdapter);
        lowPriceRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //滑动完成
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    // This is -1 when no item is fully visible; setMonthText's clamp then reads
                    // entry 1.
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    presenter.setMonthText(lastVisiblePosition);
                }
            }
        });
    }
    @Override
    public void setDialogListener() {
        // The back-key handler can only be attached to a dialog that already exists.
        if (loadingDialog == null) {
            return;
        }
        // Back on the loading dialog closes it and cancels every pending request of the shared
        // HttpUtil. Returning false also leaves the key to default handling.
        loadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissLoadingDl();
                HttpUtil.getInstance(getContext()).cancelAll();
            }
            return false;
        });
    }

    @Override
    public void startDatePickView(SearchParam searchParam) {
        Bundle bundle = new Bundle();
        // dateType is 0 for one-way searches and 1 for any other trip type.
        bundle.putInt("dateType", TripFilterType.ONE_WAY.equals(searchParam.getTripType()) ? 0 : 1);
        bundle.putString("fromCity", searchParam.getFrom());
        bundle.putString("toCity", searchParam.getTo());
        bundle.putInt(DatePickerActivity.PAGE_TYPE, DatePickerEvent.OTHER);
        bundle.putBoolean(DatePickerActivity.IS_DEAL_SPECIAL_DATE, true);
        bundle.putSerializable(DatePickerActivity.START_DATE, searchParam.getDepartCalendar());
        mStartActivity(DatePickerActivity.class, bundle);
    }

    @Override
    public void setLowPriceVisiable() {
        // Removes the low-price strip from the layout entirely.
        lowPriceLiner.setVisibility(View.GONE);
    }
/**
 * Passes the tapped date and its index to the presenter, then shows the skeleton at once while new
 * results load.
 */
private void itemClick(int pos, String departDate){
        presenter.setOnItemClick(pos,departDate);
        showSkeletonScreen();
}
    @Override
    public void setLowPriceAdapter(List<LowPriceDataBean> list, int currentPosition) {
        // Presenter callbacks can arrive after detach or while the activity is finishing, and both
        // cases drop the update.
        if(!isAdded()){
            return;
        }

        if(getActivity().isFinishing()){
            return;
        }
        //        拿到数据
        mLowPriceAdapter = new LowPriceAdapter(getContext(),list);
        mLowPriceAdapter.setOnItemClickLitener((itemView, pos, departDate) -> itemClick(pos,departDate));
        lowPriceRecycleView.setAdapter(mLowPriceAdapter);
        lowPriceRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //滑动完成
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    presenter.setMonthText(lastVisiblePosition);
                }
            }
        });
        if(list.size()>0){
            // Index 0 is never used for the label: currentPosition 0 or 1 both read list.get(1),
            // and 5 reads list.get(5). A non-empty list therefore needs at least two entries.
            int position=currentPosition<=1?1:currentPosition;
            monthText.setText(DateUtil.monthNumberToEng(list.get(position).getMonth()));
        }
    }

    @Override
    public void resetLowPriceAdapter(List<LowPriceDataBean> list,  int x) {
        if(!isAdded()){
            return;
        }

        if(getActivity().isFinishing()){
            return;
        }
        // Keeps the existing adapter and its listener and only hands it the new list.
        mLowPriceAdapter.setList(list);
        currentPosition=x;
            // Scrolls one past the given index, so x = 4 brings item 5 into view.
            lowPriceRecycleView.scrollToPosition(currentPosition+1);

    }

    @Override
    public void setMonthText(int position, List<LowPriceDataBean> lowPriceData, SearchParam searchParam) {
        if(!isAdded()){
            return;
        }
        if(monthText!=null){
            // Same clamp as setLowPriceAdapter: position -1, 0 or 1 all read entry 1.
            int monthPosition=position<=1?1:position;
            monthText.setText(DateUtil.monthNumberToEng(lowPriceData.get(monthPosition).getMonth()));
            // Also rebuilds the host's subtitle from the depart and return calendars and the total
            // count. The host must be a FlightListActivity, or the cast fails.
            String date = DateUtil.getSubTitle(true, searchParam.getDepartCalendar()
                    , searchParam.getReturnCalendar(), searchParam.getTotalNum());
            ((FlightListActivity)getActivity()).setSubTitle(date);
        }
    }

    /**
     * An event without a depart calendar is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatePickerEvent(DatePickerEvent event) {
        if (event.getDepartCalendar() != null) {
            presenter.onDepartDateSet(event.getDepartCalendar());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(Filter event) {
        if (presenter != null) {
            presenter.filterFlight(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlightEvent(FlightEvent event) {
        // Only REFRESH reloads data; every other command is ignored.
        switch (event.getCommand()) {
            case REFRESH:
                if (presenter != null) {
                    presenter.refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here, after onCreateView has bound the views and set the adapters, lets the
        // presenter's first callbacks find them ready.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(FlightListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean isActive) {
        // Showing needs an attached fragment. Any other call, including isActive true while
        // detached, dismisses the dialog instead.
        if (isActive && isAdded()) {
                showLoadingDl();
        } else {
            dismissLoadingDl();
        }
    }

    @Override
    public void showFilterUi(Filter filter) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", filter);
        mStartActivity(FilterActivity.class, bundle);
    }

    @Override
    public void showDepartFlights(List<DepartFlight> flights, XBean x,boolean filterStatus) {
        // Order matters: empty views are hidden, the adapter is refilled, then the skeleton is
        // hidden and clicks are restored. The filter empty view appears only when filtering left
        // zero flights.
        hideNoDataView();
        flightListView.setVisibility(View.VISIBLE);
        flightAdapter.replaceData(flights, x);
        hideSkeletonScreen(true);
        if(flights.size()==0&&filterStatus){
            filtersNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoDataView() {
        if(!isAdded() || getActivity().isFinishing()){
            return;
        }
        noDataView.setVisibility(View.GONE);
        filtersNoDataView.setVisibility(View.GONE);
    }

    /**
     * false shows focusLayout and tells the presenter filter clicks are off; true hides it and
     * turns them back on. Both calls are skipped when detached or finishing.
     */
    private void setClickStatus(Boolean status) {
        if(!isAdded() || getActivity().isFinishing()){
            return;
        }
        if(focusLayout!=null){
            focusLayout.setVisibility(status ? View.GONE : View.VISIBLE);
        }
        if(presenter!=null){
            presenter.setClickFilterStatus(status);
        }

    }

    @Override
    public void showSkeletonScreen() {
        // Any earlier skeleton is cleared first, without re-enabling clicks. Only with a builder
        // is a new skeleton shown and clicks turned off.
        hideNoDataView();
        hideSkeletonScreen(false);
        if (builder != null) {
            flightSkeletonScreen = builder.show();
            setClickStatus(false);
        }
    }

    /**
     * true also restores clicks; false only hides, as used just before a fresh skeleton.
     */
    private void hideSkeletonScreen(Boolean status) {
        if (flightSkeletonScreen != null) {
            flightSkeletonScreen.hide();
        }
        if (status) {
            setClickStatus(true);
        }


    }

    @Override
    public void showReturnFlights(List<ReturnFlight> returnFlights, XBean x,boolean filterStatus) {
        // Unlike showDepartFlights, this leaves the skeleton and click state untouched.
        hideNoDataView();
        flightListView.setVisibility(View.VISIBLE);
        flightReturnAdapter.replaceData(returnFlights, x);
        if(returnFlights.size()==0&&filterStatus){
            filtersNoDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoData(String message) {
        // Ends the loading state, swaps the list, date strip and sort bar for the message view,
        // and asks the presenter for ads to fill it.
        if(isAdded()&&!getActivity().isFinishing()){
            hideSkeletonScreen(true);
            if (noDataView != null) {
                // Concatenating "" turns a null message into the text "null" instead of throwing.
                errorText.setText(message + "");
                noDataView.setVisibility(View.VISIBLE);
                lowPriceLiner.setVisibility(View.GONE);
                sortListView.setVisibility(View.GONE);
                flightListView.setVisibility(View.GONE);
                if (presenter != null) {
                    presenter.loadNoDataAd();
                }
            }
        }

    }

    @Override
    public void showNetError(String message) {
        // Network errors reuse the same empty view as a search with no results.
        showNoData(message);
    }

    @Override
    public void showReturnUi(SearchParam searchParams, FlightInfo flightInfo) {
        if(isAdded()) {
            try {
                // Opens another instance of this list screen for the return leg. The chosen
                // outbound FlightInfo is passed through SpUtil storage, while only searchParams
                // and flightType TRIP_RETURN travel as extras.
                Intent intent = new Intent(getActivity(), FlightListActivity.class);

                SpUtil.saveObject(getContext(), "flightInfo", "flightInfo", flightInfo);

                Bundle bundle = new Bundle();
                bundle.putSerializable("searchParams", searchParams);
                bundle.putInt("flightType", TRIP_RETURN);
               intent.putExtras(bundle);
                // Started for a result with request code 56.
                startActivityForResult(intent, 56);
            } catch (Exception e) {
                showToast("Insufficient memory space, please clean up the space before using!");
            }


        }
    }

    @Override
    public void showBookUi(SearchParam searchParams, FlightInfo flightInfo) {
        if (isAdded()) {
            try {
                // Booking data is stored under its own key, apart from the return-leg key, before
                // the confirm screen opens.
                SpUtil.saveObject(getContext(), "book_flightInfo", "book_flightInfo", flightInfo);
                Bundle bundle = new Bundle();
                bundle.putSerializable("searchParams", searchParams);
                mStartActivity(FlightConfirmActivity.class, bundle);

            } catch (Exception e) {
                showToast("Insufficient memory space, please clean up the space before using!");
            }
        }
    }

    @Override
    public void showLastUnPaidOrderDialog() {
        if(isAdded()&&!getActivity().isFinishing()){
            try {
                // One-shot flag: it is cleared after the check, so the dialog shows at most once
                // until the flag is set again.
                if (SpUtil.getAsBool(getContext(), "config", "showLastUnPaidOrder")) {
                    showLastOrderDialog();
                }
                SpUtil.put(getContext(), "config", "showLastUnPaidOrder", false);
            }catch (Exception e){
                e.printStackTrace();

            }
        }
    }

    @Override
    public void showAd(List<Ad> ads) {
        // Ads go into whichever adapter matches this screen's trip type.
        if (presenter.getTripType() == TRIP_DEPART) {
            flightAdapter.insertAd(ads);
        } else {
            flightReturnAdapter.insertAd(ads);
        }
    }

    @Override
    public void finishSelf(boolean clickStatus) {
        finish();
    }

    @Override
    public void showFlightDetail(TripDetailInfo tripDetailInfo,int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("unSignData", tripDetailInfo);
        bundle.putBoolean("showFee", true);
        bundle.putInt("type",type);
        mStartActivity(DetailsActivity.class, bundle);
    }

    @Override
    public void showRoundTripMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showTopInformation(String content, String url) {
        // The view is looked up by id, and nothing happens once it is gone. A click asks the
        // presenter to open the related web page.
        TextView topInformationText = getView() == null ? null : getView().findViewById(R.id.topInformationText);
        if (topInformationText != null) {
            topInformationText.setText(content);
            topInformationText.setVisibility(View.VISIBLE);
            topInformationText.setOnClickListener(v -> presenter.showFindMoreWeb());
        }
    }

    @Override
    public void showWeb(String url) {
        startWebView(url, "");
    }

    @Override
    public void startTripDetailPage(Class targetClass, String url, int bookState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; their fields stay null until onCreateView runs again.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(DepartFlight departFlight, ReturnFlight returnFlight) {
        presenter.selectedFlight(departFlight, returnFlight);
    }

    @Override
    public void onModifyClick() {
        mStartActivity(IndexActivity.class);
    }

    @Override
    public void onShareClick() {
      SysUtil.toShare(getContext(),"Share","user share");
    }

    @Override
    public void onDetailClick(ReturnFlight returnFlight) {
        if (presenter != null) {
            // Return-leg details are queried with a null depart flight; the overload below does
            // the reverse for the depart leg.
            presenter.queryFlightDetail(null, returnFlight,TRIP_RETURN);
        }
    }

    @Override
    public void onDetailClick(DepartFlight departFlight) {
        if (presenter != null) {
            presenter.queryFlightDetail(departFlight, null,TRIP_DEPART);
        }
    }

    @Override
    public void onAdClick(Ad ad) {
        Ad.isJumpNativePage(ad, this);
    }

    @Override
    public void onPriceSortClick(boolean lowToHigh) {
        presenter.sortFlightByPrice(lowToHigh);
    }

    @Override
    public void onTimeSortClick(boolean lowToHigh) {
        presenter.sortFlightByTime(lowToHigh);
    }

    @Override
    public void onDurationSortClick(boolean lowToHigh) {
        presenter.sortFlightByDuration(lowToHigh);
    }

    @Override
    public void onCashBackSortClick(boolean lowToHigh) {
        presenter.sortFlightByCashBack(lowToHigh);
    }

    @Override
    public void startH5Page(String url, String title) {
        startWebView(url, title);
    }

    @Override
    public void startNativeShakePage() {
        mStartActivity(ShakeAndWinActivity.class);
    }

    @Override
    public void startNativePageByClassPath(Class targetClass, boolean hotelPage) {
        // For hotel pages only a config flag is saved and no screen opens; any other target class
        // is started directly.
        if (hotelPage) {
            SpUtil.put(getContext(), "config", "checkHotelTag", true);
        } else {
            Intent intent=new Intent(getActivity(),targetClass);
            startActivity(intent);
        }
    }

    @Override
    public void startHowToEarnPage() {
        startReferAndEarnPage();
    }

    @Override
    public void showFilterIcon(boolean show) {
        if (changeFilterIconAble != null) {
            changeFilterIconAble.changeFilterIcon(show);
        }
    }

    @Override
    public void showNoFlightAd(List<Ad> ads) {
        // Needs at least one ad. The first fills noFlightAd1, a second one, if present, fills
        // noFlightAd2, and the placeholder shows while each image loads.
        Glide.with(getActivity()).load(ads.get(0).getUrl())
                .placeholder(R.drawable.default_ad_image).into(noFlightAd1);
        noFlightAd1.setOnClickListener(v->{
            Ad.isJumpNativePage(ads.get(0), this);
        });

        if (ads.size() > 1) {
            Glide.with(getActivity()).load(ads.get(1).getUrl())
                    .placeholder(R.drawable.default_ad_image).into(noFlightAd2);
            noFlightAd2.setOnClickListener(v->{
                Ad.isJumpNativePage(ads.get(1), this);
            });
        }
    }


    /**
     * Lets a host react to showFilterIcon without this fragment knowing the host's type.
     */
    public static interface ChangeFilterIconAble {
        void changeFilterIcon(boolean show);
    }

    public void setChangeFilterIconAble(ChangeFilterIconAble changeFilterIconAble) {
        this.changeFilterIconAble = changeFilterIconAble;
    }

    @OnClick({R.id.changeDateBtn, R.id.modifySearchBtn,  R.id.modifyFiltersBtn})
    public void onViewClicked(View view) {
        // changeDateBtn finishes with RESULT_OK, modifySearchBtn finishes without setting a
        // result, and modifyFiltersBtn reopens the filters through the presenter.
        switch (view.getId()) {
            case R.id.changeDateBtn:
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case R.id.modifySearchBtn:
                finish();
                break;
            case R.id.modifyFiltersBtn:
                if (presenter != null) {
                    presenter.chooseFilter();
                }
                break;

            default:
                break;
        }
    }
}
