package com.jallanex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jallanex.R;

/**
 * Dialog showing the expert's QR code card in the given theme. A tap on the card or outside it
 * closes the dialog.
 */
public class StyledDialog extends Dialog {

	public StyledDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_styled_eq_code);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.dialog_styled_eq_code_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
