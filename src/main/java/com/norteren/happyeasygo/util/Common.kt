/*
 * Top-level helpers shared by the app's screens: they map flight statuses to colours and
 * drawables, build adapters, URLs and spans, load images through Glide, and schedule or cancel
 * local-notification alarms. The zero-buy ad carousel keeps its state in the file-level
 * `leftindex` and `rightindex`. The left animation's end callback advances its own index and
 * restarts both the left and right animations. The right animation only advances `rightindex`.
 * Images can be written to the gallery through MediaStore on newer storage or through `FileUtil`
 * on the old storage mode. The remaining helpers handle permission and location requests, version
 * checks and error-event logging.
 */
package com.norteren.happyeasygo.util

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.norteren.happyeasygo.BuildConfig
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.adapter.AddOnsSegmentAdapter
import com.norteren.happyeasygo.adapter.BaggageAddOnsSegmentAdapter
import com.norteren.happyeasygo.adapter.HomeAdapter
import com.norteren.happyeasygo.core.Constants
import com.norteren.happyeasygo.data.ad.Ad
import com.norteren.happyeasygo.data.citypicker.City
import com.norteren.happyeasygo.data.flight.DepartFlight
import com.norteren.happyeasygo.data.flight.ReturnFlight
import com.norteren.happyeasygo.data.permission.HegPermissionInfo
import com.norteren.happyeasygo.data.sale.SaveImgToAlbum
import com.norteren.happyeasygo.data.user.User
import com.norteren.happyeasygo.flashsale.AlarmReceiver
import com.norteren.happyeasygo.ui.HybridWebActivity
import com.norteren.heglibrary.common.DateUtil
import com.norteren.heglibrary.common.FileUtil
import com.norteren.heglibrary.common.RegularUtil
import com.norteren.heglibrary.http.Convert
import com.norteren.heglibrary.ui.UiUtil
import io.branch.referral.util.BranchEvent
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList

/**
 * Carousel cursors shared by `leftScaleOutAnim` and `rightStartScaleOutAnim`. Left starts at 0 and
 * right at 1, so the two slots open on adjacent ads. Each function wraps its own index to 0 once
 * it passes `adList.lastIndex`. These are file-level vars, so every holder that runs the carousel
 * reads and advances the same pair, and the values persist between calls.
 */
var leftindex = 0
var rightindex = 1
//  航班状态背景色
fun getBgColor(flightStatus: String?): Int{
    val bgColor: Int
    when (flightStatus) {
        "Cancelled",
        "Delayed",
        "Recovery",
        "Past Flight",
        "No Recent Info \u2013 Call Airline",
        "Diverted"-> bgColor = Color.parseColor("#DE4343")
        "Scheduled" -> bgColor = Color.parseColor("#5687D9")
        else -> bgColor = Color.parseColor("#0B9D78")
    }
    return bgColor
}

/**
 * Uses the same status grouping as `getBgColor`, but returns a drawable resource instead of a
 * colour. When a status is added to one function, add it to the other too, or the background and
 * colour will disagree.
 */
fun getBgDrawable(flightStatus: String?): Int{
    val bgRes: Int
    when (flightStatus) {
        "Cancelled",
        "Delayed",
        "Recovery",
        "Past Flight",
        "No Recent Info \u2013 Call Airline",
        "Diverted"-> bgRes = R.drawable.red_bg_flight_status
        "Scheduled" -> bgRes = R.drawable.sky_blue_bg_flight_status
        else -> bgRes = R.drawable.green_bg_flight_status
    }
    return bgRes
}

/**
 * Draws one dot `ImageView` per page, with 6dp right padding between dots. Only the dot at
 * `checkIndex` gets the deep-gray drawable. For example, `viewCount` 3 and `checkIndex` 1 give
 * light, deep, light. A `checkIndex` outside 0 until `viewCount` leaves every dot light. For 0 or
 * 1 pages the function returns before clearing, so any dots already in the layout stay.
 */
fun addIndicator(indicatorLayout: LinearLayout?, viewCount: Int, checkIndex: Int, context: Context){

    if(viewCount == 0 || viewCount==1)return

    indicatorLayout?.removeAllViews()

    for (index in 0 until viewCount){
        val pageView = ImageView(context)
        pageView.setPadding(0,0,UiUtil.dp2px(6f).toInt(),0)
        pageView.setImageResource(if (index == checkIndex) R.drawable.addons_deep_gray_round else R.drawable.addons_light_gray_round)
        indicatorLayout?.addView(pageView)
    }
}

/**
 * Sets the `RecyclerView` up as a horizontal list without dividers, then creates the adapter over
 * a new empty list and attaches it; callers fill the list later. It returns null only when
 * `context` is null. A null `RecyclerView` still gets an adapter back, just not attached to
 * anything.
 */
internal fun getAddOnsSegmentAdapter(context: Context?, segmentRecyclerView: RecyclerView?, addOnsSegmentItemClick: AddOnsSegmentAdapter.AddOnsSegmentItemClick): AddOnsSegmentAdapter?{
    if(context == null)return null
    UiUtil.initHorListViewWithoutDivider(context,segmentRecyclerView)
    return AddOnsSegmentAdapter(java.util.ArrayList(), addOnsSegmentItemClick).apply {
        segmentRecyclerView?.adapter = this
    }
}

/**
 * Same setup as `getAddOnsSegmentAdapter`, but builds the baggage variant of the adapter.
 */
internal fun getBaggageAddOnsSegmentAdapter(context: Context?, segmentRecyclerView: RecyclerView?, addOnsSegmentItemClick: BaggageAddOnsSegmentAdapter.AddOnsSegmentItemClick): BaggageAddOnsSegmentAdapter?{
    if(context == null)return null
    UiUtil.initHorListViewWithoutDivider(context,segmentRecyclerView)
    return BaggageAddOnsSegmentAdapter(java.util.ArrayList(), addOnsSegmentItemClick).apply {
        segmentRecyclerView?.adapter = this
    }
}
/**
 * Opens the coupon detail page in `HybridWebActivity`, with the logo icon shown. The URL is the
 * `Utils.getNewUrl` base plus the detail query and fixed tracking parameters. For example, base
 * "B", code "C1" and s "2" give
 * "B?detailId=C1&type=2&utm_source=HEGAPP&utm_medium=Coupon&utm_campaign=none". A null `code` or
 * `s` is written into the URL as the text "null". A null activity means nothing is started.
 */
internal fun showWebCouponDetail(activity: Activity?,code: String?,s: String?){
    var intent = Intent().apply {}
    activity?:return
    val bundle = Bundle()
    intent.setClass(activity, HybridWebActivity::class.java)
    var newUrl = Utils.getNewUrl(activity, Constants.WebUrl.COUPON_DETAILS, "H5COUPONDETAIL")+"?detailId=${code}&type=$s"
    // Chooses the separator so the tracking parameters join the existing query string instead of
    // starting a second one.
    if (newUrl.contains("?")){
        newUrl += "&"
    }else{
        newUrl += "?"
    }
    newUrl = "${newUrl}utm_source=HEGAPP&utm_medium=Coupon&utm_campaign=none"
    bundle.putString("url", newUrl)
    bundle.putBoolean("isShowLogoIcon", true)
    intent.putExtras(bundle)
    activity.startActivity(intent)
}
/**
 * Reads and parses the bundled city.json asset on every call, through Gson with a `TypeToken` for
 * `List<City>`. It then scans linearly for the first entry whose IATA code equals `cityCode`,
 * ignoring case; an entry with a null code compares as "". A null `cityCode` matches nothing. A
 * parse or read failure is swallowed, with the stack trace printed only in debug builds, and the
 * result is then `cityName`.
 */
fun getCityByCode(cityCode: String?,context: Context): String{
    var cityName = ""
    val dataType = object : TypeToken<List<City?>?>() {}.type
    try {
        val responseData = FileUtil.parseStringFromAsset("city.json",context)
        val city = Convert.fromJson<List<City>>(responseData, dataType)
        if (city != null && city.size > 0) {
            for (ct in city) {
                val iata = if (ct.iata == null) "" else ct.iata
                if (iata.equals(cityCode, ignoreCase = true)) {
                    return ct.city
                }
            }
        }
    } catch (e: Exception) {
        if (BuildConfig.DEBUG_MODE) {
            e.printStackTrace()
        }
    }


    return cityName
}

/**
 * Appends image-processing query parameters to the URL. For example, "a.jpg", 200 and 100 give
 * "a.jpg?x-oss-process=image/resize,m_fill,w_200,h_100,limit_0/quality,q_100/sharpen,100/format,png/".
 * A null or blank URL returns "" rather than a URL holding only the parameters.
 */
internal fun getDealImgUrl(url: String?, width: Int, height: Int): String {
    return if (url.isNullOrBlank()) "" else url+"?x-oss-process=image/resize,m_fill,w_${width},h_${height},limit_0/quality,q_100/sharpen,100/format,png/"
}

/**
 * Always removes index 0 until the count reaches zero. Each removal shifts the remaining
 * decorations down, so walking upward by index would skip every other one.
 */
fun <T : RecyclerView> T.removeItemDecorations(){
    while (itemDecorationCount > 0){
        removeItemDecorationAt(0)
    }
}

/**
 * Cuts `source` into consecutive chunks of at most `stepSize` items. For example, size 7 with step
 * 3 gives total = 7/3 = 2, plus 1 for the remainder, so 3 chunks: [0,3), [3,6) and [6,7). The
 * chunks are `subList` views over `source`, not copies. When `source` fits in one step, `source`
 * itself is the single element. A null or empty `source`, or a `stepSize` of 0 or less, returns an
 * empty list.
 */
fun <T> splitListByNum(source: List<T>?, stepSize: Int): List<List<T>> {
    val results: MutableList<List<T>> = java.util.ArrayList()
    if (source == null || source.isEmpty() || stepSize <= 0) return results
    if (source.size <= stepSize){
        results.add(source)
    }else{
        var total = source.size / stepSize
        total = if (source.size % stepSize == 0) total else total + 1
        var tempList: List<T>? = java.util.ArrayList()
        for (i in 0 until total){
            var maxEdge = (i+1) * stepSize
            // Clamps the last chunk's end so `subList` never runs past `source.size`.
            maxEdge = if (maxEdge > source.size) source.size else maxEdge
            tempList = source.subList((i * stepSize), maxEdge)
            results.add(tempList)
            tempList = null //清空引用
        }
    }
    return results
}

/**
 * Each call installs a new listener with its own `lastClickTime`, which replaces any earlier
 * listener on the view. A click is dropped if less than `debounceTime` ms have passed since the
 * last accepted click. `lastClickTime` is updated only after `action` runs, so dropped clicks
 * don't extend the window. For example, with the default 600 ms: accepted at 1000, a click at 1400
 * is dropped and one at 1650 is accepted. `elapsedRealtime` is unaffected by wall-clock changes.
 */
fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun sendLocalNotification(title: String, content: String, context: Context, notificationId: Int, delay: Int, url: String) {
    // When notifications are disabled, no alarm is queued; the user is sent to the notification
    // settings screen instead.
    if (NotificationUtils.isNotificationEnable(context)){
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {
            action = "localPush_create"
            putExtra("notifiid", notificationId)
            putExtra("title", title)
            putExtra("content", content)
            putExtra("url", url)
        }
        // The request code is `notificationId`. Together with the same component and action, this
        // identifies the `PendingIntent` that `cleanMsgNotify` later rebuilds to cancel the alarm.
        // `AlarmManager` ignores extras when matching.
        val pendingIntent = PendingIntent.getBroadcast(context, notificationId, alarmIntent, Utils.getPendingIntentFlags())
        // `RTC_WAKEUP` fires at wall-clock time `delay` seconds from now, waking the device if
        // needed. The `1000L` makes the multiplication run in Long, so large delays don't overflow
        // Int.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay * 1000L, pendingIntent)
    }else{
        NotificationUtils.startManagerSettingIntent(context)
    }
}

/**
 * Rebuilds an Intent with the same `AlarmReceiver` component and "localPush_create" action, and
 * uses the same request code as `sendLocalNotification`. Extras are left out because
 * `PendingIntent` matching ignores them. Cancelling it removes the pending alarm for that
 * `notificationId` only.
 */
fun cleanMsgNotify(notificationId: Int, context: Context) {
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val alarmIntent = Intent(context, AlarmReceiver::class.java).apply {
        action = "localPush_create"
    }
    // From Android 12 (S), a mutability flag is required when creating a `PendingIntent`, so
    // `FLAG_IMMUTABLE` is added there.
    val mFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    }else{
        PendingIntent.FLAG_UPDATE_CURRENT
    }
    val pendingIntent = PendingIntent.getBroadcast(context, notificationId, alarmIntent, mFlag)
    am.cancel(pendingIntent)
}

/**
 * Returns six entries with ids 1 to 6, in that order. Id 5 comes from `NotificationUtils`; each
 * other id is passed as-is to `Utils.getPermissionStatus`. A null context returns an empty list
 * instead.
 */
fun getUserDeviceAuthList(context: Context?): List<HegPermissionInfo>{
    var permissionList = ArrayList<HegPermissionInfo>()
    context?:return permissionList

    permissionList.add(HegPermissionInfo(1, Utils.getPermissionStatus(context,1)))
    permissionList.add(HegPermissionInfo(2, Utils.getPermissionStatus(context,2)))
    permissionList.add(HegPermissionInfo(3, Utils.getPermissionStatus(context,3)))
    permissionList.add(HegPermissionInfo(4, Utils.getPermissionStatus(context,4)))
    permissionList.add(HegPermissionInfo(5, NotificationUtils.getNotPermissionStatus(context)))
    permissionList.add(HegPermissionInfo(6, Utils.getPermissionStatus(context, 6)))
    return permissionList
}
//  加载图片或GIF
fun loadImgOrGifByGlide(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeHolder: Int? = null) {
    // Nothing is loaded when either the context or the view is null. If given, the placeholder
    // also serves as the error image. No listener is attached, so the caller gets no success
    // signal.
    if(context == null || imageView == null)return
    if(placeHolder != null) {
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder) .into(imageView)
    }else{
        Glide.with(context).load(url).into(imageView)
    }
}
//  加载图片
fun loadImgByGlide(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeHolder: Int? = null) {
    // Delegates with a null callback, so only the placeholder handling of
    // `loadImgByGlideAndBackLoadStatus` applies.
    loadImgByGlideAndBackLoadStatus(context,url,imageView,placeHolder)
}

fun loadImgTargetWHByGlide(context: Context?, url: String?, imageView: ImageView?,width: Int,height: Int,@DrawableRes placeHolder: Int? = null) {

    // Delegates with a null callback; only the size override and the placeholder take effect.
    loadImgTargetWHByGlideAndLoadStatus(context,url,imageView,width,height,placeHolder,null)
}

fun loadImgTargetWHByGlideAndLoadStatus(context: Context?, url: String?, imageView: ImageView?,width: Int,height: Int,@DrawableRes placeHolder: Int? = null,loadImgCallBack: LoadImgByGlideCallBack?) {

    // `override(width, height)` makes Glide decode at that fixed size instead of measuring the
    // target view. The callback fires only on success; a failure is not reported to the caller.
    if(context == null || imageView == null)return
    if(placeHolder != null) {
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder)
            .override(width,height)
            .listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on with its normal failure handling, which shows
                // the error drawable when one is set.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // This runs before Glide sets the drawable on the view. Returning false afterwards
                // lets Glide still deliver it, so the callback fires just before the image
                // appears.
                loadImgCallBack?.onResourceReady()
                return false
            }
        }) .into(imageView)
    }else{
        Glide.with(context).load(url).override(width,height).listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                loadImgCallBack?.onResourceReady()
                return false
            }
        }).into(imageView)
    }
}


/**
 * `asBitmap()` decodes a single static Bitmap, so an animated GIF shows only its first frame. Use
 * `loadImgOrGifByGlide` when the URL may be animated.
 */
fun loadImgAsBitMapByGlide(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeHolder: Int? = null) {
    if(context == null || imageView == null)return
    if(placeHolder != null) {
        Glide.with(context).asBitmap().load(url).placeholder(placeHolder).error(placeHolder) .into(imageView)
    }else{
        Glide.with(context).asBitmap().load(url).into(imageView)
    }
}

/**
 * Same flow as `loadImgTargetWHByGlideAndLoadStatus` without the size override. The optional
 * callback runs only when a resource is ready, never on failure.
 */
fun loadImgByGlideAndBackLoadStatus(context: Context?, url: String?, imageView: ImageView?, @DrawableRes placeHolder: Int? = null,loadImgCallBack: LoadImgByGlideCallBack? = null) {
    if(context == null || imageView == null)return
    if(placeHolder != null) {
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder).listener(object :
            RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                loadImgCallBack?.onResourceReady()
                return false
            }
        }) .into(imageView)
    }else{
        Glide.with(context).load(url).listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                loadImgCallBack?.onResourceReady()
                return false
            }
        }).into(imageView)
    }
}
//  电话号码针对地区切换时检测是否符合规则，如符合就截取前几位始终在位数内
fun TextWatcher.checkInputMobileOrEmail(mobileOrEmailEdit: EditText, countryCode: String, editable: Editable) {
    // Acts only when the whole text is numeric, so email input passes through untouched. The
    // maximum length comes from `Utils.getEditTextLimitNumber` for the country code.
    val text = editable.toString()
    if (RegularUtil.isNumeric(text)) {
        val selectionStart = mobileOrEmailEdit.selectionStart
        val selectionEnd = mobileOrEmailEdit.selectionEnd
        val maxPage = Utils.getEditTextLimitNumber(countryCode)
        //如果文字大于maxPage
        if (editable.length > maxPage) {
            mobileOrEmailEdit.setSelection(selectionEnd)
            //处理后续增加的数字
            editable.delete(selectionStart - 1, selectionEnd)
            // The watcher is detached while `setText` runs, so this same method isn't re-entered
            // for the rewrite; the cursor then moves to the end.
            mobileOrEmailEdit.removeTextChangedListener(this)
            mobileOrEmailEdit.setText(mobileOrEmailEdit.text.toString())
            mobileOrEmailEdit.addTextChangedListener(this)
            mobileOrEmailEdit.setSelection(mobileOrEmailEdit.text.length)
        }
    }
}
//  出发航班航司代码去重
fun departFlightDistinct(dFlight: DepartFlight): List<String>{
    // `distinct()` keeps the first occurrence of each code, in its original order. For example,
    // ["X", "Y", "X"] gives ["X", "Y"].
    val airLineCharCodeArray = dFlight.airLineCharCodeArray
    return airLineCharCodeArray.distinct()
}

/**
 * Same de-duplication for the return leg.
 */
fun returnFlightDistinct(rFlight: ReturnFlight): List<String>{
    val airLineCharCodeArray = rFlight.airLineCharCodeArray
    return airLineCharCodeArray.distinct()
}

/**
 * 检测设备是否存在该Intent
 *
 * @param context
 * @param intent
 * @return 存在：true；不存在：false
 */
fun checkActivityIsExist(context: Context?, intent: Intent?): Boolean {
    // `resolveActivity` with flags 0 returns null when no installed activity can handle the
    // intent. Check before `startActivity` to avoid an `ActivityNotFoundException`.
    if (null == context || null == intent) {
        return false
    }
    val packageManager: PackageManager? = context.getPackageManager()
    val resolveInfo: ResolveInfo? = packageManager?.resolveActivity(intent, 0)
    return resolveInfo != null
}

//对字符串中大括号的字段做处理并显示时分秒
fun subStringByCurlyBraces(context: Context?, msg: String,@ColorRes color: Int? = null): Pair<Spanned,Long>{
    // Only the first "{" and first "}" count; the text between them is read as an epoch time in
    // ms. A future time under one day becomes `DateUtil.stampToHMS` of the remaining time. One day
    // or more becomes "Ndays", with whole days, and the returned millis are forced to 0. A time
    // already passed becomes "00:00:00". A non-numeric value drops the braces and their content.
    // For example, "Ends {T}!" with T 90 minutes ahead gives "Ends " + `stampToHMS(5400000)` + "!"
    // and 5400000.
    try {
        if (context != null && msg.contains("{") && msg.contains("}")) {
            val headIndex = msg.indexOf("{")
            val tailIndex = msg.indexOf("}")
            val frontPart = msg.substring(0,headIndex)
            val middle = msg.substring(headIndex+1,tailIndex)
            val timeStamp = middle.toLongOrNull()
            val afterPart = msg.substring(tailIndex+1,msg.length)
            var middlePart = ""
            var remainMillis: Long = 0
            timeStamp?.let {
                remainMillis = Math.max(0, timeStamp - System.currentTimeMillis())
                val days = if (remainMillis<=0) 0f else remainMillis/(24*60*60*1000f)
                //出现超过24小时的情况，就显示天数
                middlePart = if (days>0f&&days<1f) DateUtil.stampToHMS(remainMillis).toString() else if (days>=1f) "${days.toInt()}days" else "00:00:00"
                //如果出现超过24小时的，就归零
                if (days>=1f) remainMillis = 0
            }

            val newString = "$frontPart$middlePart$afterPart"

            val spannableStr = SpannableStringBuilder(newString)
            //只有传入颜色才做颜色处理
            color?.let {
                val colorSpanForText = ForegroundColorSpan(ContextCompat.getColor(context,it))
                // `frontPart` keeps its length, so the replacement text starts at `headIndex` in
                // the new string; the span covers exactly `middlePart`.
                spannableStr.setSpan(colorSpanForText, headIndex,headIndex+middlePart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return Pair(spannableStr,remainMillis)
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
    // Reached with a null context, text without both braces, or a caught exception (for example
    // "}" before "{" makes `substring` throw). The message comes back unchanged with 0 ms
    // remaining.
    return Pair(SpannableStringBuilder(msg),0L)
}
//过滤掉大括号中倒计时已结束或无法解析的字符串
fun subStringByCurlyBracez(context: Context?, arr: Array<String>): Array<String>{
    // Filters the array and returns the kept messages unchanged, braces included. A message
    // without both braces, or any message when the context is null, is kept. A bracketed message
    // is dropped when its middle part works out to "00:00:00": a time already passed, or a
    // non-numeric value. Messages at one day or more ("Ndays") are kept. A message that throws
    // (such as "}" before "{") is also dropped, because the append is skipped.
    var viewDTOList = arrayOf<String>()
    for (msg in arr){
        try {
            if (context != null && msg.contains("{") && msg.contains("}")) {
                val headIndex = msg.indexOf("{")
                val tailIndex = msg.indexOf("}")
                val frontPart = msg.substring(0,headIndex)
                val middle = msg.substring(headIndex+1,tailIndex)
                val timeStamp = middle.toLongOrNull()
                val afterPart = msg.substring(tailIndex+1,msg.length)
                var middlePart = "00:00:00"
                timeStamp?.let {
                    val remainMillis = Math.max(0, timeStamp - System.currentTimeMillis())
                    val days = if (remainMillis<=0) 0f else remainMillis/(24*60*60*1000f)
                    //出现超过24小时的情况，就显示天数
                    middlePart = if (days>0f&&days<1f) DateUtil.stampToHMS(remainMillis).toString() else if (days>=1f) "${days.toInt()}days" else "00:00:00"
                }
                if (middlePart=="00:00:00")continue
                viewDTOList += msg
            }else{
                viewDTOList += msg
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    return viewDTOList
}
//对字符串中大括号的字段做处理
fun subStringByCurlyBracesStr(context: Context?, msg: String,@ColorRes color: Int? = null): SpannableStringBuilder{
    // Removes only the first brace pair and keeps its content, coloured when a colour resource is
    // given. For example, "Save {50%} now" becomes "Save 50% now", with the span over [5, 8). Null
    // context, missing braces or a parse failure return the text unchanged.
    try {
        if (context != null && msg.contains("{") && msg.contains("}")) {
            val headIndex = msg.indexOf("{")
            val tailIndex = msg.indexOf("}")
            val frontPart = msg.substring(0,headIndex)
            val middle = msg.substring(headIndex+1,tailIndex)
            val afterPart = msg.substring(tailIndex+1,msg.length)
            val newString = "$frontPart$middle$afterPart"

            val spannableStr = SpannableStringBuilder(newString)
            //只有传入颜色才做颜色处理
            color?.let {
                val colorSpanForText = ForegroundColorSpan(ContextCompat.getColor(context,it))
                spannableStr.setSpan(colorSpanForText, headIndex,headIndex+middle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannableStr
        }
    }catch (e: Exception){
        e.printStackTrace()
    }

    return SpannableStringBuilder(msg)
}

fun startScaleInAnim(context: Context?, view: View?) {
    // Plays `anim_scale_in` on the view and, when it ends, schedules the next run 2000 ms later.
    // The loop has no exit condition here. With a null view the animation never starts, so its end
    // never fires and no loop forms.
    var animation: Animation = AnimationUtils.loadAnimation(context,R.anim.anim_scale_in)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(anim: Animation?) {

        }

        override fun onAnimationEnd(anim: Animation?) {
            // The no-argument `Handler` binds to the current thread's looper. Animation callbacks
            // run on the main thread, so the restart is posted there.
            Handler().postDelayed(Runnable {
                startScaleInAnim(context,view)
            }, 2000)
        }

        override fun onAnimationRepeat(anim: Animation?) {

        }
    })
    view?.startAnimation(animation)
}
//左边
fun leftScaleOutAnim(context: Context?,adList: List<Ad>,viewHolder: HomeAdapter.ZeroBuyHolder,homeItemClick: HomeAdapter.HomeItemClick?){
   // Drives the carousel. On each start, after 600 ms, the left slot is bound to
   // `adList[leftindex]`. On each end, `leftindex` advances and, after 2000 ms, both sides restart
   // together. For example, with 3 ads the rounds show (0,1), (1,2), (2,0), then (0,1) again, as
   // each index wraps on its own.
   try{
       if (leftindex>adList.lastIndex) leftindex = 0;
       val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out)
       animation.setAnimationListener(object : Animation.AnimationListener {
           override fun onAnimationStart(anim: Animation?) {
               Handler().postDelayed({
                   val ad = adList[leftindex]
                   val product = ad.productDTOList
                   // Rewrites the ad's href so it carries this product's id and the id of the ad
                   // in the right slot. When `rightindex` has run past the end, the first ad's id
                   // is used instead, matching the wrap the right side will apply.
                   ad.href = product.freebieLink+"?productIds=${product.id}&&productIds=${if (rightindex>adList.lastIndex) adList[0].productDTOList.id else adList[rightindex].productDTOList.id}"
                   viewHolder.leftLayout.setOnClickListener {
                       homeItemClick?.startPageUIByAd(ad) }
                   // `viewHolder.image` is shared by both slots, so its click goes to whichever
                   // side bound its ad last.
                   viewHolder.image.setOnClickListener {
                       homeItemClick?.startPageUIByAd(ad) }

                   viewHolder.leftPrice.setText("₹ ${product.originalPrice}")
                   viewHolder.leftzero.setText("₹${product.actualPrice}")
                   viewHolder.leftPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                   Glide.with(context!!).load(product.imageUrl).placeholder(R.drawable.default_placeholder)
                       .error(R.drawable.default_placeholder).into(viewHolder.leftImage)
               },600) // value in milliseconds
           }
           override fun onAnimationEnd(anim: Animation?) {
               // Advancing here, after the 600 ms binding has run, keeps the index used for
               // binding stable during the round.
               leftindex++
               Handler().postDelayed(Runnable {
                   leftScaleOutAnim(context,adList,viewHolder,homeItemClick)
                   rightStartScaleOutAnim(context,adList,viewHolder,homeItemClick)
               }, 2000)
           }
           override fun onAnimationRepeat(anim: Animation?) {

           }
       })
       viewHolder.leftLayout.startAnimation(animation)
   }catch (e: Exception){
       e.printStackTrace()
   }
}
//右边
fun rightStartScaleOutAnim(context: Context?,adList: List<Ad>,viewHolder: HomeAdapter.ZeroBuyHolder,homeItemClick: HomeAdapter.HomeItemClick?){
   // Mirrors the left side for the right slot, but doesn't reschedule itself. It runs again only
   // when `leftScaleOutAnim`'s end callback restarts it.
   try{
       if (rightindex>adList.lastIndex) rightindex = 0;
       val animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale_out)
       animation.setAnimationListener(object : Animation.AnimationListener {
           override fun onAnimationStart(anim: Animation?) {
               Handler().postDelayed(Runnable {
                   val ad = adList[rightindex]
                   val product = ad.productDTOList
                   // Pairs this product with the ad currently in the left slot, falling back to
                   // the first ad when `leftindex` has passed the end.
                   ad.href = product.freebieLink+"?productIds=${product.id}&&productIds=${if (leftindex>adList.lastIndex) adList[0].productDTOList.id else adList[leftindex].productDTOList.id}"
                   viewHolder.rightLayout.setOnClickListener {
                       homeItemClick?.startPageUIByAd(ad) }
                   viewHolder.image.setOnClickListener {
                       homeItemClick?.startPageUIByAd(ad) }

                   viewHolder.rightPrice.setText("₹ ${product.originalPrice}")
                   viewHolder.rightZero.setText("₹${product.actualPrice}")
                   viewHolder.rightPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                   Glide.with(context!!).load(product.imageUrl).placeholder(R.drawable.default_placeholder)
                       .error(R.drawable.default_placeholder).into(viewHolder.rightImage)
               },600)
           }
           override fun onAnimationEnd(anim: Animation?) {
               // Only the index moves here; the next round comes from the left side's end
               // callback.
               rightindex++
           }
           override fun onAnimationRepeat(anim: Animation?) {

           }
       })
       viewHolder.rightLayout.startAnimation(animation)
   }catch (e: Exception){
       e.printStackTrace()
   }
}

/**
 * Signed-in users always get true; for everyone else the caller's flag is returned as given.
 */
fun safeIsNeedBirthDate(context: Context,isNeedBirthDate: Boolean): Boolean{
    if(User.isSignedIn(context))return true
    return isNeedBirthDate
}


/**
 * Inserts a new image row into MediaStore and compresses the bitmap into it at quality 100. It
 * returns false when the argument or bitmap is null, when the insert or `openOutputStream` returns
 * null, or when an exception is caught. If `compressFormat` is null, nothing is written, but the
 * stream is still closed and true is returned.
 */
@Suppress("UNUSED_EXPRESSION")
private fun addBitmapToAlbum(saveImgToAlbum: SaveImgToAlbum?): Boolean{
    saveImgToAlbum?:return false
    val bitmap = saveImgToAlbum.bitmap
    val context = saveImgToAlbum.contentResolver
    bitmap?:return false
    try {

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,saveImgToAlbum.displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE,saveImgToAlbum.mimeType)

        // Q及以后使用相对路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            // From Android 10 (Q), MediaStore takes a directory relative to the storage volume.
            // Older versions take an absolute file path in the DATA column instead.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, saveImgToAlbum.savePath)
        else values.put(MediaStore.MediaColumns.DATA, saveImgToAlbum.savePath) // 低版本还是原来的用法

        // The row exists, and the image shows in the gallery, as soon as the insert returns a URI,
        // even before any bytes are written.
        val uri = context.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // 若生成了uri  屏幕相册中就会有生成的图片
        if (uri != null) {
            val outputStream: OutputStream? =  context.openOutputStream(uri)
            outputStream?.let {
                saveImgToAlbum.compressFormat?.let { format -> bitmap?.compress(format, 100, outputStream) } //将bitmap存入指定path
                outputStream.close()
                return  true
            }
        }

    }catch ( e: Exception){
        e.printStackTrace()
    }
    return false
}

/**
 * 从输入流赋值数据
 * @param saveImgToAlbum
 * @return
 */
@Suppress("UNUSED_EXPRESSION")
@Throws(IOException::class)
fun writeInputStreamToAlbum(saveImgToAlbum: SaveImgToAlbum?): Boolean{
    // Streams the input into a new MediaStore image row, mirroring `addBitmapToAlbum` but copying
    // raw bytes instead of compressing. It returns false when the argument or its `inputStream` is
    // null, or when the insert or `openOutputStream` yields null. In those last cases the input is
    // still closed. Read and write errors aren't caught; they propagate as `IOException` and skip
    // the final close.
    var isSuccess = false
    saveImgToAlbum?:return isSuccess
    val inputStream = saveImgToAlbum.inputStream
    val ctx = saveImgToAlbum.contentResolver
    inputStream?:return isSuccess

    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME,saveImgToAlbum.displayName)
    values.put(MediaStore.MediaColumns.MIME_TYPE, saveImgToAlbum.mimeType)
    // Q及以后使用相对路径
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,saveImgToAlbum.savePath)
    else values.put(MediaStore.MediaColumns.DATA,saveImgToAlbum.savePath) // 低版本还是原来方法

    val buffer = BufferedInputStream(inputStream)
    val uri = ctx.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    //若生成了uri  屏幕相册中就会有生成的图片
    uri?.let {
        val outputStream: OutputStream? = ctx.openOutputStream(uri)
        outputStream?.let {
            val outStream = BufferedOutputStream(outputStream) // 输入流和写入通道都要在android高版本是适用
            // 将inputStream转化为outputStream 并写入outputStream
            val bs = ByteArray(1024)
            // Copies in 1024-byte chunks until `read` returns -1 at end of stream, flushing after
            // every chunk.
            var size: Int = buffer.read(bs)
            while (size >= 0) {
                outStream.write(bs, 0, size)
                outStream.flush()
                size = buffer.read(bs)
            }
            outStream.close()
            isSuccess = true
        }
    }

    buffer.close()
    return isSuccess
}


/**
 * Old storage mode saves through `FileUtil`. Otherwise the bitmap goes to MediaStore through
 * `addBitmapToAlbum`, with every other setting left to the `SaveImgToAlbum` constructor. A null
 * context or bitmap returns false.
 */
fun saveImgToAlbumByStorageMode(context: Context?, bitmap: Bitmap?): Boolean {
    if (context == null || bitmap == null) return false
    return if (FileUtil.isOldStorageMode()) { FileUtil.saveImageToGallery(context,bitmap)    //老存储使用这个
    } else {  addBitmapToAlbum(SaveImgToAlbum(context.contentResolver,bitmap)) }    //新存储使用这个
}

//  首页中央导航位置 MainActivity.TabIndex.Home  没有此参数时为-1（使用-1判断代表不需要做导航处理）
fun getHomeTabByStr(params: String): Int = if(TextUtils.isEmpty(params) || !params.contains("appHomeTab")){
    -1
} else {   Uri.parse(params).getQueryParameter("appHomeTab")?.toIntOrNull() ?: -1 }


fun getImageInputStream(context: Context?,url: String?): InputStream? {
    context?:return null
    if (url.isNullOrBlank())return null
    var inputStream: InputStream? = null
    try {  // 由于是业务升级 所以 这个字符串 包含了appimg字样修改成https字样
        if (!TextUtils.isEmpty(url) && url.contains("appimg")) {
            val app2Https = url.replace(oldValue = "appimg", newValue = "https")
            val bitmap = Glide.with(context).asBitmap().load(app2Https).submit().get()//Future加锁
            inputStream = FileUtil.bitmapToInputStream(bitmap, 100, false)
        }
    } catch ( e: Exception){
        e.printStackTrace()
    }
    return inputStream
}
//  添加分析错误日志 异常处理
internal fun  AppCompatActivity.trackCustomAnalyzeEvent(message: String?){
    try {
        // `javaClass.toString()` yields "class " followed by the full class name.
        // `trackCustomEvent` keeps only the part after the last ".", so ".ui.HybridWebActivity" is
        // logged as "HybridWebActivity".
        val classPath = javaClass.toString()
        trackCustomEvent(applicationContext,classPath,message)
    }catch (e: Exception){
        e.printStackTrace()
    }

}
internal fun  Fragment.trackCustomAnalyzeEvent(message: String?){
    try {
        val classPath = javaClass.toString()
        // A detached fragment has a null activity, so the context is null and nothing is logged.
        trackCustomEvent(activity?.applicationContext,classPath,message)
    }catch (e: Exception){
        e.printStackTrace()
    }
}
private fun trackCustomEvent(applicationContext: Context?,javaClassPath: String?,message: String?){
    // Skips logging when the context is null, the class path is blank or has no ".", or the
    // message is blank. Otherwise it sends the same location and message pair under "popup_errors"
    // twice: as a `BranchEvent` and through `TrackUtil.uploadEventFireBase`. Failures print only
    // in debug builds.
    applicationContext?:return
    try {
        if(javaClassPath.isNullOrBlank() || !javaClassPath.contains(".") ||message.isNullOrBlank())return
        val bundle = Bundle()
        val eventKey = "popup_errors"
        val branchEvent = BranchEvent(eventKey)
        val currentLocation = javaClassPath.substringAfterLast(".")
        branchEvent.addCustomDataProperty("current_location", currentLocation)
        branchEvent.addCustomDataProperty("message", message)
        bundle.putString("current_location", currentLocation)
        bundle.putString("message", message)
        branchEvent.logEvent(applicationContext)
        TrackUtil.uploadEventFireBase(eventKey,bundle)
    }catch (e: Exception){ if (BuildConfig.DEBUG_MODE) e.printStackTrace() }
}

internal fun isUnder13() = !isMaxOrEquals13()

/**
 * TIRAMISU is API 33 (Android 13).
 */
internal fun isMaxOrEquals13() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * S is API 31 (Android 12).
 */
internal fun isMaxOrEquals12() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Coarse comes first, then fine; both go into a single runtime request.
 */
internal fun getNeedLocPermissions() = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)


//  android13后 读取权限改成了读取图片权限
internal fun getPhotoMediaPermissionName() = if (isMaxOrEquals13()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE

/**
 * A request is made only when both fine and coarse are denied, on API 23 or higher. If either is
 * granted, or on older versions where permissions are granted at install, the location is fetched
 * straight away. After a request, the result arrives at this fragment's
 * `onRequestPermissionsResult` with `requestCode`; this method doesn't fetch the location then. A
 * null context goes to the else branch and is passed on as null.
 */
internal fun Fragment.requestNewLocationPermission(context: Context?,requestCode: Int,callBack: LocationUtil.LocationCallBack) {
    if (context != null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            requestPermissions(getNeedLocPermissions(),requestCode)
        }else{
            LocationUtil.getCurrentLocation(context,callBack)
        }
    }else{
        LocationUtil.getCurrentLocation(context,callBack)
    }
}

/**
 * A null or true `isEnableCache` selects `LOAD_DEFAULT`, which uses the cache under normal HTTP
 * rules. False selects `LOAD_NO_CACHE`. Null settings make this a no-op.
 */
internal fun setWebCacheMode(webSettings: WebSettings?,isEnableCache: Boolean? = true){
    try {
        val cacheMode = if (isEnableCache == null || isEnableCache) WebSettings.LOAD_DEFAULT else  WebSettings.LOAD_NO_CACHE
        webSettings?.let { it.cacheMode = cacheMode }
    } catch ( e: Exception){
        e.printStackTrace()
    }

}
