/*
 * Base callback whose methods all have empty bodies, so a subclass overrides only the events it
 * handles and every other call has no effect. T is the item type taken by the methods that receive
 * items.
 */
package com.jallanex.callback;

import java.util.List;
import java.util.Map;

public abstract class EventCallback<T>{
	public void setTitle(String title){}
	public void bindExtras(Map<String, Object> bundle){}
	public  void setLabels(String startTxt,String endTxt){}
	public  void setItems(List<T> items){}
	public  void onSuccess(T item){}
	public  void setItemWithLabel(T item,String nameStr){}
	public void onSuccess(){}
	public void onHide(){}
	public  void reset(){}
	public  void setEnabled(boolean enabled){}
	public  void setScale(float scale){}
	public  void setSize(float width,float height){}
	public  void setScaleAnimated(float scale,boolean animated){}
	public  void setSizeAnimated(float width,float height,boolean animated){}
	public  void setPosition(int pos){}
	public  void clear(){}
	public  void onError(String message){}
	public  void removeLabel(String startTxt,String endTxt){}
	public  void removeItemWithLabel(T item,String nameStr){}
}
