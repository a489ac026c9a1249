/*
 * Base for RecyclerView adapters whose holders extend BaseViewHolder; layoutInflater is left for
 * subclasses to set.
 */
package com.norteren.happyeasygo.base;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected LayoutInflater layoutInflater;
}
