/*
 * ListView that measures itself tall enough for every row, so it never scrolls and an enclosing
 * scrolling layout shows the whole list.
 */
package com.fenvarix.bemedispa.newbookonline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollListView extends ListView {

	public NonScrollListView(Context context) {
		super(context);
	}
	
	public NonScrollListView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}

	public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// measure at full content height so the list never scrolls itself
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

		// The AT_MOST limit of Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds, lets
		// the rows decide the height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Needs layout params to be set, or getLayoutParams returns null here.
		getLayoutParams().height = getMeasuredHeight();
	}
}
