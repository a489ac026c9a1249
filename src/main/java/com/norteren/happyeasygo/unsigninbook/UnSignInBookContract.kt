/*
 * Defines the screen's two sides: the View exposes display and navigation hooks, and the Presenter
 * receives the user's actions. UnSignInBookActivity implements View and forwards its clicks to
 * Presenter.
 */
package com.norteren.happyeasygo.unsigninbook

import com.norteren.happyeasygo.base.BasePresenter
import com.norteren.happyeasygo.base.BaseView
import com.norteren.happyeasygo.data.config.Country
import com.norteren.happyeasygo.data.trip.UnSignInShowInfo
import com.norteren.happyeasygo.data.user.SendRegisterOTp

interface UnSignInBookContract {

    interface View: BaseView<Presenter>{

        fun showCountryCodes(countries :List<Country>?)

        fun showNewPageUI(sendRegisterOTp: SendRegisterOTp?,
                          isNewUser : Boolean,
        phoneNumber:String?)

        fun showLoginByPwd()

        fun showToastMsg(msg:String?)

        fun showSilverInfo(silverInfo : String?)

        fun showFlightInfo(unSignInShowInfo: UnSignInShowInfo?)

        fun showTermsConditions()

    }

    interface Presenter: BasePresenter{

        fun loadCountryCode()

        /**
         * UnSignInBookActivity passes the displayed code text with its "+", such as "+91", and a
         * trimmed phone number.
         */
        fun loadContinue(countryCode :String?,
                         mobilePhone :String?,
                         isAgreeTerms:Boolean
        )

        fun loadLoginByPwd()

        fun loadSilverAmount()

    }

}
