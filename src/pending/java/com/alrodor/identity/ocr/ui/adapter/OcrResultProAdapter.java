/*
 * Feeds a RecyclerView with an optional card preview header followed by one editable row per
 * ItemBean. When either bitmap is set, position 0 is the header and every content position is
 * shifted down by one; getItemCount, getItemViewType and both bind paths apply the same shift.
 * Content rows write typed text back into the matching ItemBean, so items ends up holding the
 * edited values. The fields are set directly, and items must be non-null before the list asks for
 * a count.
 */
package com.alrodor.identity.ocr.ui.adapter;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrodor.identity.ocr.R;
import com.alrodor.identity.ocr.widget.CardPreviewWidget;
import com.alrodor.identity.ocr.widget.OcrContentTitleView;
import com.alrodor.identity.ocr.widget.OcrEditText;
import com.alrodor.identity.platform.utils.MobileUtil;

import java.util.ArrayList;
import java.util.Objects;

public class OcrResultProAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_CONTENT = 1;

    /**
     * If either of these is non-null, a header row exists at position 0.
     */
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public ArrayList<ItemBean> items;

    public boolean editable; //是否为可编辑模式
    /**
     * Values of 2 and above show both cards side by side in the header; lower values show only the
     * front card at near full width.
     */
    public int displayMode;

    @Override
    public final int getItemCount() {
        // For example 5 items plus one bitmap gives 6 rows: a header and 5 content rows.
        int count = items.size();
        if (frontBitmap != null || backBitmap != null) {
            count++;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (frontBitmap != null || backBitmap != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_CONTENT;
            }
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header widget is built in code with full parent width rather than inflated from
            // a layout.
            CardPreviewWidget widget = new CardPreviewWidget(parent.getContext());
            widget.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(widget);
            headerViewHolder.cardPreview = widget;
            return headerViewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_id_card_pro_item, parent, false);
            return new MViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Bitmap back = backBitmap;
        ArrayList<ItemBean> contentList = items;
        Bitmap front = frontBitmap;
        if (holder instanceof HeaderViewHolder) {
            CardPreviewWidget cardPreview = ((HeaderViewHolder) holder).cardPreview;
            // Front and back are laid out as a pair by the widget.
            if (displayMode >= 2) {
                cardPreview.updatePreview(front, back);
            } else {
                ImageView imageView = cardPreview.frontImage;
                Objects.toString(front);
                if (front == null) {
                    imageView.setVisibility(View.GONE);
                } else {
                    // For example with a 1080-pixel screen and 20dp equal to 60 pixels, the image
                    // is 1020 wide and 765 high, with 10dp margins on each side.
                    int imgWidth = cardPreview.screenWidth - MobileUtil.dp2px(cardPreview.getContext(), 20.0F);
                    int imgHeight = (int) (0.75F * imgWidth);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgHeight;
                    layoutParams.leftMargin = MobileUtil.dp2px(cardPreview.getContext(), 10.0F);
                    layoutParams.rightMargin = MobileUtil.dp2px(cardPreview.getContext(), 10.0F);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setVisibility(View.VISIBLE);
                    ImageView frontImage = cardPreview.frontImage;
                    frontImage.setVisibility(View.VISIBLE);
                    cardPreview.setCardImage(frontImage, front, imgWidth, imgHeight);
                }
            }
            return;
        }
        MViewHolder mViewHolder = (MViewHolder) holder;
        // Removes the header offset so position indexes items.
        if (front != null || back != null) position--;
        // Guards against positions that fall outside the list after the shift.
        if (position < 0 || position >= contentList.size()) return;
        OcrEditText valueView = mViewHolder.valueView;
        valueView.setEnabled(editable);
        // The text is set while the previous watcher is still attached, so the new watcher added
        // below is not fired by this bind.
        valueView.setText(contentList.get(position).value);
        mViewHolder.titleView.setText(contentList.get(position).title);
        // A recycled holder keeps its last watcher; removing it stops edits landing in an item
        // from an earlier binding.
        if (mViewHolder.textWatcher != null) {
            valueView.removeTextChangedListener(mViewHolder.textWatcher);
        }
        mViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the edit happens, not captured at bind time, so the
                // watcher follows the row's current place; an unplaced holder gives a negative
                // value that the range check drops.
                int position = mViewHolder.getAdapterPosition();
                ArrayList<ItemBean> list = items;
                if (frontBitmap != null || backBitmap != null) position -= 1;
                if (position < 0 || position >= list.size()) return;
                list.get(position).value = s.toString();
            }
        };
        valueView.addTextChangedListener(mViewHolder.textWatcher);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public CardPreviewWidget cardPreview;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class MViewHolder extends RecyclerView.ViewHolder {
        public final OcrContentTitleView titleView;
        public final OcrEditText valueView;
        public TextWatcher textWatcher;

        public MViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.identity_ocr_title_view);
            valueView = itemView.findViewById(R.id.identity_ocr_result_page_id_value);
        }
    }

}
