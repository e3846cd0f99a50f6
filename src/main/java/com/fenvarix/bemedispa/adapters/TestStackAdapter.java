/*
 * Binds Wallet entries to cards in a CardStackView, one card per wallet. onCreateView picks a
 * holder class from the view type, which getItemViewType always sets to list_card_item, and
 * bindView forwards each Wallet to whichever holder type it receives. The main holder colors the
 * card from the wallet's color code and fills in value, code, type and description. The other two
 * holders color the card with a random palette entry and show the position.
 */
package com.fenvarix.bemedispa.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.nearables.Utils;
import com.fenvarix.bemedispa.pojos.Wallet;

import java.util.Random;

public class TestStackAdapter extends StackAdapter<Wallet> {

    /**
     * Palette of 26 color resources that getRandomColor picks from.
     */
    public static Integer[] TEST_DATAS = new Integer[]{
            R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4,
            R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8,
            R.color.color_9, R.color.color_10, R.color.color_11, R.color.color_12,
            R.color.color_13, R.color.color_14, R.color.color_15, R.color.color_16,
            R.color.color_17, R.color.color_18, R.color.color_19, R.color.color_20,
            R.color.color_21, R.color.color_22, R.color.color_23, R.color.color_24,
            R.color.color_25, R.color.color_26};


    public TestStackAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Wallet data, int position, CardStackView.ViewHolder holder) {
        // The checks are separate ifs rather than else-if, but each holder class extends
        // CardStackView.ViewHolder directly, so at most one matches.
        if (holder instanceof ColorItemLargeHeaderViewHolder) {
            ColorItemLargeHeaderViewHolder h = (ColorItemLargeHeaderViewHolder) holder;
            h.onBind(data, position);
        }
        if (holder instanceof ColorItemWithNoHeaderViewHolder) {
            ColorItemWithNoHeaderViewHolder h = (ColorItemWithNoHeaderViewHolder) holder;
            h.onBind(data, position);
        }
        if (holder instanceof ColorItemViewHolder) {
            ColorItemViewHolder h = (ColorItemViewHolder) holder;
            h.onBind(data, position);
        }
    }

    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Layout resource ids serve as view types; list_card_item and any unknown type fall
        // through to the same branch and produce a ColorItemViewHolder.
        switch (viewType) {
            case R.layout.list_card_item:
            default: {
                View inflate = getLayoutInflater().inflate(R.layout.list_card_item, parent, false);
                return new ColorItemViewHolder(inflate);
            }
            case R.layout.list_card_item_larger_header: {
                View inflate = getLayoutInflater().inflate(R.layout.list_card_item_larger_header, parent, false);
                return new ColorItemLargeHeaderViewHolder(inflate);
            }
            case R.layout.list_card_item_with_no_header: {
                View inflate = getLayoutInflater().inflate(R.layout.list_card_item_with_no_header, parent, false);
                return new ColorItemWithNoHeaderViewHolder(inflate);
            }
        }
    }


    private static int getRandomColor() {
        // nextInt(26) yields 0 to 25, a valid index for every palette entry, and a new Random is
        // made on each call.
        int n = new Random().nextInt(TEST_DATAS.length);
        Utils.log(null, "n : " + n);
        return TEST_DATAS[n];
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so each card is inflated from list_card_item.
        return R.layout.list_card_item;
    }

    static class ColorItemViewHolder extends CardStackView.ViewHolder {
        View mLayout;
        View mContainerContent;
        TextView mTextTitle;


        private final TextView tvCode;
        private final TextView tvType;
        private final TextView tvDescription;


        public ColorItemViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.frame_list_card_item);
            mContainerContent = view.findViewById(R.id.container_list_content);
            mTextTitle = (TextView) view.findViewById(R.id.text_list_card_title);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvDescription = (TextView) view.findViewById(R.id.tv_description);
        }

        @Override
        public void onItemExpand(boolean b) {
            // Collapsed cards hide the content with GONE, so it takes no space in the stack.
            mContainerContent.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * The card background must be a GradientDrawable, or the cast below throws; the color code
         * gets a leading # before parsing, so "FF8800" becomes "#FF8800", and Color.parseColor
         * throws IllegalArgumentException for anything not in #RRGGBB or #AARRGGBB form.
         */
        public void onBind(Wallet data, int position) {
            ((GradientDrawable) mLayout.getBackground()).setColor(Color.parseColor("#" + data.getColorCode()));
            mTextTitle.setText("$ " + data.getWalletValue());
            tvCode.setText("CODE #: " + data.getUniqueCode());
            tvType.setText(data.getWalletType());
            tvDescription.setText(data.getWalletDescription());

        }
    }

    static class ColorItemLargeHeaderViewHolder extends CardStackView.ViewHolder {
        View mLayout;
        View mContainerContent;
        TextView mTextTitle;

        public ColorItemLargeHeaderViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.frame_list_card_item);
            mContainerContent = view.findViewById(R.id.container_list_content);
            mTextTitle = (TextView) view.findViewById(R.id.text_list_card_title);
        }

        @Override
        public void onItemExpand(boolean b) {
            mContainerContent.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        /**
         * After the base class handles the change, the card expands when state is 0 and it will be
         * selected, and collapses when state is 1 and it will not; other combinations leave the
         * content as it is.
         */
        @Override
        protected void onAnimationStateChange(int state, boolean willBeSelect) {
            super.onAnimationStateChange(state, willBeSelect);
            if (state == 0 && willBeSelect) {
                onItemExpand(true);
            }
            if (state == 1 && !willBeSelect) {
                onItemExpand(false);
            }
        }

        public void onBind(Wallet data, int position) {
            // SRC_IN tints the background shape with the chosen color while keeping its alpha; the
            // color is picked anew on every bind, so a card can change color when rebound.
            mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), getRandomColor()), PorterDuff.Mode.SRC_IN);
            mTextTitle.setText(String.valueOf(position));
            // A tap on text_view is forwarded to the parent CardStackView as a click on this card,
            // which requires the item view's parent to be that CardStackView.
            itemView.findViewById(R.id.text_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CardStackView) itemView.getParent()).performItemClick(ColorItemLargeHeaderViewHolder.this);
                }
            });
        }
    }

    static class ColorItemWithNoHeaderViewHolder extends CardStackView.ViewHolder {
        View mLayout;
        TextView mTextTitle;

        public ColorItemWithNoHeaderViewHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.frame_list_card_item);
            mTextTitle = (TextView) view.findViewById(R.id.text_list_card_title);
        }

        /**
         * Does nothing, since this holder has no content area to show or hide.
         */
        @Override
        public void onItemExpand(boolean b) {
        }

        public void onBind(Wallet data, int position) {
            mLayout.getBackground().setColorFilter(ContextCompat.getColor(getContext(), getRandomColor()), PorterDuff.Mode.SRC_IN);
            mTextTitle.setText(String.valueOf(position));
        }
    }

}
