/*
 * The activity is the booking screen for users who are not signed in. It reads an UnSignInShowInfo
 * from the launching intent, builds a presenter from it, the user and config repositories and
 * itself, and then serves as that presenter's view. Clicks on the country code, the continue
 * button and the password-login link are passed to the presenter. The View methods show the trip
 * and price panel, pop up the country list, or open the next screen. The country code text is
 * shared state: it sets the phone field's length limit and is sent as-is to loadContinue. The
 * activity registers with ActivityCollector in init and removes itself in onDestroy.
 */
package com.norteren.happyeasygo.unsigninbook

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norteren.heglibrary.ui.UiUtil
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.CountryAdapter
import com.norteren.happyeasygo.base.BaseContentActivity
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.data.config.ConfigRepository
import com.norteren.happyeasygo.data.config.Country
import com.norteren.happyeasygo.data.trip.UnSignInShowInfo
import com.norteren.happyeasygo.data.user.SendRegisterOTp
import com.norteren.happyeasygo.data.user.UserRepository
import com.norteren.happyeasygo.loginwithpwd.LoginWithPwdActivity
import com.norteren.happyeasygo.newuserregister.NewUserRegisterActivity
import com.norteren.happyeasygo.otplogin.OtpLoginActivity
import com.norteren.happyeasygo.signin.DensityHelper
import com.norteren.happyeasygo.ui.HybridWebActivity
import com.norteren.happyeasygo.util.ActivityCollector
import com.norteren.happyeasygo.util.ActivityUtils
import com.norteren.happyeasygo.util.TextParser
import com.norteren.happyeasygo.util.Utils

class UnSignInBookActivity : BaseContentActivity(),UnSignInBookContract.View,
    CountryAdapter.ItemListener ,View.OnClickListener{

    /**
     * init creates the presenter and setPresenter can replace it; each click handler calls it
     * through ?. so a null presenter makes clicks do nothing.
     */
    private var presenter : UnSignInBookContract.Presenter?=null

    companion object {
        const val UN_SIGN_IN_INFO = "unSignInfo"

        /**
         * Extra keys used when starting the register or OTP screen; the receiving screens must
         * read the same names.
         */
        private const val SEND_REGISTER_OTP = "sendRegisterOtp"
        private const val MOBILE_PHONE = "mobilePhone"
    }


    override fun init() {
        //得到展示的数据
        val trip = intent.extras?.getSerializable(UN_SIGN_IN_INFO) as UnSignInShowInfo?
        setTitle(trip?.priceName?:"")
        ActivityCollector.addActivity(this)

        val dataSource = UserRepository(applicationContext)

        val configSource = ConfigRepository(applicationContext)
        presenter = UnSignInBookPresenter(
            applicationContext,
            dataSource,
            configSource,
            this,
            trip)
        // start() runs only after the presenter holds this view.
        presenter?.start()

        // Applies the length limit for the country code the layout shows before any selection.
        editTextNumber()

        findViewById<TextView>(R.id.countryCodeText).setOnClickListener(this)

        findViewById<Button>(R.id.continueBtn).setOnClickListener(this)

        findViewById<TextView>(R.id.loginPwdText).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.rootConsLayout).setOnClickListener(this)
    }

    override fun getContentViewId(): Int {
       return R.layout.activity_unsignin_book
    }

    override fun setPresenter(presenter: UnSignInBookContract.Presenter?) {
        this.presenter=presenter
    }

    override fun setLoadingIndicator(active: Boolean) {
        if (active){
            showLoadingDl()
        }else {
            dismissLoadingDl()
        }
    }

    override fun showCountryCodes(countries: List<Country>?) {
       // The popup is kept so OnItemSelect can dismiss it after a pick.
       popupWindow = ActivityUtils.showCountryCode(
            applicationContext,
            findViewById(R.id.countryCodeText),
            countries,
            this)

    }

    private var popupWindow : PopupWindow?=null

    override fun showNewPageUI(
        sendRegisterOTp: SendRegisterOTp?,
        isNewUser: Boolean,
        phoneNumber:String?
    ) {
        // New users go to registration and existing users to OTP login; both get the OTP result
        // and the phone number under the same keys.
        val cls = if (isNewUser)
            NewUserRegisterActivity::class.java
        else
            OtpLoginActivity::class.java

        val intent = Intent(this,cls)
        intent.putExtra(SEND_REGISTER_OTP,sendRegisterOTp)
        intent.putExtra(MOBILE_PHONE,phoneNumber)
        startActivity(intent)
    }



    override fun showLoginByPwd() {
        startActivity(LoginWithPwdActivity::class.java)
        overridePendingTransition(
            R.anim.activity_in_from_right,
            R.anim.activity_in_from_left)
    }

    override fun showToastMsg(msg: String?) {
       showToast(msg)
    }

    override fun showSilverInfo(silverInfo: String?) {
      // A null or blank value leaves the layout's own text in place.
      if (silverInfo!=null&& silverInfo.isNotBlank()){
          val tv = findViewById<TextView>(R.id.silverInfoText)
          tv.text = silverInfo
      }
    }

    @SuppressLint("SetTextI18n")
    override fun OnItemSelect(country: Country?) {
        val countryCodeText = findViewById<TextView>(R.id.countryCodeText)
        // The "+" prefix matters because editTextNumber matches the exact strings "+91" and "+86".
        countryCodeText.text = "+"+country?.regionCode

        editTextNumber()

        // The popup is dismissed only while the activity is not finishing and the popup is still
        // showing.
        if (!isFinishing)popupWindow?.let {
            if (it.isShowing)it.dismiss()
        }

    }

    /**
     * Chooses the maximum length from the exact country code text: "+91" allows 10 characters,
     * "+86" allows 11, and any other text allows 30. Assigning the array replaces the previous
     * filters.
     */
    private fun editTextNumber(){
        val phoneNumberEdit = findViewById<EditText>(R.id.phoneNumberEdit)
        val text = findViewById<TextView>(R.id.countryCodeText).text
        phoneNumberEdit.filters = when(text){
            "+91"-> arrayOf(InputFilter.LengthFilter(10))
            "+86"-> arrayOf(InputFilter.LengthFilter(11))
            else-> arrayOf(InputFilter.LengthFilter(30))
        }
//        max 30

    }

    @SuppressLint("SetTextI18n")
    override fun showFlightInfo(unSignInShowInfo: UnSignInShowInfo?) {
        // A null value leaves every view unchanged.
        if (unSignInShowInfo!=null){
            findViewById<TextView>(R.id.departCityText).text = unSignInShowInfo.fromDetail
            findViewById<TextView>(R.id.arriveCityText).text = unSignInShowInfo.toDetail
            findViewById<TextView>(R.id.departInfoText).text = unSignInShowInfo.departInfo

            if (unSignInShowInfo.isRoundTrip){

                findViewById<TextView>(R.id.returnInfoText).text = unSignInShowInfo.returnInfo

                // A null or blank return date is treated as one-way: for example, returnInfo ""
                // gives true, so the arrow uses depart_arrow and the return label and text are set
                // to GONE.
                val isChangeImg = unSignInShowInfo.returnInfo?.isBlank()?:true

                findViewById<ImageView>(R.id.arrowImg).setImageResource(
                    if (isChangeImg) R.drawable.depart_arrow
                    else R.drawable.round_arrow
                )

                findViewById<TextView>(R.id.returnText).visibility =
                    if (isChangeImg)View.GONE
                    else View.VISIBLE


                findViewById<TextView>(R.id.returnInfoText).visibility =
                    if (isChangeImg)View.GONE
                    else View.VISIBLE
            }

            // addTextLine is applied to the initial price here; the type 3 branch below undoes it
            // with cancelTextLine.
            UiUtil.addTextLine(findViewById(R.id.initPriceText))
            findViewById<TextView>(R.id.initPriceText).text = "₹"+unSignInShowInfo.initPrice
            findViewById<TextView>(R.id.sellingPriceText).text= "₹"+unSignInShowInfo.sellingPrice

            // A negative discount is clamped, so dis = -50 shows "Want save ₹0".
            val saveMoney =if (unSignInShowInfo.dis>0) unSignInShowInfo.dis else 0

            findViewById<TextView>(R.id.saveMoneyText).text = "Want save ₹"+saveMoney+" for your travel?"

            // Type 3 overwrites the defaults set above, so these writes must stay after them. The
            // initial price view shows the selling price, the selling price view shows the
            // cashback at 14sp, and the prompt asks about earning cashback.
            if (unSignInShowInfo.type==3){
                UiUtil.cancelTextLine(findViewById(R.id.initPriceText))
                findViewById<TextView>(R.id.initPriceText).text ="₹"+unSignInShowInfo.sellingPrice
                findViewById<TextView>(R.id.sellingPriceText).text= "Earn ₹"+unSignInShowInfo.cashBackAmount
                findViewById<TextView>(R.id.sellingPriceText).textSize = 14F
                findViewById<TextView>(R.id.saveMoneyText).text = "Want earn ₹"+unSignInShowInfo.cashBackAmount +" Cashback?"
            }


        }
    }

    override fun showTermsConditions() {

        // Builds the checkbox label from four segments: a plain lead-in, a clickable terms link, a
        // plain "and", and a clickable privacy link. activeColor is used for the plain parts and
        // inactiveColor for the links.
        val textParser = TextParser()

        // Converts 12sp to pixels for this device's density.
        val textSize = DensityHelper.spToPx(applicationContext,12F).toInt()

        val activeColor = Color.parseColor("#111111")
        val inactiveColor=Color.parseColor("#0B9D78")
        textParser
            .append(getString(R.string.agree_to_happy_easy_go)+" " ,textSize,activeColor)
        textParser
            .append(getString(R.string.terms_conditions)+" ",textSize,inactiveColor,object : View.OnClickListener{
                override fun onClick(view: View?) {
                    showWebView(
                        Utils.getNewUrl(applicationContext,
                            Constants.WebUrl.TERMS,"H5TERMS"),
                        getString(R.string.terms_conditions))
                }
            })
        textParser
            .append(getString(R.string.and)+" ",textSize,activeColor)
        textParser
            .append(getString(R.string.privacy_policy),textSize,inactiveColor,object : View.OnClickListener{
                override fun onClick(view: View?) {showWebView(
                    Utils.getNewUrl(applicationContext,
                        Constants.WebUrl.PRIVACY,"H5PRIVACY"),
                    getString(R.string.privacy),
                )
                }
            })
        // parse writes the built segments into the checkbox label.
        textParser
            .parse(findViewById(R.id.userStateCheckbox))
    }

    /**
     * HybridWebActivity receives the page under the "url" and "title" keys.
     */
    private fun showWebView(url : String,title :String){
        val bundle = Bundle().apply {
            putString("url",url)
            putString("title",title)
        }

        startActivity(HybridWebActivity::class.java,bundle)
    }



    override fun onClick(v: View?) {
        when(v?.id){

            R.id.countryCodeText-> presenter?.loadCountryCode()

            R.id.continueBtn-> presenter?.let {
                // The code, the trimmed number and the checkbox state are read at click time; the
                // presenter decides whether they are valid.
                val code = findViewById<TextView>(R.id.countryCodeText).text.toString().trim()
                val number = findViewById<EditText>(R.id.phoneNumberEdit).text.toString().trim()
                val isCheck = findViewById<CheckBox>(R.id.userStateCheckbox).isChecked
                it.loadContinue(code,number,isCheck)
            }

            R.id.loginPwdText-> presenter?.loadLoginByPwd()

            R.id.rootConsLayout-> {
                val view = findViewById<ConstraintLayout>(R.id.rootConsLayout)
                // Only makes the root layout focusable in touch mode; nothing else is done on a
                // background tap.
                view.isFocusableInTouchMode = true
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addActivity in init so the collector does not keep a destroyed activity.
        ActivityCollector.removeActivity(this)
    }
}
