/*
 * Renders a trip detail screen as an expandable list in which each group title comes from a string
 * list and each group has exactly one child view. The child of group 0 is rebuilt on every bind:
 * one flight block per trip, each with a nested list driven by DetailsVoyageAdapter. The child of
 * every other group is a fee section with domestic cancel and change tables or an international
 * fee layout, built from each trip's SplitRefundInfo. Data arrives through the notify methods,
 * which store fields and request a redraw. Clicks from the nested adapters come back through this
 * adapter and are forwarded to the host's listener.
 */
package com.norteren.happyeasygo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.flight.FlightPunctualityInfo;
import com.norteren.happyeasygo.data.splitrefund.SplitFeeInfo;
import com.norteren.happyeasygo.data.splitrefund.SplitRefundInfo;
import com.norteren.happyeasygo.data.trip.MealsInfo;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.ui.view.CustomRecyclerView;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsExpandListViewAdapter extends BaseExpandableListAdapter implements DetailsVoyageAdapter.OnItemClickListener {

    /**
     * View type for group 0's child; TYPE_ONE covers every other group. getChildType reads only
     * the group position, so a count of 2 covers every value it returns.
     */
    private final int TYPE_ZERO = 0;
    private final int TYPE_ONE = 1;
    private int CHILD_TYPE_COUNT = 2;

    /**
     * Cancel must stay 0, because addFeeTableByData compares feeType with the literal 0 when it
     * picks the header strings.
     */
    private final int FEE_TYPE_CANCEL = 0;
    private final int FEE_TYPE_CHANGE = 1;

    private Context mContext;
    private List<String> mGroupList;
    /**
     * Its triplist drives both children, so it must be non-null: getChildView calls getTriplist on
     * it without a check.
     */
    private TripDetailInfo mTripDetailInfo;
    private OnItemClickListener onItemClickListener;
    /**
     * Meals, punctuality data and refundableContent are only handed to each new
     * DetailsVoyageAdapter, so changes reach the screen when group 0's child is next bound.
     */
    private List<MealsInfo> mealsInfo;
    /**
     * When this is 1, the first trip is labelled "Return" instead of "Departure", both in the
     * flight blocks and in the fee section.
     */
    private int tripType;
    private List<FlightPunctualityInfo> flightPunctualityInfoList;
    private String refundableContent;

    /**
     * The redraw rebinds group 0's child, which rebuilds every DetailsVoyageAdapter with the new
     * text. The fee section is rebuilt only when its flags are set.
     */
    public void notifyRefundableContent(String refundableContent) {
        this.refundableContent = refundableContent;
        notifyDataSetChanged();
    }

    /**
     * The list's size becomes the group count at the next redraw. tripDetailInfo should not be
     * null, because the child views dereference it directly.
     */
    public void notifyData(List<String> list, TripDetailInfo tripDetailInfo) {
        mGroupList = list;
        mTripDetailInfo = tripDetailInfo;
        notifyDataSetChanged();
    }

    public void notifyMealsData(List<MealsInfo> info) {
        mealsInfo = info;
        notifyDataSetChanged();
    }

    public void notifyPunctualData(List<FlightPunctualityInfo> info) {
        flightPunctualityInfoList = info;
        notifyDataSetChanged();
    }

    /**
     * Hides the group arrows. It also makes the fee child enlarge its bottom spacer when neither
     * of the first two trips has refund data.
     */
    private boolean isHideArrow = false;

    /**
     * Starts with an empty TripDetailInfo and an empty meals list, so group 0 can bind before
     * notifyData supplies real data.
     */
    public DetailsExpandListViewAdapter(Context context, List<String> list,
                                        OnItemClickListener itemClickListener, int tripType) {
        mContext = context;
        mGroupList = list;
        mealsInfo = new ArrayList<>();
        mTripDetailInfo = new TripDetailInfo();
        this.tripType = tripType;
        this.onItemClickListener = itemClickListener;
    }

    /**
     * Same as the other constructor but also sets isHideArrow. mealsInfo stays null here until
     * notifyMealsData is called, so nested adapters receive null meals until then.
     */
    public DetailsExpandListViewAdapter(Context context, List<String> list,
                                        OnItemClickListener itemClickListener,
                                        int tripType,boolean isHideArrow) {
        mContext = context;
        mGroupList = list;
        mTripDetailInfo = new TripDetailInfo();
        this.tripType = tripType;
        this.onItemClickListener = itemClickListener;
        this.isHideArrow = isHideArrow;
    }

    @Override
    public int getGroupCount() {
        // A null title list gives zero groups, so the adapter can be attached before the titles
        // are known.
        return mGroupList == null ? 0 : mGroupList.size();
    }

    @Override
    public int getChildTypeCount() {
        return CHILD_TYPE_COUNT;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == 0 ? TYPE_ZERO : TYPE_ONE;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, so getChildView only ever sees childPosition 0.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        // No item objects are exposed; views are built straight from the adapter's fields. Group
        // and child ids are therefore all 0, and hasStableIds reports false.
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }


    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // groupPosition must be below the list size, because the title is read before any view
        // work.
        String itemPosition = mGroupList.get(groupPosition);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_details_group, null);
            holder = new GroupHolder();
            holder.titleName = (TextView) convertView.findViewById(R.id.titleName);
            holder.arrowImg = (ImageView) convertView.findViewById(R.id.arrowImg);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // A recycled group view may come from a group in the other state, so the arrow icon is
        // chosen on every bind.
        if (isExpanded) {
            holder.arrowImg.setImageResource(R.drawable.arrowupdown);
        } else {
            holder.arrowImg.setImageResource(R.drawable.arrowdropdown);
        }
        // Concatenating with "" turns a null title into the text "null".
        holder.titleName.setText("" + itemPosition);
        holder.arrowImg.setVisibility(isHideArrow ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolderTypeZero typeZero = null;
        ChildViewHolderTypeOne typeOne = null;
        int viewType = getChildType(groupPosition, childPosition);
        switch (viewType) {
            case TYPE_ZERO:
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.item_details_child_typezero, null);
                    typeZero = new ChildViewHolderTypeZero();
                    convertView.setTag(typeZero);
                } else {
                    typeZero = (ChildViewHolderTypeZero) convertView.getTag();
                }
                // The layout is looked up on every bind instead of being cached at inflation.
                typeZero.tripListLayout = (LinearLayout) convertView.findViewById(R.id.tripListLayout);
                // Because childPosition is always 0, the flight blocks are cleared and rebuilt
                // each time. With two trips and tripType 0, the labels are "Departure" then
                // "Return", and only the second block hides its divider line. A third or later
                // trip keeps the layout's default label.
                if (childPosition == 0) {
                    typeZero.tripListLayout.removeAllViews();
                    for (int i = 0; i < mTripDetailInfo.getTriplist().size(); i++) {
                        LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(mContext)
                                .inflate(R.layout.item_flight_details, null);
                        CustomRecyclerView recyclerView = (CustomRecyclerView) rootLayout.findViewById(R.id.recyclerView);
                        TextView textView = (TextView) rootLayout.findViewById(R.id.tripDirection);
                        View lineView = rootLayout.findViewById(R.id.line);
                        if (i == 0) {
                            textView.setText(tripType == 1 ? "Return" : "Departure");
                        } else if (i == 1) {
                            textView.setText("Return");
                        }
                        if (i == mTripDetailInfo.getTriplist().size() - 1) {
                            lineView.setVisibility(View.GONE);
                        }
                        UiUtil.initListViewWithoutDivider(mContext, recyclerView);
                        // Passing this as the listener routes row clicks through the forwarding
                        // methods at the end of this class.
                        recyclerView.setAdapter(new DetailsVoyageAdapter(mContext,
                                mTripDetailInfo.getTriplist().get(i), this,
                                mealsInfo, flightPunctualityInfoList, refundableContent));
                        typeZero.tripListLayout.addView(rootLayout);
                    }
                }
                break;
            case TYPE_ONE:
                // These locals alias the holder's views only inside the rebuild branch below.
                LinearLayout subTripListFeeLayout = null;
                LinearLayout subBotEmptyLayout = null;
                TextView subFdImportTitleText = null;
                TextView subFdImportContentText = null;
                // Recorded before convertView is replaced, because after inflation the view is no
                // longer null.
                boolean isNewFeeView = convertView == null;
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.item_details_child_fee, null);
                    typeOne = new ChildViewHolderTypeOne();
                    convertView.setTag(typeOne);
                } else {
                    typeOne = (ChildViewHolderTypeOne) convertView.getTag();
                }
                // The fee child is rebuilt on its first bind, whenever a new fee view is inflated,
                // or after notifyStopCancelData or notifyChargedData sets isNeedUpdateFeeUI. Both
                // flags are cleared first, so each request causes exactly one rebuild. notifyData
                // and the other notify methods leave the fee section as it was.
                if (isAddFeeView || isNeedUpdateFeeUI || isNewFeeView) {
                    isAddFeeView = false;
                    isNeedUpdateFeeUI = false;
                    typeOne.tripListFeeLayout = (LinearLayout) convertView.findViewById(R.id.feeLayout);
                    typeOne.botEmptyLayout = (LinearLayout) convertView.findViewById(R.id.botEmptyLayout);
                    typeOne.fdImportTitleText = (TextView) convertView.findViewById(R.id.fdImportTitleText);
                    typeOne.fdImportContentText = (TextView) convertView.findViewById(R.id.fdImportContentText);
                    // The spacer is shown on every rebuild. The isHideArrow block below may also
                    // resize it.
                    typeOne.botEmptyLayout.setVisibility(View.VISIBLE);
                    subTripListFeeLayout = typeOne.tripListFeeLayout;
                    subBotEmptyLayout = typeOne.botEmptyLayout;
                    subFdImportTitleText = typeOne.fdImportTitleText;
                    subFdImportContentText = typeOne.fdImportContentText;
                    // The old trip blocks are removed so a rebuild never duplicates them. Then one
                    // item_fee_details is added per trip.
                    subTripListFeeLayout.removeAllViews();
                    List<TripDetail> tripList = mTripDetailInfo.getTriplist();
                    if (tripList != null && tripList.size() > 0) {

                        for (int k = 0; k < tripList.size(); k++) {
                            LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(mContext)
                                    .inflate(R.layout.item_fee_details, null);
                            TextView subDomesticTripDirectionText = rootLayout.findViewById(R.id.domesticTripDirectionText);
                            LinearLayout rootFeeLayout = rootLayout.findViewById(R.id.rootFeeLayout);
                            LinearLayout flightDetailFeeLayout = rootLayout.findViewById(R.id.flightDetailFeeLayout);
                            LinearLayout intlFeeLayout = rootLayout.findViewById(R.id.intlFeeLayout);
                            View intlDividerView = rootLayout.findViewById(R.id.intlDividerView);
                            TextView intlTripDirection = rootLayout.findViewById(R.id.intlTripDirection);
                            TextView changFlightMoney = rootLayout.findViewById(R.id.changFlightMoney);
                            TextView changeUnitText = rootLayout.findViewById(R.id.changeUnitText);
                            RelativeLayout cancelLayout = rootLayout.findViewById(R.id.cancelLayout);
                            View cancelUnderLine = rootLayout.findViewById(R.id.cancelUnderLine);
                            TextView cancelFlightMoneyText = rootLayout.findViewById(R.id.cancelFlightMoneyText);
                            TextView stopCancelText = rootLayout.findViewById(R.id.stopCancelText);
                            // The international flag applies to the whole booking. It swaps the
                            // domestic direction label and fee root for the international fee
                            // layout and its divider.
                            boolean isIntl = mTripDetailInfo.isIntl();
                            subDomesticTripDirectionText.setVisibility(isIntl ? View.GONE : View.VISIBLE);
                            rootFeeLayout.setVisibility(isIntl ? View.GONE : View.VISIBLE);
                            intlFeeLayout.setVisibility(isIntl ? View.VISIBLE : View.GONE);
                            intlDividerView.setVisibility(isIntl ? View.VISIBLE : View.GONE);
                            SplitRefundInfo splitRefundInfo;
                            TripDetail detail = tripList.get(k);
                            splitRefundInfo = detail.getSplitRefundInfo();
                            // A trip without refund data keeps the layout's default texts. It
                            // still sets the shared important-information title, and its content
                            // becomes an empty string.
                            if (splitRefundInfo != null) {
                                setTripDirection(k, subDomesticTripDirectionText, intlTripDirection, isIntl);
                                if (isIntl) {
                                    // International fees: the change amount comes from
                                    // dealIntlFeeData, the cancel amount from getSafeRefundInfo,
                                    // and the stop-cancel note from the HTML that
                                    // notifyStopCancelData stored.
                                    dealIntlFeeData(detail, changFlightMoney, changeUnitText, cancelLayout, cancelUnderLine);
                                    cancelFlightMoneyText.setText("" + splitRefundInfo.getSafeRefundInfo());
                                    stopCancelText.setText("" + Utils.fromHtml(stopCancelContent));
                                } else {
                                    // Each refund route gets a cancel table, followed directly by
                                    // the change table of any rebook entry with the same non-empty
                                    // key. For refund keys A and B and rebook key A, the order is
                                    // A cancel, A change, B cancel. Tables appear in the map's
                                    // iteration order.
                                    Map<String, List<SplitFeeInfo>> refundInfoMap = splitRefundInfo.getRefundinfoList();
                                    if (refundInfoMap != null && refundInfoMap.size() > 0) {
                                        boolean hasMultipleRefunds = refundInfoMap.size() > 1;
                                        flightDetailFeeLayout.removeAllViews();
                                        for (Map.Entry<String, List<SplitFeeInfo>> entry : refundInfoMap.entrySet()) {
                                            String route = entry.getKey();
                                            int feeType = FEE_TYPE_CANCEL;
                                            addFeeTableByData(flightDetailFeeLayout, entry, feeType, hasMultipleRefunds);
                                            Map<String, List<SplitFeeInfo>> rebookInfoMap = splitRefundInfo.getRebookinfoList();
                                            if (rebookInfoMap != null && rebookInfoMap.size() > 0) {
                                                for (Map.Entry<String, List<SplitFeeInfo>> rebookEntry : rebookInfoMap.entrySet()) {
                                                    if (!TextUtils.isEmpty(route)
                                                            && route.equals(rebookEntry.getKey())) {
                                                        feeType = FEE_TYPE_CHANGE;
                                                        addFeeTableByData(flightDetailFeeLayout, rebookEntry, feeType, hasMultipleRefunds);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A domestic trip with no refund entries hides both its
                                        // direction label and its fee tables.
                                        subDomesticTripDirectionText.setVisibility(View.GONE);
                                        rootFeeLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The title and content views belong to the holder and are shared by
                            // all trips, so each pass of the loop overwrites them and the last
                            // trip's text is what shows. International bookings use the text from
                            // notifyChargedData; domestic ones use a string resource.
                            subFdImportTitleText.setText(isIntl ? title : mContext.getString(R.string.import_information));
                            subFdImportTitleText.setTextColor(ContextCompat.getColor(mContext, isIntl ? R.color.colorContentText : R.color.colorAccent)
                            );
                            String important = null;
                            if (isIntl) {
                                important = content;
                            } else {
                                important = splitRefundInfo != null ? splitRefundInfo.getImportant() : "";
                            }
                            subFdImportContentText.setText(Utils.fromHtml(important));
                            subTripListFeeLayout.addView(rootLayout);
                            // After the first trip is added this stays true and is never reset.
                            // From then on, route headers in addFeeTableByData get no extra top
                            // margin, in this and all later rebuilds.
                            isSetLayoutParams = true;
                        }
                    }
                    // The first trip counts as outbound and the second as return. If the trip list
                    // is null or empty, both stay null and the spacer is enlarged.
                    if (isHideArrow){
                        SplitRefundInfo goSplitRefundInfo = null;
                        SplitRefundInfo returnSplitRefundInfo = null;
                        if (tripList != null && tripList.size() > 0) {
                            TripDetail goTripDetail = null;
                            TripDetail returnTripDetail = null;
                            if (tripList.size() > 0) {
                                goTripDetail = tripList.get(0);
                                if (tripList.size() > 1) {
                                    returnTripDetail = tripList.get(1);
                                }
                                goSplitRefundInfo = goTripDetail.getSplitRefundInfo();
                                returnSplitRefundInfo = returnTripDetail == null ? null : returnTripDetail.getSplitRefundInfo();
                            }
                        }
                        // When neither trip has refund data, the spacer is set to 280dp (290 -
                        // 10). Any exception while setting its layout params is printed, and the
                        // spacer is still shown.
                        if (goSplitRefundInfo == null && returnSplitRefundInfo == null){
                            try {
                                ViewGroup.LayoutParams botEmptyLayoutParams = subBotEmptyLayout.getLayoutParams();
                                botEmptyLayoutParams.height = (int) UiUtil.dp2px(290 - 10);
                                subBotEmptyLayout.setLayoutParams(botEmptyLayoutParams);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            subBotEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Applies the same labelling rule as the flight blocks to whichever label the booking type
     * shows. Positions 2 and above keep their existing text.
     */
    private void setTripDirection(int position, TextView domesticTripDirectionText, TextView intlTripDirection, boolean isIntl) {
        TextView view = isIntl ? intlTripDirection : domesticTripDirectionText;
        if (view != null) {
            if (position == 0) {
                view.setText(tripType == 1 ? "Return" : "Departure");
            } else if (position == 1) {
                view.setText("Return");
            }
        }
    }

    /**
     * It starts as true so that the fee child is built on its first bind. isNeedUpdateFeeUI is
     * raised by the two notify methods below.
     */
    private boolean isAddFeeView = true;
    private boolean isNeedUpdateFeeUI = false;
    /**
     * title, content and stopCancelContent are read only in the international branch of the fee
     * child.
     */
    private String title;
    private String content;
    private String stopCancelContent;

    /**
     * Raising the flag makes the next bind of the fee child rebuild all trips, so the new
     * stop-cancel note appears.
     */
    public void notifyStopCancelData(String stopCancelContent) {
        this.stopCancelContent = stopCancelContent;
        isNeedUpdateFeeUI = true;
        notifyDataSetChanged();
    }

    /**
     * Supplies the international important-information title and HTML content, and forces one fee
     * rebuild.
     */
    public void notifyChargedData(String title, String content) {
        this.title = title;
        this.content = content;
        isNeedUpdateFeeUI = true;
        notifyDataSetChanged();
    }

    /**
     * The change amount defaults to "--", or to getSafeRebookInfo when refund data exists. For
     * product type 7, the cancel row and its underline show only for refundable trips. The change
     * text is the first fee title of each rebook entry, so the last entry in iteration order wins.
     * An entry with an empty list falls back to the default and shows the unit text. Other product
     * types show only the default amount and leave cancel visibility unchanged.
     */
    private void dealIntlFeeData(TripDetail detail, final TextView changFlightMoney,
                                 final TextView changeUnitText, RelativeLayout cancelLayout,
                                 View cancelUnderLine) {
        if (detail == null) return;
        int productType = detail.getProductType();
        SplitRefundInfo splitRefundInfo = detail.getSplitRefundInfo();
        String rebookInfo = "--";
        if (splitRefundInfo != null) {
            rebookInfo = splitRefundInfo.getSafeRebookInfo();
        }

        if (productType == 7){
            cancelLayout.setVisibility(detail.isRefundable() ? View.VISIBLE : View.GONE);
            cancelUnderLine.setVisibility(detail.isRefundable() ? View.VISIBLE : View.GONE);
            Map<String, List<SplitFeeInfo>> rebookInfoList = null;
            if (splitRefundInfo != null) {
                rebookInfoList = splitRefundInfo.getRebookinfoList();
            } else {
                // An empty map skips the loop, so the else branch shows the default amount.
                rebookInfoList = new HashMap<>();
            }
            if (rebookInfoList != null && rebookInfoList.size() > 0) {
                for (Map.Entry<String, List<SplitFeeInfo>> info : rebookInfoList.entrySet()) {
                    List<SplitFeeInfo> feeInfos = info.getValue();
                    SplitFeeInfo splitFeeInfo = null;
                    if (feeInfos != null && feeInfos.size() > 0) {
                        splitFeeInfo = feeInfos.get(0);
                    }
                    changeUnitText.setVisibility(splitFeeInfo != null ? View.GONE : View.VISIBLE);
                    changFlightMoney.setText(splitFeeInfo != null ? splitFeeInfo.getTitle() + "" : rebookInfo + "");
                }
            } else {
                changFlightMoney.setText("" + rebookInfo);
            }
        } else {
            changFlightMoney.setText("" + rebookInfo);
        }
    }

    /**
     * addCount counts the route header rows added across all calls and is never reset. A header
     * gets a 15dp top margin only when one has been added before and isSetLayoutParams is still
     * false.
     */
    int addCount = 0;
    private boolean isSetLayoutParams = false;

    /**
     * A null entry or an empty fee list adds nothing. Otherwise a header block with cancel or
     * change titles is added; change blocks get a 15dp top margin, and cancel blocks with a
     * non-empty route are preceded by a "<route> Fare&Rules" line. Each fee row is then added
     * directly to rootLayout after the header, with "--" for a null item.
     */
    private void addFeeTableByData(LinearLayout rootLayout, Map.Entry<String, List<SplitFeeInfo>> feeEntry, int feeType, boolean hasMultipleRefunds) {
        if (feeEntry == null) return;
        String route = feeEntry.getKey();
        List<SplitFeeInfo> splitFeeInfos = feeEntry.getValue();
        if (splitFeeInfos != null && splitFeeInfos.size() > 0) {
            LinearLayout fdFeeTitleLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_flight_detail_fee_header, null);
            TextView feeTitleText = fdFeeTitleLayout.findViewById(R.id.feeTitleText);
            TextView feeSubTitleText = fdFeeTitleLayout.findViewById(R.id.feeSubTitleText);
            // A feeType of 0 means cancel; any other value selects the change strings.
            feeTitleText.setText(mContext.getString(feeType == 0 ? R.string.flight_detail_cancel_fee : R.string.flight_detail_change_fee));
            feeSubTitleText.setText(mContext.getString(feeType == 0 ? R.string.flight_detail_airline_heg_cancel_fee : R.string.flight_detail_airline_heg_change_fee));
            LinearLayout fdFeeTableLayout = new LinearLayout(mContext);
            fdFeeTableLayout.setOrientation(LinearLayout.VERTICAL);
            fdFeeTableLayout.addView(fdFeeTitleLayout);
            if (FEE_TYPE_CHANGE == feeType) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) UiUtil.dp2px(15), 0, 0);
                fdFeeTableLayout.setLayoutParams(params);
            } else if (!TextUtils.isEmpty(route)) {
                TextView addRouteText = new TextView(mContext);
                addRouteText.setTextSize(14);
                addRouteText.setTextColor(ContextCompat.getColor(mContext, R.color.colorContentText));
                addRouteText.setText("" + route + " Fare&Rules");
                LinearLayout fareAndRulesLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                int marginTop = addCount > 0 && !isSetLayoutParams ? (int) UiUtil.dp2px(15) : 0;
                titleParams.setMargins(0, marginTop, 0, (int) UiUtil.dp2px(10));
                fareAndRulesLayout.setLayoutParams(titleParams);
                fareAndRulesLayout.addView(addRouteText);
                rootLayout.addView(fareAndRulesLayout);
                addCount++;
            }
            rootLayout.addView(fdFeeTableLayout);
            for (int j = 0; j < splitFeeInfos.size(); j++) {
                SplitFeeInfo splitFeeInfo = splitFeeInfos.get(j);
                LinearLayout fdFeeContentLayout = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_new_flight_detail_fee_content, null);
                TextView timeText = fdFeeContentLayout.findViewById(R.id.timeRangeText);
                TextView feeTitle = fdFeeContentLayout.findViewById(R.id.feeDescriptionText);
                timeText.setText(splitFeeInfo != null ? splitFeeInfo.getTimeRange() : "--");
                feeTitle.setText(splitFeeInfo != null ? splitFeeInfo.getTitle() : "--");
                rootLayout.addView(fdFeeContentLayout);
            }
        }
    }

    /**
     * Holders are kept in the view tags so recycled views skip repeated lookups. The TYPE_ONE
     * holder's fields are filled only in the rebuild branch.
     */
    static class GroupHolder {
        TextView titleName;
        ImageView arrowImg;
    }

    static class ChildViewHolderTypeZero {
        LinearLayout tripListLayout;
    }

    static class ChildViewHolderTypeOne {
        LinearLayout tripListFeeLayout;
        LinearLayout botEmptyLayout;
        TextView fdImportTitleText;
        TextView fdImportContentText;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable; interaction happens through the nested views and the click
        // callbacks below.
        return false;
    }

    /**
     * Callbacks the host implements for events raised inside the nested voyage lists.
     */
    public interface OnItemClickListener {
        void onPunctualRateClick(FlightPunctualityInfo info);

        void onBaggageClick(int position);

        void onRefundableDoubtImgClick(String content);
    }

    /**
     * Each forwarding method relays an event from a DetailsVoyageAdapter to the host. With no
     * listener set, the event is dropped.
     */
    @Override
    public void onPunctualRateClick(FlightPunctualityInfo info) {
        if (onItemClickListener != null) {
            onItemClickListener.onPunctualRateClick(info);
        }
    }

    @Override
    public void onBaggageClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onBaggageClick(position);
        }
    }

    @Override
    public void onRefundableDoubtImgClick(String content) {
        if (onItemClickListener != null) {
            onItemClickListener.onRefundableDoubtImgClick(content);
        }
    }
}
