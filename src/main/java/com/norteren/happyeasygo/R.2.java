package com.norteren.happyeasygo;

public final class R {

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
