// Stand-in for Kotlin Android Extensions (a Gradle plugin only): the views of activity_flash_sale by id.
package kotlinx.android.synthetic.main.activity_flash_sale

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norteren.happyeasygo.R

val Activity.rootLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.rootLayout)!!
val Activity.flashTabLayout: TabLayout get() = findViewById<TabLayout>(R.id.flashTabLayout)!!
val Activity.flashViewPager: ViewPager get() = findViewById<ViewPager>(R.id.flashViewPager)!!
val Activity.unSignImg: View get() = findViewById<View>(R.id.unSignImg)!!
val Activity.noDataView: View get() = findViewById<View>(R.id.noDataView)!!
