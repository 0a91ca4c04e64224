/*
 * Base item listener whose methods all have empty bodies, so a subclass overrides only the
 * callbacks it needs, with T as the item type. Overloads differ in how much context they receive:
 * the position alone, the position with the item, or the view as well. GrabClickListener calls the
 * two-argument onItemClick, so only that overload receives its clicks.
 */
package com.jallanex.callback;

import android.view.View;

public abstract class ViewItemCallback<T>{
	public void onItemClick(int position){} 
	public void onItemClick(int position,T item){} 
	public void onItemClick(int position,T item,View view){} 
	public void onItemLongClick(int position){} 
	public void onItemLongClick(int position,T item){} 
	public void onItemLongClick(int position,T item,View view){} 
	public void onItemChildClick(int position){} 
	public void onItemChildClick(int position,T item){} 
	public void onItemChildClick(int position,T item,View view){} 
	public void onRefresh(){}
	public void onRangeChanged(int firstIndex, int itemCount){}
	public void onItemSelected(int position, T item) {}
	public void onItemSelected(int position, T item,View view) {}
	public void onItemProgress(int position, T item,int progress) {}
	public void onItemProgress(int position, int progress, T item) {}
	public void onLoadMore(){}
	public void onPageChanged(int position){}
	public void onItemDrag(int position,T item){}
	public void onItemDrag(int position,T item,View view){}
	public void onItemSwipe(int position,T item){}
	public void onEmpty() {}
	public void onError() {}
	public void onItemBound(T t) {}
}
