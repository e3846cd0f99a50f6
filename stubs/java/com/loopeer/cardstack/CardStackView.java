/*
 * Stand-in for loopeer CardStackView (com.loopeer.lib:cardstack, not served by any registry): a ViewGroup that
 * stacks one card view per adapter item, each card overlapping the previous one so that only its header shows.
 * Clicking a card expands it: it moves to the top, shown whole, and the other cards stack up below it; clicking
 * the expanded card collapses the stack again. The stack scrolls vertically when it is taller than the view.
 */
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardStackView extends ViewGroup {

    public static final int ANIMATION_STATE_START = 0;
    public static final int ANIMATION_STATE_END = 1;

    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private StackAdapter<?> mAdapter;
    private int mSelectPosition = -1;
    /** Visible part of each collapsed card, and of each card stacked below an expanded one. */
    private final int mOverlapGap;
    private final int mOverlapGapCollapse;
    private final int mTouchSlop;
    private int mContentHeight;
    private float mLastY;
    private boolean mDragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // The gaps are fixed at 60 and 20 dp and attrs are never read, whereas the library takes
        // its overlap gaps from XML attributes.
        mOverlapGap = (int) (60 * density);
        mOverlapGapCollapse = (int) (20 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(StackAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.mStackView = this;
        refreshView();
    }

    /** Makes and binds a card per item; everything starts collapsed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void refreshView() {
        removeAllViews();
        mViewHolders.clear();
        mSelectPosition = -1;
        scrollTo(0, 0);
        StackAdapter adapter = mAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final ViewHolder holder = adapter.onCreateView(this, adapter.getItemViewType(i));
            holder.mPosition = i;
            adapter.bindView(adapter.getItem(i), i, holder);
            holder.onItemExpand(false);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(holder);
                }
            });
            mViewHolders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Expands the holder's card, or collapses the stack when that card is the expanded one. */
    public void performItemClick(ViewHolder holder) {
        int previous = mSelectPosition;
        mSelectPosition = previous == holder.mPosition ? -1 : holder.mPosition;
        if (previous >= 0) {
            change(mViewHolders.get(previous), false);
        }
        if (mSelectPosition >= 0) {
            change(holder, true);
        }
        scrollTo(0, 0);
        requestLayout();
    }

    private static void change(ViewHolder holder, boolean select) {
        // The start and end states are reported back to back with no animation between them, while
        // the library animates the cards as they move.
        holder.onAnimationStateChange(ANIMATION_STATE_START, select);
        holder.onItemExpand(select);
        holder.onAnimationStateChange(ANIMATION_STATE_END, select);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            bottom = Math.max(bottom, cardTop(i) + getChildAt(i).getMeasuredHeight());
        }
        mContentHeight = getPaddingTop() + bottom + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(mContentHeight, heightMeasureSpec));
    }

    /** Top of card i relative to the padding: collapsed cards step by the gap; an expanded card comes first. */
    private int cardTop(int i) {
        if (mSelectPosition < 0) {
            return i * mOverlapGap;
        }
        if (i == mSelectPosition) {
            return 0;
        }
        int rank = i < mSelectPosition ? i : i - 1;
        return getChildAt(mSelectPosition).getMeasuredHeight() + rank * mOverlapGapCollapse;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = getPaddingTop() + cardTop(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mLastY) > mTouchSlop && maxScroll() > 0) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = getScrollY() + (int) (mLastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(maxScroll(), y)));
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Holds one card view; the adapter's holders say how their card looks expanded and collapsed. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public abstract void onItemExpand(boolean b);

        /** Called when a card starts (state 0) and ends (state 1) being expanded or collapsed. */
        protected void onAnimationStateChange(int state, boolean willBeSelect) {
        }
    }
}
