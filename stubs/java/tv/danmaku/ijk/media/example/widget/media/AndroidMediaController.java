// Stand-in for ijkplayer's example module (tv.danmaku.ijk.media.example.widget.media): the
// platform MediaController plus a resolution label; a context that is a MediaOrientation hears
// label taps and show/hide, and names the current resolution.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

public class AndroidMediaController extends MediaController {

	public interface MediaOrientation {
		void onTextClick(TextView view);

		String getTvDefinition();

		void hidePop();

		void showPop();

		void changeOrientation();
	}

	private final TextView definitionText;
	private MediaOrientation orientation;

	public AndroidMediaController(Context context, boolean useFastForward) {
		super(context, useFastForward);
		if (context instanceof MediaOrientation) {
			orientation = (MediaOrientation) context;
		}
		definitionText = new TextView(context);
		definitionText.setVisibility(View.GONE);
		definitionText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orientation != null) {
					orientation.onTextClick(definitionText);
				}
			}
		});
	}

	@Override
	public void setAnchorView(View view) {
		super.setAnchorView(view);
		if (definitionText.getParent() == null) {
			addView(definitionText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
	}

	@Override
	public void show(int timeout) {
		super.show(timeout);
		if (orientation != null) {
			definitionText.setText(orientation.getTvDefinition());
			orientation.showPop();
		}
	}

	@Override
	public void hide() {
		if (orientation != null) {
			orientation.hidePop();
		}
		super.hide();
	}

	public void setTextViewVisibility(int visibility) {
		definitionText.setVisibility(visibility);
	}

	public void changeText(String text) {
		definitionText.setText(text);
	}
}
