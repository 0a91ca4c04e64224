/*
 * Shows the likers of a moment as one line of text: a heart image followed by comma-separated user
 * names, each name a clickable span. setDatas stores the list and rebuilds the text, and each name
 * span reports its index in that list through PraiseItemListener. The colors come from styled
 * attributes, and every refresh attaches a CommentMovementMethod built with the selected color so
 * the spans receive taps.
 */
package com.jallanex.widget.moment;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jallanex.MyApplication;
import com.jallanex.R;
import com.jallanex.bean.product.MomentsLikeBean;
import com.jallanex.styles.MaskImageStyles;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.StringUtils;
import com.jallanex.widget.moment.movement.CommentMovementMethod;

import java.util.List;

public class PraiseListView extends TextView {

	/**
	 * Color for the name spans, read from attribute index 0. The one-argument constructor skips
	 * applyAttributes, which leaves both colors at 0.
	 */
	private int normalColor;
	private int selectedColor;
	private List<MomentsLikeBean> likes;
	PraiseItemListener listener ;
	
	public PraiseItemListener getOnItemClickListener() {
		return listener;
	}

	public void setOnItemClickListener(PraiseItemListener listener) {
		this.listener = listener;
	}

	public PraiseListView(Context context) {
		super(context);
	}

	public PraiseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs) ;
	}

	public PraiseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs) ;
	}

	/**
	 * Reads two colors from the PraiseListView styleable, falling back to praise_item_default and
	 * praise_item_selector_default. The TypedArray is recycled in finally, even if a read throws.
	 */
	private void applyAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, MaskImageStyles.PraiseListView, 0, 0) ;
		try {
			this.normalColor = ta.getColor(0, (getResources().getColor(R.color.praise_item_default))) ;
			this.selectedColor = ta.getColor(1, getResources().getColor(R.color.praise_item_selector_default)) ;
		} finally {
			ta.recycle() ;
		}
	}

	public List<MomentsLikeBean> getDatas() {
		return likes;
	}

	/**
	 * Stores the caller's list itself, so later edits to that list appear only after refreshText
	 * runs again.
	 */
	public void setDatas(List<MomentsLikeBean> likes) {
		this.likes = likes;
		refreshText() ;
	}

	/**
	 * Empties the stored list in place, which also empties the caller's list, then blanks the text
	 * without rebuilding the spans.
	 */
	public void clear() {
		if(!ListUtils.isEmpty(likes)) likes.clear();
		setText("") ;
	}
	
	public void refreshText(){
		SpannableStringBuilder builder = new SpannableStringBuilder() ;
		// When likes is null or empty the builder stays empty, so the view shows neither text nor
		// heart.
		if(likes != null && likes.size() > 0) {
			builder.append(createHeartSpan()) ;
			boolean appended = false ;
			for (int i = 0; i < likes.size(); i++) {
				MomentsLikeBean mlb = likes.get(i) ;
				// Null entries are skipped but i still advances, so each span's position stays
				// equal to the entry's index in likes. For example, [A, null, B] gives the heart
				// and "A, B", with B reporting position 2.
				if(mlb == null){
					continue ;
				}
				// The separator goes before every name except the first one appended, so a skipped
				// leading null leaves no stray comma.
				if(appended){
					builder.append(", ") ;
				}
				SpannableString nameSpan = createNameSpan(StringUtils.nullToEmpty(mlb.getUser_name()), i) ;
				builder.append(nameSpan) ;
				appended = true ;
			}
		}
		setText(builder) ;
		// A new movement method is installed on every refresh so the new spans are clickable.
		setMovementMethod(new CommentMovementMethod(selectedColor));
	}
	
	private SpannableString createHeartSpan(){
		// Three spaces, with the heart image covering only the first; the other two leave a gap
		// before the first name.
		SpannableString span = new SpannableString("   ") ;
		span.setSpan(new ImageSpan(MyApplication.getAppContext(), R.drawable.icon_bzl_heart_done, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) ;
		return span ;
	}

	/**
	 * The span covers the whole name, so a tap anywhere on it triggers the click.
	 */
	private @NonNull SpannableString createNameSpan(final String msg,final int position) {
		SpannableString reply_span = new SpannableString(msg);
		reply_span.setSpan(new PraiseItemClickListener(this, normalColor, position),0, reply_span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return reply_span;
	}
	
	public interface PraiseItemListener{
		void onPraiseItemClicked(int position) ;
	}
}
