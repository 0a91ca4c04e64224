/*
 * Keeps one checked RadioButton among all buttons under the group, at any depth. addView passes
 * each new child to trackButtons, which gives id-less buttons a generated id and attaches the
 * shared child listener. Taps, check(id) and tracked buttons all end in setCheckedId, the one
 * place that records the id and notifies. protectFromCheckedChange is raised while the group flips
 * a button itself, so the child listener ignores that echo.
 */
package com.jallanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested layouts (a tab button beside its badge,
 * for example). Whether a button is checked by a tap, by setChecked or by check(id), the one
 * checked before is unchecked and the listener receives the new id.
 */
public class MyRadioGroup extends LinearLayout {

	/**
	 * Id of the checked button, or View.NO_ID when none is.
	 */
	private int checkedId = View.NO_ID;
	private boolean protectFromCheckedChange = false;
	private OnCheckedListener listener;
	private final CompoundButton.OnCheckedChangeListener childListener = new ChildCheckedListener();

	public MyRadioGroup(Context context) {
		super(context);
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		trackButtons(child);
	}

	/** Finds the RadioButtons in a newly added child, however deep, and follows their state. */
	private void trackButtons(View child) {
		if (child instanceof RadioButton) {
			RadioButton button = (RadioButton) child;
			// check(id) and the unchecking step reach buttons only through findViewById, so every
			// tracked button needs an id.
			if (button.getId() == View.NO_ID) {
				button.setId(View.generateViewId());
			}
			// A button added already checked takes over from the current one; for example, a
			// second checked button in the layout unchecks the first.
			if (button.isChecked()) {
				protectFromCheckedChange = true;
				if (checkedId != View.NO_ID) {
					setCheckedStateForView(checkedId, false);
				}
				protectFromCheckedChange = false;
				setCheckedId(button.getId());
			}
			button.setOnCheckedChangeListener(childListener);
		} else if (child instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) child;
			for (int i = 0; i < group.getChildCount(); i++) {
				trackButtons(group.getChildAt(i));
			}
		}
	}

	public void check(int id) {
		// Checking the current button again does nothing and sends no callback. check(View.NO_ID)
		// clears the group and reports NO_ID.
		if (id != View.NO_ID && id == checkedId) {
			return;
		}
		if (checkedId != View.NO_ID) {
			setCheckedStateForView(checkedId, false);
		}
		if (id != View.NO_ID) {
			setCheckedStateForView(id, true);
		}
		setCheckedId(id);
	}

	private void setCheckedId(int id) {
		checkedId = id;
		if (listener != null) {
			listener.onCheckedChanged(this, checkedId);
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		// Searches the whole subtree, so nested buttons are found. An id that is not a RadioButton
		// is skipped.
		View view = findViewById(viewId);
		if (view instanceof RadioButton) {
			protectFromCheckedChange = true;
			((RadioButton) view).setChecked(checked);
			protectFromCheckedChange = false;
		}
	}

	private class ChildCheckedListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (protectFromCheckedChange) {
				return;
			}
			// An uncheck the group did not cause only forgets the id and sends no callback.
			if (!isChecked) {
				if (buttonView.getId() == checkedId) {
					checkedId = View.NO_ID;
				}
				return;
			}
			protectFromCheckedChange = true;
			if (checkedId != View.NO_ID) {
				setCheckedStateForView(checkedId, false);
			}
			protectFromCheckedChange = false;
			setCheckedId(buttonView.getId());
		}
	}

	public interface OnCheckedListener {
		void onCheckedChanged(MyRadioGroup group, int checkedId);
	}
}
