/*
 * Pages a list of articles through a ViewPager, one card per article. instantiateItem inflates a
 * card, fills its cover image with Glide, its title and its date, and attaches it to the
 * container. It returns the inflated view itself as the page key, which is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View. A card click passes the
 * article's non-blank URL to the optional ClickArticle callback.
 */
package com.norteren.happyeasygo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.norteren.happyeasygo.R
import com.norteren.happyeasygo.data.blog.Article
import com.norteren.happyeasygo.ui.view.RoundedImageView

/**
 * getCount and instantiateItem both read articleList directly. clickArticle may be null, and then
 * card taps do nothing.
 */
class BlogPageAdapter(var mContext:Context, var articleList:List<Article>, var clickArticle: ClickArticle?):PagerAdapter(){

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
       // Identity holds only because instantiateItem returns the inflated view as the key object.
       return view === `object`
    }

    override fun getCount(): Int {
       return articleList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // attachToRoot is false because the view is added explicitly further down; passing the
        // container still gives it the right layout params.
        val blogItemView = LayoutInflater.from(mContext).inflate(R.layout.item_blog_article,container,false)

        val coverImg = blogItemView.findViewById<RoundedImageView>(R.id.coverImg)
        val articleTitleText = blogItemView.findViewById<TextView>(R.id.articleTitleText)
        val postDateText = blogItemView.findViewById<TextView>(R.id.postDateText)
        val articleCardView = blogItemView.findViewById<CardView>(R.id.articleCardView)

        // The pager asks only for positions in 0 until getCount, so indexing cannot run past the
        // list.
        val article = articleList[position]

        //图片
        Glide.with(mContext)
            .load(article.thumBnailImg)
            .placeholder(R.drawable.default_large_ad_image)
            .error(R.drawable.default_large_ad_image)
            .into(coverImg)

        //标题
        val dealPostTitle = if(article.title != null){
            // A null title becomes an empty string, so a recycled text view never keeps stale
            // text.
            article.title
        }else{
            ""
        }
        articleTitleText.text = dealPostTitle

        //日期
        postDateText.text = article.dealPostDate

        //点击
        articleCardView.setOnClickListener {
            val url = article.url
            // A null or whitespace-only URL, such as "   ", is ignored so the callback never gets
            // an unusable address.
            if(url != null && url.isNotBlank()){
                clickArticle?.loadArticleDetail(url)
            }
        }

        // Without this addView the page would stay blank even though the view is returned.
        container.addView(blogItemView)
        return blogItemView

    }

    override  fun getPageWidth(position: Int): Float {
       // Each page spans 60% of the pager's width. On a 1000px pager a card is 600px wide, leaving
       // 400px for the next card to peek in.
       return 0.6f
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast cannot fail, since instantiateItem only ever returns Views.
        container.removeView(`object` as View)
    }

    /**
     * The host implements this to open an article's detail from its URL.
     */
    interface ClickArticle{
        fun loadArticleDetail(articleDetailUrl:String)
    }
}
