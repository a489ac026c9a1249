/*
 * Runs the booking screen for a user who is not signed in. On start it fetches a silver amount and
 * shows the flight info and the terms. It loads country codes once and keeps them. On continue it
 * checks the input, then asks whether the phone number is registered and requests an OTP for it,
 * passes the answer to the view and sends a tracking event. The view gets this presenter in init,
 * and every result goes back through the view. The country-code and continue requests switch a
 * loading indicator on before the call and off in their callbacks.
 */
package com.norteren.happyeasygo.unsigninbook

import android.content.Context
import android.text.TextUtils
import com.norteren.heglibrary.common.RegularUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.bean.Adjust
import com.norteren.happyeasygo.data.config.ConfigDataSource
import com.norteren.happyeasygo.data.config.Country
import com.norteren.happyeasygo.data.trip.UnSignInShowInfo
import com.norteren.happyeasygo.data.user.SendRegisterOTp
import com.norteren.happyeasygo.data.user.UserDataSource
import com.norteren.happyeasygo.util.TrackUtil
import com.norteren.happyeasygo.util.Utils

class UnSignInBookPresenter(val context: Context,
                            val userDataSource: UserDataSource,
                            val configDataSource: ConfigDataSource,
                            val view: UnSignInBookContract.View,
                            val unSignInShowInfo: UnSignInShowInfo?) : UnSignInBookContract.Presenter {

    /**
     * IS_NEW_USER is compared with the code returned by the registration check, and the other two
     * values pick which event trackEvent sends.
     */
    companion object {
        private const val IS_NEW_USER = 0
        private const val SIGN_UP_CONTINUE_NEW = 2
        private const val SIGN_UP_CONTINUE_OLD = 1
    }

    /**
     * Set after the first country-code load, so later loadCountryCode calls skip the request; a
     * failed load leaves it null and the next call tries again.
     */
    private var countries: List<Country>? = null

    init {
        view.setPresenter(this)
    }

    override fun start() {
        loadSilverAmount()
        view.showFlightInfo(unSignInShowInfo)
        view.showTermsConditions()
    }

    override fun loadSilverAmount() {
        userDataSource.getSilverAmount(object : UserDataSource.GetSilverCallBack{
            override fun succ(silverAmount: String) {
                var silverInfo = RegularUtil.formatTosepara(silverAmount.toFloat(),0)
                // A type of 2 chooses the member-discount wording; a null unSignInShowInfo counts
                // as non-member.
                val isMember = (unSignInShowInfo != null && 2 == unSignInShowInfo!!.type)
                silverInfo = "Register now，Earn ₹"+ silverInfo + " HappySilver and get"
                if(isMember) {
                    silverInfo += " this member discount"
                } else {
                    // A priceName of "Coupon" ends the text with " the coupon rewards.", and a
                    // null priceName gives " the rewards.".
                    silverInfo += " the ${unSignInShowInfo?.priceName?.lowercase()?.plus(" ") ?: ""}rewards."
                }
                view.showSilverInfo(silverInfo)
            }

            override fun fail(msg: String?) {
                view.showToastMsg(msg)
            }

        })
    }

    override fun loadCountryCode() {
        if(countries==null) {
            view.setLoadingIndicator(true)
            configDataSource.getCountryCode(object : ConfigDataSource.CountryCallback{
                override fun onSucc(countries: MutableList<Country>?) {
                    view.setLoadingIndicator(false)
                    // If the callback passes null, the cache stays null and the next call requests
                    // the codes again.
                    this@UnSignInBookPresenter.countries = countries
                    view.showCountryCodes(countries)
                }

                override fun onFail() {
                    view.setLoadingIndicator(false)
                    view.showToastMsg(context.getString(R.string.error))
                }

            })
        }else {
            view.showCountryCodes(countries)
        }
    }

    override fun loadContinue(countryCode: String?, mobilePhone: String?, isAgreeTerms: Boolean) {
        if(Utils.isNetworkAvailable(context) && checkParams(countryCode, mobilePhone, isAgreeTerms)) {
            view.setLoadingIndicator(true)
            // country code digits after the "+" sign
            val suffixCountry = countryCode?.split("+")?.get(1)?:""
            // A code of "+91" and phone "9876543210" give "91 9876543210".
            val mobileFull = "$suffixCountry $mobilePhone"
            userDataSource.requestIsRegisterAndOtp(mobileFull, object : UserDataSource.IsRegisteredUser{
                override fun success(sendRegisterOTp: SendRegisterOTp?) {
                    showMsg(context.getString(R.string.send_success))
                    // A null response is treated as an existing user.
                    val isNewUser = (sendRegisterOTp != null && sendRegisterOTp.code == IS_NEW_USER)
                    view.showNewPageUI(sendRegisterOTp, isNewUser, mobileFull)
                    trackEvent(if (isNewUser) SIGN_UP_CONTINUE_NEW else SIGN_UP_CONTINUE_OLD)
                }

                override fun fail(msg: String?) {
                    showMsg(msg)
                }

                override fun exception(e: Exception?) {
                    showMsg(e?.message)
                }

            })
        }
    }

    /**
     * All three continue callbacks use this, so the indicator is cleared whatever the outcome.
     */
    private fun showMsg(msg: String?) {
        view.setLoadingIndicator(false)
        view.showToastMsg(msg)
    }

    override fun loadLoginByPwd() {
        view.showLoginByPwd()
    }

    /**
     * Checks run in order: terms, then an empty number, then the format; the first failure shows
     * its message and returns false.
     */
    private fun checkParams(countryCode: String?, mobilePhone: String?, isAgreeTerms: Boolean): Boolean {
        if(!isAgreeTerms) {
            view.showToastMsg("please agree to The Terms&Conditions and Privacy Policy")
            return false
        } else if (TextUtils.isEmpty(mobilePhone)) {
            view.showToastMsg("Please enter mobile number")
            return false
        } else if (!Utils.isCorrectPhone(countryCode, mobilePhone)) {
            view.showToastMsg("Please enter the correct mobile phone number")
            return false
        } else return true
    }

    /**
     * Any value other than the two sign-up constants sends no event.
     */
    private fun trackEvent(viewPosition: Int) {
        when(viewPosition) {
            SIGN_UP_CONTINUE_OLD -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().signup_continue_old)
            }

            SIGN_UP_CONTINUE_NEW -> {
                TrackUtil.trackNorEvent(context, Adjust.getInstance().signup_continue_new)
            }
        }
    }

}
