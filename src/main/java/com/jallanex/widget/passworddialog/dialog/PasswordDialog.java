/*
 * Shows a dialog built from the caller's layout and watches its password field. Once the text
 * reaches exactly six characters, the dialog is dismissed and the text is passed to the listener,
 * if one is set. The cancel view only dismisses. The layout must contain password_dialog_input as
 * an EditText and a password_dialog_cancel view, because onCreate looks both up and uses them
 * without checks.
 */
package com.jallanex.widget.passworddialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jallanex.R;

/**
 * Asks for the 6-digit payment password. When the sixth digit is typed the dialog closes and the
 * listener receives the password; the cancel button just closes it.
 */
public class PasswordDialog extends Dialog {

	private static final int PASSWORD_LENGTH = 6;

	private final int layoutResId;
	/**
	 * The listener is optional. It can be set before or after the dialog is shown, because it is
	 * read only when the sixth character arrives.
	 */
	private PasswordListener passwordListener;

	public PasswordDialog(Activity activity, int themeResId, int layoutResId) {
		super(activity, themeResId);
		this.layoutResId = layoutResId;
	}

	public void setPasswordListener(PasswordListener passwordListener) {
		this.passwordListener = passwordListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutResId);
		EditText input = (EditText) findViewById(R.id.password_dialog_input);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a length of exactly six triggers this. Text that jumps past six in one
				// edit, such as pasting seven characters, neither closes the dialog nor reports
				// anything.
				if (s.length() == PASSWORD_LENGTH) {
					// The dialog is dismissed before the listener runs, so it closes even when no
					// listener is set.
					dismiss();
					if (passwordListener != null) {
						passwordListener.onInputFinish(s.toString());
					}
				}
			}
		});
		findViewById(R.id.password_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public interface PasswordListener {
		void onInputFinish(String password);
	}
}
