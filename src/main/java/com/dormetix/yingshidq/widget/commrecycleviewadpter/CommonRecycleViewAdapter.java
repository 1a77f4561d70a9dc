package com.dormetix.yingshidq.widget.commrecycleviewadpter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters over items of type T (declared by the home and classify tabs, not yet used).
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
