// Stand-in for Kotlin Android Extensions (a Gradle plugin only): the views of activity_redeem_gift by id.
package kotlinx.android.synthetic.main.activity_redeem_gift

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.norteren.happyeasygo.R

val Activity.rootFrameLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.rootFrameLayout)!!
val Activity.giftCodeEditText: EditText get() = findViewById<EditText>(R.id.giftCodeEditText)!!
val Activity.errorText: TextView get() = findViewById<TextView>(R.id.errorText)!!
val Activity.redeemBtn: Button get() = findViewById<Button>(R.id.redeemBtn)!!
