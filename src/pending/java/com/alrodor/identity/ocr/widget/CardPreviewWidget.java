/*
 * Shows scanned card images with a text watermark, either front and back side by side or a single
 * card. updatePreview sizes the two ImageViews and hands each bitmap to setCardImage, which sets
 * the view's size, draws the watermark over the bitmap and shows the result. screenWidth is set in
 * the two-argument constructor, which the one-argument constructor reaches, and every size here is
 * derived from it.
 */
package com.alrodor.identity.ocr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alrodor.identity.base.R;
import com.alrodor.identity.ocr.MiscUtils;
import com.alrodor.identity.platform.IdentityInnerParams;
import com.alrodor.identity.platform.utils.MobileUtil;

import java.util.Objects;

/**
 * 用于预览的widget
 */
@SuppressWarnings("FieldCanBeLocal")
public class CardPreviewWidget extends LinearLayout {
    /**
     * Both image views are found in the inflated layout and start hidden until a bitmap is shown.
     */
    public final ImageView frontImage;
    public final ImageView backImage;

    public int screenWidth;

    public CardPreviewWidget(Context context) {
        this(context, null);
    }

    public CardPreviewWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public CardPreviewWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(com.alrodor.identity.ocr.R.layout.identity_view_preview_ocr_result_layout, this);
        frontImage = view.findViewById(com.alrodor.identity.ocr.R.id.iv_front_card);
        backImage = view.findViewById(com.alrodor.identity.ocr.R.id.iv_back_card);
        frontImage.setVisibility(GONE);
        backImage.setVisibility(GONE);
    }

    /**
     * The watermark text is the configured language value when non-empty, else a string resource.
     * A null bitmap only resizes the view. If the watermark cannot be built, the view's image is
     * left unchanged; if merging fails, the original bitmap is scaled to width by height instead.
     * The watermark bitmap is recycled once used, since only the merged or scaled copy is shown.
     */
    public final void setCardImage(ImageView imageView, Bitmap bitmap, int width, int height) {
        String string = !TextUtils.isEmpty(IdentityInnerParams.language) ? IdentityInnerParams.language : getResources().getString(R.string.identity_ocr_alert_title_photo_identity_text_watermark);
        if (imageView != null) {
            imageView.getWidth();
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            if (bitmap != null) {
                // Watermark text rendered at the card's size, then merged onto the card
                Bitmap watermark = MiscUtils.createWatermarkBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        (int) getResources().getDimension(com.alrodor.identity.ocr.R.dimen.identity_ocr_result_page_mark_text_size), string);
                if (watermark != null) {
                    Bitmap merged = MiscUtils.mergeBitmaps(bitmap, watermark);
                    Bitmap scaled;
                    if (merged != null) {
                        scaled = MiscUtils.scaleBitmap(merged, merged.getWidth(), merged.getHeight());
                    } else {
                        scaled = MiscUtils.scaleBitmap(bitmap, width, height);
                    }
                    if (scaled != null) {
                        imageView.setImageBitmap(scaled);
                    }
                    if (!watermark.isRecycled()) {
                        watermark.recycle();
                    }
                }
            }
        }
    }

    public final void updatePreview(Bitmap front, Bitmap back) {
        Objects.toString(front);
        Objects.toString(back);
        ImageView frontCard = frontImage;
        ImageView backCard = backImage;
        // With no images at all, both views are hidden and no sizes are computed.
        if (front == null && back == null) {
            frontCard.setVisibility(GONE);
            backCard.setVisibility(GONE);
            return;
        }

        // 30dp covers the margins of both cards (10 + 5 on each), so the pair fits the screen. For
        // example 1080 pixels minus 90 gives 495 per card and a height of 371.
        int imgWidth = (screenWidth - MobileUtil.dp2px(getContext(), 30.0F)) / 2;
        int imgHeight = (int) (0.75F * imgWidth);
        if (front != null) {
            // Only height and margins are set here; setCardImage sets the width.
            LayoutParams layoutParams = (LayoutParams) frontCard.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.leftMargin = MobileUtil.dp2px(getContext(), 10.0F);
            layoutParams.rightMargin = MobileUtil.dp2px(getContext(), 5.0F);
            frontCard.setLayoutParams(layoutParams);
            frontCard.setVisibility(VISIBLE);
            setCardImage(frontCard, front, imgWidth, imgHeight);
        } else {
            frontCard.setVisibility(GONE);
        }
        if (back != null) {
            LayoutParams layoutParams = (LayoutParams) backCard.getLayoutParams();
            layoutParams.height = imgHeight;
            layoutParams.leftMargin = MobileUtil.dp2px(getContext(), 5.0F);
            layoutParams.rightMargin = MobileUtil.dp2px(getContext(), 10.0F);
            backCard.setLayoutParams(layoutParams);
            setCardImage(backCard, back, imgWidth, imgHeight);
            backCard.setVisibility(VISIBLE);
        } else {
            backCard.setVisibility(GONE);
        }
    }

    /**
     * Sizes the back card to half the screen width and a fixed 200dp height, with no margins, and
     * shows it even when the bitmap is null.
     */
    public void setBackCard(@Nullable Bitmap bitmap) {
        int imgWidth = screenWidth / 2;
        int imgHeight = MobileUtil.dp2px(this.getContext(), 200.0F);
        setCardImage(backImage, bitmap, imgWidth, imgHeight);
        backImage.setVisibility(VISIBLE);
    }

    /**
     * Same sizing as setBackCard, applied to the front image.
     */
    public void setFrontCard(@Nullable Bitmap bitmap) {
        int imgWidth = screenWidth / 2;
        int imgHeight = MobileUtil.dp2px(this.getContext(), 200.0F);
        frontImage.setVisibility(VISIBLE);
        setCardImage(frontImage, bitmap, imgWidth, imgHeight);
    }
}
