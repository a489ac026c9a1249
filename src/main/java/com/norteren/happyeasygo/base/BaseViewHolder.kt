/*
 * ViewHolder base that binds the ButterKnife fields of subclasses against the item view on
 * construction.
 */
package com.norteren.happyeasygo.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        ButterKnife.bind(this, itemView)
    }
}
