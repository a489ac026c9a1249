package com.norteren.happyeasygo;

public final class R {

    public static final class integer {
        public static int animation_default_duration=0x7f090002;
        private integer() {}
    }

    public static final class layout {
        public static int activity_account_center=0x7f0b001c;
        public static int activity_add_ons=0x7f0b001d;
        public static int activity_add_traveller=0x7f0b001e;
        public static int activity_addons=0x7f0b001f;
        public static int activity_advertising_page=0x7f0b0020;
        public static int activity_base_content=0x7f0b0021;
        public static int activity_base_web=0x7f0b0022;
        public static int activity_big_photo=0x7f0b0023;
        public static int activity_bind_phone=0x7f0b0024;
        public static int activity_book=0x7f0b0025;
        public static int activity_capture=0x7f0b0026;
        public static int activity_change_name=0x7f0b0027;
        public static int activity_change_password=0x7f0b0028;
        public static int activity_change_phone=0x7f0b0029;
        public static int activity_chrome_tabs=0x7f0b002a;
        public static int activity_city_picker=0x7f0b002b;
        public static int activity_contact=0x7f0b002c;
        public static int activity_contacts=0x7f0b002d;
        public static int activity_contacts_description=0x7f0b002e;
        public static int activity_country_code=0x7f0b002f;
        public static int activity_couponlist=0x7f0b0030;
        public static int activity_date_picker=0x7f0b0031;
        public static int activity_depart_flight_list=0x7f0b0032;
        public static int activity_details=0x7f0b0033;
        public static int activity_domestic_round_flight_list=0x7f0b0034;
        public static int activity_edit_common_traveller=0x7f0b0035;
        public static int activity_enter_otp=0x7f0b0036;
        public static int activity_feed_back=0x7f0b0037;
        public static int activity_feed_back_new=0x7f0b0038;
        public static int activity_filter=0x7f0b0039;
        public static int activity_firstopenguide=0x7f0b003a;
        public static int activity_flash_sale=0x7f0b003b;
        public static int activity_flight_home=0x7f0b003c;
        public static int activity_flight_insurance=0x7f0b003d;
        public static int activity_flight_list=0x7f0b003e;
        public static int activity_flight_list_teach=0x7f0b003f;
        public static int activity_forgot_pwd=0x7f0b0040;
        public static int activity_gold_history=0x7f0b0041;
        public static int activity_golddetail=0x7f0b0042;
        public static int activity_gst_info_new=0x7f0b0043;
        public static int activity_guest_orders=0x7f0b0044;
        public static int activity_guide_four_pages=0x7f0b0045;
        public static int activity_guide_one_pages=0x7f0b0046;
        public static int activity_guide_pages=0x7f0b0047;
        public static int activity_guide_three_pages=0x7f0b0048;
        public static int activity_guide_two_pages=0x7f0b0049;
        public static int activity_happysilver=0x7f0b004a;
        public static int activity_helpsupport=0x7f0b004b;
        public static int activity_home_top_notification_detail=0x7f0b004c;
        public static int activity_hotel_book_confirm=0x7f0b004d;
        public static int activity_hotel_choiceadult=0x7f0b004e;
        public static int activity_hotel_confirmpay=0x7f0b004f;
        public static int activity_hotel_date_picker=0x7f0b0050;
        public static int activity_hotel_gst_info=0x7f0b0051;
        public static int activity_hotel_room_list=0x7f0b0052;
        public static int activity_in_common_use=0x7f0b0056;
        public static int activity_in_flight_list=0x7f0b0057;
        public static int activity_index=0x7f0b0058;
        public static int activity_index_new=0x7f0b0059;
        public static int activity_invite_rules=0x7f0b005a;
        public static int activity_know_more=0x7f0b005b;
        public static int activity_login_withpwd=0x7f0b005c;
        public static int activity_low_price=0x7f0b005d;
        public static int activity_maintain=0x7f0b005e;
        public static int activity_memberbenefits_new=0x7f0b005f;
        public static int activity_memberbenefits_news=0x7f0b0060;
        public static int activity_my_commissons=0x7f0b0061;
        public static int activity_my_coupons=0x7f0b0062;
        public static int activity_my_coupons_new=0x7f0b0063;
        public static int activity_my_invite=0x7f0b0064;
        public static int activity_my_member=0x7f0b0065;
        public static int activity_my_membership=0x7f0b0066;
        public static int activity_new_user_info_supplement=0x7f0b0067;
        public static int activity_newuser_register=0x7f0b0068;
        public static int activity_normal=0x7f0b0069;
        public static int activity_notification=0x7f0b006a;
        public static int activity_notification_settings=0x7f0b006b;
        public static int activity_offer=0x7f0b006c;
        public static int activity_otp_login=0x7f0b006d;
        public static int activity_passengers=0x7f0b006e;
        public static int activity_pay_success_invite=0x7f0b006f;
        public static int activity_payment=0x7f0b0070;
        public static int activity_payment_web=0x7f0b0071;
        public static int activity_pdf_view=0x7f0b0072;
        public static int activity_point_detail=0x7f0b0073;
        public static int activity_push_web=0x7f0b0074;
        public static int activity_queryrecord=0x7f0b0075;
        public static int activity_redeem_gift_new=0x7f0b0076;
        public static int activity_referdetails=0x7f0b0077;
        public static int activity_refund_application_detail=0x7f0b0078;
        public static int activity_refund_application_information=0x7f0b0079;
        public static int activity_refund_detail=0x7f0b007a;
        public static int activity_reset_pwd=0x7f0b007b;
        public static int activity_results_of_query=0x7f0b007c;
        public static int activity_rewards_detail=0x7f0b007d;
        public static int activity_saved_travellers=0x7f0b007e;
        public static int activity_select_a_traveller=0x7f0b007f;
        public static int activity_select_contacts=0x7f0b0080;
        public static int activity_select_destination=0x7f0b0081;
        public static int activity_sign_in=0x7f0b0082;
        public static int activity_submit_query=0x7f0b0083;
        public static int activity_tc=0x7f0b0084;
        public static int activity_top_up=0x7f0b0085;
        public static int activity_track_flight_list=0x7f0b0086;
        public static int activity_transfer_2_bank=0x7f0b0087;
        public static int activity_traveller=0x7f0b0088;
        public static int activity_traveller_picker=0x7f0b0089;
        public static int activity_trip=0x7f0b008a;
        public static int activity_trip_cancel=0x7f0b008b;
        public static int activity_trip_change=0x7f0b008c;
        public static int activity_trip_details=0x7f0b008d;
        public static int activity_trip_invoice=0x7f0b008e;
        public static int activity_verify_identity=0x7f0b008f;
        public static int activity_verify_otp=0x7f0b0090;
        public static int activity_verify_otp_code=0x7f0b0091;
        public static int activity_verify_phone=0x7f0b0092;
        public static int activity_vip_voucher=0x7f0b0093;
        public static int activity_vip_voucher_redeem=0x7f0b0094;
        public static int activity_wallet=0x7f0b0095;
        public static int activity_welcome=0x7f0b0096;
        public static int add_accent_dot_view=0x7f0b009a;
        public static int add_airline_icon=0x7f0b009b;
        public static int add_contact_name_view=0x7f0b009c;
        public static int add_dot_view=0x7f0b009d;
        public static int add_hot_brands_item=0x7f0b009e;
        public static int add_item_price=0x7f0b009f;
        public static int add_recomend_brands_dot_view=0x7f0b00a0;
        public static int add_view_main_function_icon=0x7f0b00a1;
        public static int add_view_personal_recommend_brands=0x7f0b00a2;
        public static int addons_no_data_view=0x7f0b00a3;
        public static int book_common_traveller_footer_view=0x7f0b00a7;
        public static int book_divider_line=0x7f0b00a8;
        public static int book_otp_pop_view=0x7f0b00a9;
        public static int book_pwd_pop_view=0x7f0b00aa;
        public static int book_sign_in_header=0x7f0b00ab;
        public static int book_sign_in_or_sign_up_view=0x7f0b00ac;
        public static int check_coupon_dialog=0x7f0b00af;
        public static int child_fragment_baggage=0x7f0b00b0;
        public static int classics_header=0x7f0b00b1;
        public static int common_horizontal_indicator=0x7f0b00b7;
        public static int common_no_data_view=0x7f0b00b8;
        public static int common_two_btn_dialog=0x7f0b00b9;
        public static int coupons_terms_conditions_dialog=0x7f0b00ba;
        public static int custom_chrome_browser_bottom_view=0x7f0b00bb;
        public static int custom_tab_item=0x7f0b00bd;
        public static int details_horizontal_dotted_line=0x7f0b00cd;
        public static int dialog_addons_skip=0x7f0b00ce;
        public static int dialog_addons_skip_or_reselect=0x7f0b00cf;
        public static int dialog_app_update=0x7f0b00d0;
        public static int dialog_apply_coupon_toast=0x7f0b00d1;
        public static int dialog_apply_voucher_result=0x7f0b00d2;
        public static int dialog_bind_phone=0x7f0b00d3;
        public static int dialog_book_all_benefits=0x7f0b00d4;
        public static int dialog_book_contact_info=0x7f0b00d5;
        public static int dialog_book_risk=0x7f0b00d6;
        public static int dialog_changetrip_fail=0x7f0b00d7;
        public static int dialog_common=0x7f0b00d8;
        public static int dialog_common2=0x7f0b00d9;
        public static int dialog_common3=0x7f0b00da;
        public static int dialog_common4=0x7f0b00db;
        public static int dialog_common_round=0x7f0b00dc;
        public static int dialog_confirm_info=0x7f0b00dd;
        public static int dialog_coupon_error=0x7f0b00de;
        public static int dialog_default=0x7f0b00df;
        public static int dialog_drawer=0x7f0b00e0;
        public static int dialog_draws_result=0x7f0b00e1;
        public static int dialog_emergency_exit_toast=0x7f0b00e2;
        public static int dialog_flight_details_info=0x7f0b00e3;
        public static int dialog_get_bd_coupon=0x7f0b00e4;
        public static int dialog_get_coupon_result=0x7f0b00e5;
        public static int dialog_get_punctual_rate=0x7f0b00e6;
        public static int dialog_good_health=0x7f0b00e7;
        public static int dialog_home_ad=0x7f0b00e8;
        public static int dialog_hotel_locate=0x7f0b00e9;
        public static int dialog_how_to_earn_chances=0x7f0b00ea;
        public static int dialog_invite_user_join_test=0x7f0b00eb;
        public static int dialog_last_order_notification=0x7f0b00ec;
        public static int dialog_loading=0x7f0b00ed;
        public static int dialog_my_private_cupon=0x7f0b00ee;
        public static int dialog_newuserlogin=0x7f0b00ef;
        public static int dialog_non_redeem=0x7f0b00f0;
        public static int dialog_picture=0x7f0b00f1;
        public static int dialog_progress=0x7f0b00f2;
        public static int dialog_query_refund_info=0x7f0b00f3;
        public static int dialog_reffer_code=0x7f0b00f4;
        public static int dialog_refund_ticket_reason=0x7f0b00f5;
        public static int dialog_refuse_buy_insurance=0x7f0b00f6;
        public static int dialog_search_flight=0x7f0b00f7;
        public static int dialog_selectfile=0x7f0b00f8;
        public static int dialog_sign_out=0x7f0b00f9;
        public static int dialog_timeout=0x7f0b00fa;
        public static int dialog_traveller_no_action=0x7f0b00fb;
        public static int dialog_trip_detial_hotel=0x7f0b00fc;
        public static int dialog_tripdetai_googlequestion_layout=0x7f0b00fd;
        public static int dialogmessageutil_layout=0x7f0b00fe;
        public static int dialogutil_city_layout=0x7f0b00ff;
        public static int dialogutil_layout=0x7f0b0100;
        public static int double_pay_loading=0x7f0b0101;
        public static int empty_view=0x7f0b0102;
        public static int expired_fragment_point_detail=0x7f0b0103;
        public static int fightlist_horizontal_calendar_item=0x7f0b0104;
        public static int filter_flight_menu=0x7f0b0105;
        public static int flash_sale_dialog_loading=0x7f0b0106;
        public static int flight_list_divider_view=0x7f0b0107;
        public static int flight_list_footer=0x7f0b0108;
        public static int flight_offer_viewpager_item=0x7f0b0109;
        public static int flight_top_add_dot_view=0x7f0b010a;
        public static int flight_top_carousel_offer_item=0x7f0b010b;
        public static int frag_refer=0x7f0b010c;
        public static int frag_synced_contact=0x7f0b010d;
        public static int frag_unsynced=0x7f0b010e;
        public static int fragment_account_center=0x7f0b010f;
        public static int fragment_activitys=0x7f0b0110;
        public static int fragment_add_or_edit_traveller=0x7f0b0111;
        public static int fragment_add_traveller=0x7f0b0112;
        public static int fragment_advertising=0x7f0b0113;
        public static int fragment_baggage=0x7f0b0114;
        public static int fragment_bind_phone=0x7f0b0115;
        public static int fragment_book_new=0x7f0b0116;
        public static int fragment_brands=0x7f0b0117;
        public static int fragment_brands_child=0x7f0b0118;
        public static int fragment_by_flight=0x7f0b0119;
        public static int fragment_by_route=0x7f0b011a;
        public static int fragment_change_name=0x7f0b011b;
        public static int fragment_change_password=0x7f0b011c;
        public static int fragment_child_seat=0x7f0b011d;
        public static int fragment_childmeal=0x7f0b011e;
        public static int fragment_choose_traveller=0x7f0b011f;
        public static int fragment_city_picker=0x7f0b0120;
        public static int fragment_confirm_flight=0x7f0b0121;
        public static int fragment_contact=0x7f0b0122;
        public static int fragment_contacts=0x7f0b0123;
        public static int fragment_date_picker=0x7f0b0124;
        public static int fragment_departtrip=0x7f0b0125;
        public static int fragment_details=0x7f0b0126;
        public static int fragment_domestic_round_flight=0x7f0b0127;
        public static int fragment_email=0x7f0b0128;
        public static int fragment_feed_back=0x7f0b0129;
        public static int fragment_filter=0x7f0b012a;
        public static int fragment_fission=0x7f0b012b;
        public static int fragment_flash_sale=0x7f0b012c;
        public static int fragment_flight_insurance=0x7f0b012d;
        public static int fragment_flight_list=0x7f0b012e;
        public static int fragment_flight_status=0x7f0b012f;
        public static int fragment_forgot_pwd_new=0x7f0b0130;
        public static int fragment_gold_history=0x7f0b0131;
        public static int fragment_guid_page=0x7f0b0132;
        public static int fragment_home=0x7f0b0133;
        public static int fragment_home_flight=0x7f0b0134;
    }
    public static final class id {
        public static int tmText=0x7f080b76;
        public static int toBePaidAdCardView=0x7f080b77;
        public static int toBePaidAdImg=0x7f080b78;
        public static int toBePayRelative=0x7f080b79;
        public static int toCityText=0x7f080b7a;
        public static int toDetailText=0x7f080b7b;
        public static int toLinear=0x7f080b7c;
        public static int toReferImage=0x7f080b7d;
        public static int toReferRelative=0x7f080b7e;
        public static int toShortText=0x7f080b7f;
        public static int toText=0x7f080b80;
        public static int toWallet=0x7f080b81;
        public static int toastContent=0x7f080b82;
        public static int toastContentText=0x7f080b83;
        public static int toastText=0x7f080b84;
        public static int toast_text=0x7f080b85;
        public static int tobePaidNestedScrollView=0x7f080b86;
        public static int tobePaidRecycleView=0x7f080b87;
        public static int tongxunluImage=0x7f080b89;
        public static int toolbar=0x7f080b8a;
        public static int topAddedTravellersGroup=0x7f080b8c;
        public static int topBgLayout=0x7f080b8d;
        public static int topBtnText=0x7f080b8e;
        public static int topConsLayout=0x7f080b8f;
        public static int topDividerLine=0x7f080b90;
        public static int topDotViewLayout=0x7f080b91;
        public static int topGuideLine=0x7f080b92;
        public static int topGuideline=0x7f080b93;
        public static int topImg=0x7f080b94;
        public static int topLayout=0x7f080b95;
        public static int topLayout1=0x7f080b96;
        public static int topLineView=0x7f080b98;
        public static int topLinear=0x7f080b99;
        public static int topNotificationLinear=0x7f080b9a;
        public static int topNotificationText=0x7f080b9b;
        public static int topNumberDescText=0x7f080b9c;
        public static int topNumberLayout=0x7f080b9d;
        public static int topOneView=0x7f080b9e;
        public static int topScanCode=0x7f080ba1;
        public static int topSearchGroup=0x7f080ba2;
        public static int topSetting=0x7f080ba3;
        public static int topShadeView=0x7f080ba4;
        public static int topStatusView=0x7f080ba5;
        public static int topText=0x7f080ba6;
        public static int topTitleText=0x7f080ba7;
        public static int topUpBtn=0x7f080ba8;
        public static int topView=0x7f080ba9;
        public static int top_blank=0x7f080bab;
        public static int top_div=0x7f080bac;
        public static int top_view=0x7f080bae;
        public static int toplayout=0x7f080baf;
        public static int totalPriceLayout=0x7f080bb0;
        public static int totalPriceLinear=0x7f080bb1;
        public static int totalPriceLinear_one=0x7f080bb2;
        public static int totalPriceRelative=0x7f080bb3;
        public static int totalPriceText=0x7f080bb4;
        public static int totalText=0x7f080bb5;
        public static int trackFlightCardView=0x7f080bb7;
        public static int trackFlightListRecyclerView=0x7f080bb8;
        public static int trackFlightNoLayout=0x7f080bb9;
        public static int trackFlightSeekBar=0x7f080bba;
        public static int transBg=0x7f080bbb;
        public static int transferLinear=0x7f080bbc;
        public static int transferLinearContent=0x7f080bbd;
        public static int translationEditImg=0x7f080bc5;
        public static int translationLayout=0x7f080bc6;
        public static int translationScanQRCodeImg=0x7f080bc7;
        public static int travelInfoText=0x7f080bc8;
        public static int travellerAndCabinClzLinear=0x7f080bc9;
        public static int travellerAndCabinClzText=0x7f080bca;
        public static int travellerAndVipVoucherGroup=0x7f080bcb;
        public static int travellerBlgText=0x7f080bcc;
        public static int travellerInfoLayout=0x7f080bcd;
        public static int travellerLayout=0x7f080bce;
        public static int travellerNameText=0x7f080bcf;
        public static int travellerNumText=0x7f080bd0;
        public static int travellerRecycleView=0x7f080bd1;
        public static int travellerRecyclerView=0x7f080bd2;
        public static int travellerStatus=0x7f080bd3;
        public static int travellerStatusLayout=0x7f080bd4;
        public static int travellerTitleText=0x7f080bd5;
        public static int travellerTypeImg=0x7f080bd6;
        public static int travellerTypeText=0x7f080bd7;
        public static int travellersBotView=0x7f080bd8;
        public static int travellersDividerLine=0x7f080bd9;
        public static int travellersInfoText=0x7f080bda;
        public static int travellersLayout=0x7f080bdb;
        public static int travellersListRecyclerView=0x7f080bdc;
        public static int travellersName=0x7f080bdd;
        public static int travellersNameText=0x7f080bde;
        public static int travellersNestedScrollView=0x7f080bdf;
        public static int travellersNumErrorText=0x7f080be0;
        public static int travellersNumberText=0x7f080be1;
        public static int travellersRecyclerView=0x7f080be2;
        public static int travellersText=0x7f080be3;
        public static int travellersTitleText=0x7f080be4;
        public static int tripCancelAmountText=0x7f080be6;
        public static int tripCancelNesScrollView=0x7f080be7;
        public static int tripChangeNestedScrollView=0x7f080be8;
        public static int tripDelayAmountText=0x7f080be9;
        public static int tripDetailNestedScrollView=0x7f080bea;
        public static int tripDetailSwipeRefresh=0x7f080beb;
        public static int tripDirection=0x7f080bec;
        public static int tripImage=0x7f080bed;
        public static int tripLinear=0x7f080bee;
        public static int tripListLayout=0x7f080bef;
        public static int tripListRecycleView=0x7f080bf0;
        public static int tripListViewPager=0x7f080bf1;
        public static int tripRecyclerView=0x7f080bf2;
        public static int tripRelative=0x7f080bf3;
        public static int tripSecuredText=0x7f080bf4;
        public static int tripTabLayout=0x7f080bf5;
        public static int tripText=0x7f080bf6;
        public static int tripTypeIcon=0x7f080bf7;
        public static int tripTypeImg=0x7f080bf8;
        public static int tryPswText=0x7f080bf9;
        public static int turnOnNotificationBtn=0x7f080bfa;
        public static int tv=0x7f080bfb;
        public static int tvTitle=0x7f080bfc;
        public static int tv_link_hint=0x7f080c01;
        public static int tv_location=0x7f080c02;
        public static int tv_member=0x7f080c03;
        public static int twitterImg=0x7f080c05;
        public static int twoBenefitsText=0x7f080c06;
        public static int twoFlightsTopMenuLayout=0x7f080c07;
        public static int twoGuideImg=0x7f080c08;
        public static int twoHotelsTopMenuLayout=0x7f080c09;
        public static int twoLayout=0x7f080c0a;
        public static int twoLineBarrageLayout=0x7f080c0b;
        public static int txtFare=0x7f080c0c;
        public static int txt_reason=0x7f080c0d;
        public static int typeImage=0x7f080c0e;
        public static int typeNameText=0x7f080c0f;
        public static int typeOneGroup=0x7f080c10;
        public static int typeText=0x7f080c11;
        public static int unLoginBgLayout=0x7f080c12;
        public static int unLoginGroup=0x7f080c13;
        public static int unRedText=0x7f080c14;
        public static int unSearchScroll=0x7f080c15;
        public static int unSignDiscount=0x7f080c16;
        public static int unSignDiscountLayout=0x7f080c17;
        public static int unSignImg=0x7f080c18;
        public static int unSignInGroup=0x7f080c19;
        public static int unSignLayout=0x7f080c1a;
        public static int unSignLinear=0x7f080c1b;
        public static int unSignOriginPrice=0x7f080c1c;
        public static int unSyncImage=0x7f080c1d;
        public static int unlockLayout=0x7f080c22;
        public static int unlockLevelText=0x7f080c23;
        public static int unsignReferText=0x7f080c24;
        public static int upLoadFileLayout=0x7f080c26;
        public static int upToText=0x7f080c27;
        public static int upcomingAdCardView=0x7f080c28;
        public static int upcomingAdImg=0x7f080c29;
        public static int upcomingNestedScrollview=0x7f080c2a;
        public static int upcomingRecycleView=0x7f080c2b;
        public static int updateText=0x7f080c2c;
        public static int upgradeLevelText=0x7f080c2d;
        public static int useCouponResultText=0x7f080c2f;
        public static int userIcon=0x7f080c31;
        public static int userName=0x7f080c32;
        public static int userNameText=0x7f080c33;
        public static int validityDateText=0x7f080c34;
        public static int validityText=0x7f080c35;
        public static int validityTillText=0x7f080c36;
        public static int vegCheckbox=0x7f080c37;
        public static int veganLinear=0x7f080c38;
        public static int verCodeEdit=0x7f080c39;
        public static int verCodeErrorText=0x7f080c3a;
        public static int vercodeTextView=0x7f080c3b;
        public static int verificationCodeEdit=0x7f080c3c;
        public static int verificationCodeRelative=0x7f080c3d;
        public static int verifyCodeEditText=0x7f080c3e;
        public static int verifyCodeInputView=0x7f080c3f;
        public static int verifyIdentityText=0x7f080c40;
        public static int verifyPhoneNOBtn=0x7f080c41;
        public static int verifyPwdEdit=0x7f080c42;
        public static int verifyText=0x7f080c43;
        public static int versionNameText=0x7f080c44;
        public static int verticalDividerView=0x7f080c45;
        public static int view=0x7f080c46;
        public static int viewAllHotBrandsText=0x7f080c47;
        public static int viewAllMsgText=0x7f080c48;
        public static int viewAllOffersRl=0x7f080c49;
        public static int viewAllText=0x7f080c4a;
        public static int viewMoreHotelBtn=0x7f080c4b;
        public static int viewPage_item_img=0x7f080c4c;
        public static int viewPager=0x7f080c4d;
        public static int viewfinder_view=0x7f080c4f;
        public static int vipTabLayout=0x7f080c51;
        public static int vipTravellerNameText=0x7f080c52;
        public static int vipViewPager=0x7f080c53;
        public static int vipVoucherNestedScrollView=0x7f080c54;
        public static int vipVoucherRecyclerview=0x7f080c55;
        public static int voucherInfoText=0x7f080c57;
        public static int voyageCardView=0x7f080c58;
        public static int voyageInfoLinear=0x7f080c59;
        public static int voyageInfoText=0x7f080c5a;
        public static int walletImage=0x7f080c5b;
        public static int walletRelative=0x7f080c5c;
        public static int walletText=0x7f080c5d;
        public static int webCheckInLayout=0x7f080c5e;
        public static int webCheckInText=0x7f080c5f;
        public static int webView=0x7f080c60;
        public static int weightGuidLine=0x7f080c61;
        public static int welcomeBack=0x7f080c62;
        public static int welcomeToHegText=0x7f080c63;
        public static int whatappLinear=0x7f080c64;
        public static int whatsText=0x7f080c65;
        public static int whatsappImg=0x7f080c66;
        public static int winAccessRelative=0x7f080c68;
        public static int winAccessText=0x7f080c69;
        public static int winCouponCountText=0x7f080c6a;
        public static int winCouponsLayout=0x7f080c6b;
        public static int winText=0x7f080c6c;
        public static int withDrawLayout=0x7f080c6d;
        public static int wordWrapView=0x7f080c70;
        public static int worthText=0x7f080c71;
        public static int year=0x7f080c74;
        public static int yesText=0x7f080c75;
        public static int youPayText_one=0x7f080c76;
        public static int zeroPriceText=0x7f080c77;

        private id() {}
    }


    public static final class style {
        public static int AddTravellerStyle=2131820544;
        public static int AddonsVegMealCheckBoxTheme=2131820545;

        public static int AnimalDialog=2131820549;

        public static int AnimationB=2131820555;

        public static int AppAlertDialogTheme=2131820556;

        public static int AppFloatingNoTitleBar=2131820557;

        public static int AppTheme=2131820558;
        public static int AppThemeAppBarOverlay=2131820559;
        public static int AppThemeNoActionBar=2131820560;

        public static int AppThemePopupOverlay=2131820561;
        public static int AppThemeStart=2131820562;

        public static int ButtonStyleA=2131820779;

        public static int ButtonStyleB=2131820780;

        public static int ButtonStyleC=2131820781;

        public static int ButtonStyleGray=2131820782;

        public static int CheckCouponDialog=2131820786;

        public static int CusTextInputEditText=2131820787;
        public static int CustomCheckBox=2131820788;

        public static int CustomEditText=2131820789;

        public static int DashBorderEditText=2131820790;

        public static int DefaultDialog=2131820791;

        public static int DialogStyleActivity=2131820792;

        public static int DialogUtil=2131820793;

        public static int ErrorTextStyle=2131820795;

        public static int FilterCheckBox=2131820796;

        public static int FlightCheckBoxTheme=2131820797;

        public static int FlightNgoCheckBoxTheme=2131820798;

        public static int FloatingStyle=2131820799;

        public static int HomeFlightCheckBoxTheme=2131820800;

        public static int HotelConfirmPayCheckBoxTheme=2131820801;

        public static int InviteCheckBoxTheme=2131820804;

        public static int LoadingDialog=2131820805;

        public static int MaintainButtonStyle=2131820806;
        public static int MeIcon=2131820817;
        public static int MeLine=2131820818;
        public static int MeRelative=2131820819;
        public static int MeRightArrowIcon=2131820820;
        public static int MeText=2131820821;
        public static int MeView=2131820822;

        public static int MyDatePickerDialogTheme=2131820823;
        public static int MyMenuTextAppearance=2131820824;
        public static int MyTabLayoutTextAppearance=2131820825;

        public static int NoAnimation=2131820826;

        public static int PaddingLeftAndRight=2131820827;

        public static int PushUpAnimation=2131820842;

        public static int RatingBar=2131820843;

        public static int RightFade=2131820844;

        public static int RiseUpAnimation=2131820845;

        public static int SecureCheckBox=2131820863;

        public static int ShadowLayoutDefault=2131820864;

        public static int SignInCheckBoxTheme=2131820886;

        public static int SmartRefreshStyle=2131820887;

        public static int SortFlightRadioBtn=2131820888;
        public static int TabLayoutTextStyle=2131820890;

        public static int TransparentTheme=2131821116;

        public static int TravellersCouponCheckBox=2131821117;
        public static int TravellersCouponCheckBox2=2131821118;
        public static int TravellersCouponEditText=2131821119;
        public static int TripDetailsGrayBg=2131821120;
        public static int YellowRadioBtn=2131821304;
        public static int collapsedTitleTextAppearance=2131821305;
        public static int custom_dialog2=2131821314;
        public static int dialog_style=2131821315;
        public static int expandedTitleTextAppearance=2131821316;
        public static int leftFade=2131821317;
        public static int picker_view_scale_anim=2131821318;
        public static int picker_view_slide_anim=2131821319;
        public static int toolbarCustomTheme=2131821320;
        public static int toolbarTheme=2131821321;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AnimationEdit={2130903373, 2130903388, 2130903423,
            2130903424, 2130903530, 2130903562, 2130903973,
            2130904160, 2130904161, 2130904162};
        public static int AnimationEdit_digits=0;

        public static int AnimationEdit_drawableRight=1;

        public static int AnimationEdit_edit_padding_left=2;

        public static int AnimationEdit_edit_padding_right=3;

        public static int AnimationEdit_hint=4;

        public static int AnimationEdit_input_type=5;

        public static int AnimationEdit_single_line=6;

        public static int AnimationEdit_text_color=7;

        public static int AnimationEdit_text_hint_size=8;

        public static int AnimationEdit_text_size=9;
        public static int[] CircleCenterBgView={2130903137, 2130903138, 2130903139};
        public static int CircleCenterBgView_bgCircleColor=0;

        public static int CircleCenterBgView_bgCircleRadius=1;

        public static int CircleCenterBgView_bgCircleType=2;
        public static int[] CircleImageView={2130903220, 2130903221,
            2130903222, 2130903223};
        public static int CircleImageView_civ_border_color=0;

        public static int CircleImageView_civ_border_overlay=1;

        public static int CircleImageView_civ_border_width=2;

        public static int CircleImageView_civ_circle_background_color=3;
        public static int[] ClassicsHeader={2130903987, 2130903988,
            2130903992, 2130903993, 2130903994,
            2130903995, 2130903996,
            2130903997, 2130904006, 2130904017, 2130904030,
            2130904033, 2130904034, 2130904035,
            2130904037, 2130904038, 2130904039,
            2130904040, 2130904041, 2130904042,
            2130904043, 2130904044};
        public static int ClassicsHeader_srlAccentColor=0;

        public static int ClassicsHeader_srlClassicsSpinnerStyle=1;

        public static int ClassicsHeader_srlDrawableArrow=2;

        public static int ClassicsHeader_srlDrawableArrowSize=3;

        public static int ClassicsHeader_srlDrawableMarginRight=4;

        public static int ClassicsHeader_srlDrawableProgress=5;

        public static int ClassicsHeader_srlDrawableProgressSize=6;

        public static int ClassicsHeader_srlDrawableSize=7;

        public static int ClassicsHeader_srlEnableLastTime=8;

        public static int ClassicsHeader_srlFinishDuration=9;

        public static int ClassicsHeader_srlPrimaryColor=10;

        public static int ClassicsHeader_srlTextFailed=11;

        public static int ClassicsHeader_srlTextFinish=12;

        public static int ClassicsHeader_srlTextLoading=13;

        public static int ClassicsHeader_srlTextPulling=14;

        public static int ClassicsHeader_srlTextRefreshing=15;

        public static int ClassicsHeader_srlTextRelease=16;

        public static int ClassicsHeader_srlTextSecondary=17;

        public static int ClassicsHeader_srlTextSizeTime=18;

        public static int ClassicsHeader_srlTextSizeTitle=19;

        public static int ClassicsHeader_srlTextTimeMarginTop=20;

        public static int ClassicsHeader_srlTextUpdate=21;
        public static int[] CountDownView={2130903320, 2130903863,
            2130903864, 2130903888, 2130903889};
        public static int CountDownView_countdownTime=0;

        public static int CountDownView_progressTextColor=1;

        public static int CountDownView_progressTextSize=2;

        public static int CountDownView_ringColor=3;

        public static int CountDownView_ringWidth=4;
        public static int[] CustomAutoFillTextView={2130903346, 2130903347};
        public static int CustomAutoFillTextView_customMaxTextSize=0;

        public static int CustomAutoFillTextView_customMinTextSize=1;
        public static int[] CustomRatingBar={2130903140, 2130903141, 2130903603,
            2130903881, 2130903901, 2130904047, 2130904048,
            2130904049, 2130904072};
        public static int CustomRatingBar_bgColor=0;

        public static int CustomRatingBar_bgDrawable=1;

        public static int CustomRatingBar_keepOriginColor=2;

        public static int CustomRatingBar_right2Left=3;

        public static int CustomRatingBar_scaleFactor=4;

        public static int CustomRatingBar_starColor=5;

        public static int CustomRatingBar_starDrawable=6;

        public static int CustomRatingBar_starSpacing=7;

        public static int CustomRatingBar_subStarColor=8;
        public static int[] CustomSeekBar={2130903366, 2130903789};
        public static int CustomSeekBar_defaultThumb=0;

        public static int CustomSeekBar_moveThumb=1;
        public static int[] Custom_Round_Image_View={2130903693, 2130903694,
            2130903869, 2130903886, 2130903887};
        public static int Custom_Round_Image_View_left_bottom_radius=0;

        public static int Custom_Round_Image_View_left_top_radius=1;

        public static int Custom_Round_Image_View_radius=2;

        public static int Custom_Round_Image_View_right_bottom_radius=3;

        public static int Custom_Round_Image_View_right_top_radius=4;
        public static int DayPickerView_calendarHeight=0;

        public static int DayPickerView_colorCurrentDay=1;

        public static int DayPickerView_colorDayName=2;

        public static int DayPickerView_colorMonthName=3;

        public static int DayPickerView_colorNormalDay=4;

        public static int DayPickerView_colorPreviousDay=5;

        public static int DayPickerView_colorSelectNum=6;

        public static int DayPickerView_colorSelectedDayAmongBackground=7;

        public static int DayPickerView_colorSelectedDayAmongText=8;

        public static int DayPickerView_colorSelectedDayBackground=9;

        public static int DayPickerView_colorSelectedDayText=10;

        public static int DayPickerView_currentDaySelected=11;

        public static int DayPickerView_datePickViewBgColor=12;

        public static int DayPickerView_drawRoundRect=13;

        public static int DayPickerView_enablePreviousDay=14;

        public static int DayPickerView_firstMonth=15;

        public static int DayPickerView_headerMonthHeight=16;

        public static int DayPickerView_lastMonth=17;

        public static int DayPickerView_lowPriceColor=18;

        public static int DayPickerView_numVerticalLineSpacing=19;

        public static int DayPickerView_priceColor=20;

        public static int DayPickerView_priceSize=21;

        public static int DayPickerView_selectedDayRadius=22;

        public static int DayPickerView_textSizeDay=23;

        public static int DayPickerView_textSizeDayName=24;

        public static int DayPickerView_textSizeMonth=25;
        public static int DoubleSlideSeekBar_bigValue=0;

        public static int DoubleSlideSeekBar_equal=1;

        public static int DoubleSlideSeekBar_hasRule=2;

        public static int DoubleSlideSeekBar_imageBig=3;

        public static int DoubleSlideSeekBar_imageLow=4;

        public static int DoubleSlideSeekBar_imageheight=5;

        public static int DoubleSlideSeekBar_imagewidth=6;

        public static int DoubleSlideSeekBar_inColor=7;

        public static int DoubleSlideSeekBar_lineHeight=8;

        public static int DoubleSlideSeekBar_outColor=9;

        public static int DoubleSlideSeekBar_ruleColor=10;

        public static int DoubleSlideSeekBar_ruleLineHeight=11;

        public static int DoubleSlideSeekBar_ruleTextColor=12;

        public static int DoubleSlideSeekBar_ruleTextSize=13;

        public static int DoubleSlideSeekBar_ruleUnit=14;

        public static int DoubleSlideSeekBar_smallValue=15;

        public static int DoubleSlideSeekBar_textColors=16;

        public static int DoubleSlideSeekBar_textSizes=17;

        public static int DoubleSlideSeekBar_unit=18;
        public static int HomeMainMenuBgView_isCheckedHotelMenu=0;

        public static int HomeMainMenuBgView_isFlightMenu=1;

        public static int HomeMainMenuBgView_menuBgFillColor=2;
        public static int HorizontalIndicatorScrollView_defaultBgDrawable=0;

        public static int HorizontalIndicatorScrollView_defaultTextColor=1;

        public static int HorizontalIndicatorScrollView_selectedBgDrawable=2;

        public static int HorizontalIndicatorScrollView_selectedTextColor=3;
        public static int LCardView_bottomOffset=0;

        public static int LCardView_bottomShadowHeight=1;

        public static int LCardView_cardBackgroundColor=2;

        public static int LCardView_cardCornerRadius=3;

        public static int LCardView_elevation=4;

        public static int LCardView_elevationAffectShadowColor=5;

        public static int LCardView_elevationAffectShadowSize=6;

        public static int LCardView_fixedContentHeight=7;

        public static int LCardView_fixedContentWidth=8;

        public static int LCardView_leftBottomCornerRadius=9;

        public static int LCardView_leftOffset=10;

        public static int LCardView_leftShadowWidth=11;

        public static int LCardView_leftTopCornerRadius=12;

        public static int LCardView_rightBottomCornerRadius=13;

        public static int LCardView_rightOffset=14;

        public static int LCardView_rightShadowWidth=15;

        public static int LCardView_rightTopCornerRadius=16;

        public static int LCardView_shadowColor=17;

        public static int LCardView_shadowFluidShape=18;

        public static int LCardView_shadowSize=19;

        public static int LCardView_shadowStartAlpha=20;

        public static int LCardView_topOffset=21;

        public static int LCardView_topShadowHeight=22;

        public static int LCardView_xOffset=23;

        public static int LCardView_yOffset=24;
        public static int MaxHeightScrollView_maxHeight=0;
        public static int MediumBoldTextView_stroke_width=0;
        public static int MultiStateEdit_countryCodePaddingLeft=0;

        public static int MultiStateEdit_editType=1;

        public static int MultiStateEdit_hintTextSize=2;

        public static int MultiStateEdit_inputType=3;

        public static int MultiStateEdit_maxLines=4;

        public static int MultiStateEdit_multiStateEditCursorDrawable=5;

        public static int MultiStateEdit_multiStateEditFocusBgDrawable=6;

        public static int MultiStateEdit_paddingLeft=7;

        public static int MultiStateEdit_paddingRight=8;

        public static int MultiStateEdit_textColor=9;

        public static int MultiStateEdit_textColorHint=10;

        public static int MultiStateEdit_textHint=11;

        public static int MultiStateEdit_textSize=12;
        public static int MultiStateWithTitleEdit_editCountryCodePaddingLeft=0;

        public static int MultiStateWithTitleEdit_editCountryCodeTextDrawableColor=1;

        public static int MultiStateWithTitleEdit_editDefaultBgDrawable=2;

        public static int MultiStateWithTitleEdit_editErrorBgDrawable=3;

        public static int MultiStateWithTitleEdit_editErrorTextContent=4;

        public static int MultiStateWithTitleEdit_editErrorTextPaddingTop=5;

        public static int MultiStateWithTitleEdit_editFocusBgDrawable=6;

        public static int MultiStateWithTitleEdit_editHintTextSize=7;

        public static int MultiStateWithTitleEdit_editInputType=8;

        public static int MultiStateWithTitleEdit_editIsCanClick=9;

        public static int MultiStateWithTitleEdit_editIsHideCloseIcon=10;

        public static int MultiStateWithTitleEdit_editIsShowBlackTriangleIcon=11;

        public static int MultiStateWithTitleEdit_editIsShowCountryCodeText=12;

        public static int MultiStateWithTitleEdit_editMaxLines=13;

        public static int MultiStateWithTitleEdit_editPaddingLeft=14;

        public static int MultiStateWithTitleEdit_editPaddingRight=15;

        public static int MultiStateWithTitleEdit_editTextColor=16;

        public static int MultiStateWithTitleEdit_editTextColorHint=17;

        public static int MultiStateWithTitleEdit_editTextContent=18;

        public static int MultiStateWithTitleEdit_editTextHint=19;

        public static int MultiStateWithTitleEdit_editTextSize=20;

        public static int MultiStateWithTitleEdit_titleEditType=21;

        public static int MultiStateWithTitleEdit_titleName=22;

        public static int MultiStateWithTitleEdit_titlePaddingBottom=23;

        public static int MultiStateWithTitleEdit_titleTextColor=24;

        public static int MultiStateWithTitleEdit_titleTextSize=25;
        public static int OtpView_android_itemBackground=0;

        public static int OtpView_android_cursorVisible=1;

        public static int OtpView_cursorColor=2;

        public static int OtpView_cursorWidth=3;

        public static int OtpView_hideLineWhenFilled=4;

        public static int OtpView_itemCount=5;

        public static int OtpView_itemHeight=6;

        public static int OtpView_itemRadius=7;

        public static int OtpView_itemSpacing=8;

        public static int OtpView_itemWidth=9;

        public static int OtpView_lineColor=10;

        public static int OtpView_lineWidth=11;

        public static int OtpView_maskingChar=12;

        public static int OtpView_rtlTextDirection=13;

        public static int OtpView_state_filled=14;

        public static int OtpView_viewType=15;

        public static int OtpViewTheme_otpViewStyle=0;
        public static int PassengerCategoryView_defaultCheck=0;

        public static int PassengerCategoryView_passengerMargin=1;
        public static int PassengerGenderView_genderDefaultCheck=0;
        public static int RoundedImageView_cornerRadius=0;

        public static int RoundedImageView_reverseMask=1;

        public static int RoundedImageView_roundedCorners=2;
        public static int ShadowLayout_cardShadowEndColor=0;

        public static int ShadowLayout_cardShadowStartColor=1;
        public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor=0;

        public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle=1;

        public static int SmartRefreshLayout_android_clipChildren=0;

        public static int SmartRefreshLayout_android_clipToPadding=1;

        public static int SmartRefreshLayout_srlAccentColor=2;

        public static int SmartRefreshLayout_srlDisableContentWhenLoading=3;

        public static int SmartRefreshLayout_srlDisableContentWhenRefresh=4;

        public static int SmartRefreshLayout_srlDragRate=5;

        public static int SmartRefreshLayout_srlEnableAutoLoadMore=6;

        public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind=7;

        public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind=8;

        public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished=9;

        public static int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData=10;

        public static int SmartRefreshLayout_srlEnableFooterTranslationContent=11;

        public static int SmartRefreshLayout_srlEnableHeaderTranslationContent=12;

        public static int SmartRefreshLayout_srlEnableLoadMore=13;

        public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull=14;

        public static int SmartRefreshLayout_srlEnableNestedScrolling=15;

        public static int SmartRefreshLayout_srlEnableOverScrollBounce=16;

        public static int SmartRefreshLayout_srlEnableOverScrollDrag=17;

        public static int SmartRefreshLayout_srlEnablePreviewInEditMode=18;

        public static int SmartRefreshLayout_srlEnablePureScrollMode=19;

        public static int SmartRefreshLayout_srlEnableRefresh=20;

        public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded=21;

        public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed=22;

        public static int SmartRefreshLayout_srlFixedFooterViewId=23;

        public static int SmartRefreshLayout_srlFixedHeaderViewId=24;

        public static int SmartRefreshLayout_srlFooterHeight=25;

        public static int SmartRefreshLayout_srlFooterInsetStart=26;

        public static int SmartRefreshLayout_srlFooterMaxDragRate=27;

        public static int SmartRefreshLayout_srlFooterTranslationViewId=28;

        public static int SmartRefreshLayout_srlFooterTriggerRate=29;

        public static int SmartRefreshLayout_srlHeaderHeight=30;

        public static int SmartRefreshLayout_srlHeaderInsetStart=31;

        public static int SmartRefreshLayout_srlHeaderMaxDragRate=32;

        public static int SmartRefreshLayout_srlHeaderTranslationViewId=33;

        public static int SmartRefreshLayout_srlHeaderTriggerRate=34;

        public static int SmartRefreshLayout_srlPrimaryColor=35;

        public static int SmartRefreshLayout_srlReboundDuration=36;
        public static int StartCustomTextView_text_Color=0;

        public static int StartCustomTextView_text_Size=1;
        public static int TimeLineView_lineWidthTL=0;

        public static int TimeLineView_preCircleColor=1;

        public static int TimeLineView_preLineColor=2;

        public static int TimeLineView_preStringColor=3;

        public static int TimeLineView_startedCircleColor=4;

        public static int TimeLineView_startedLineColor=5;

        public static int TimeLineView_startedStringColor=6;

        public static int TimeLineView_textSizeTL=7;

        public static int TimeLineView_tlradius=8;

        public static int TimeLineView_underwayCircleColor=9;

        public static int TimeLineView_underwayStringColor=10;
        public static int WelcomeIndicator_IndicatorColor=0;

        public static int WelcomeIndicator_IndicatorDiaDimension=1;

        public static int WelcomeIndicator_IndicatorIsAnimation=2;

        public static int WelcomeIndicator_IndicatorIsShadow=3;

        public static int WelcomeIndicator_IndicatorSelectColor=4;

        public static int WelcomeIndicator_IndicatorSelectedWidthDimension=5;

        public static int WelcomeIndicator_IndicatorShadowColor=6;

        public static int WelcomeIndicator_IndicatorShadowRadiusDimension=7;

        public static int WelcomeIndicator_IndicatorSpaceDimension=8;

        public static int jcl_VerticalCouponLayout_jcl_VerticalCouponLayout_indentRadius=0;

        public static int jcl_VerticalCouponLayout_jcl_VerticalCouponLayout_mediumCircleCount=1;

        public static int jcl_VerticalCouponLayout_jcl_VerticalCouponLayout_mediumCircleHeight=2;

        public static int jcl_VerticalCouponLayout_jcl_VerticalCouponLayout_mediumCircleWidth=3;

        public static int jcl_VerticalCouponLayout_jcl_VerticalCouponLayout_shadowRadius=4;

        public static int monindicator_circleRadius=0;

        public static int monindicator_circleSpacing=1;

        public static int monindicator_cycle=2;

        public static int pickerview_wheelview_dividerColor=0;

        public static int pickerview_wheelview_dividerWidth=1;

        public static int pickerview_wheelview_gravity=2;

        public static int pickerview_wheelview_lineSpacingMultiplier=3;

        public static int pickerview_wheelview_textColorCenter=4;

        public static int pickerview_wheelview_textColorOut=5;

        public static int pickerview_wheelview_textSize=6;
    }
}
