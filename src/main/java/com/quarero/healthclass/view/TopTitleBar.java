/*
 * Builds a white title bar in code on a RelativeLayout. It has a left row holding an icon and a
 * text, a centred title, and a right icon, each 48dp high. The icons and the left text start GONE.
 * Their setters set the content, attach the click listener and show them. The title alone starts
 * visible. Subclasses reuse the protected views and newTextView to add more parts to the left row.
 */
package com.quarero.healthclass.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarero.healthclass.R;
import com.quarero.healthclass.utils.DisplayUtil;

/**
 * 顶部标题栏: a centred title, a left icon or text and a right icon, all built in code. Parts
 * stay hidden until a screen sets them.
 */
public class TopTitleBar extends RelativeLayout {
    /**
     * Horizontal row at the left edge. Views added by subclasses go after the icon and the text.
     */
    protected LinearLayout mLeftLayout;
    protected ImageView mLeftImageView;
    protected TextView mLeftTextView;
    protected TextView mTitleTextView;
    protected ImageView mRightImageView;

    public TopTitleBar(Context context) {
        this(context, null);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Gives each icon and the left text 12dp on both sides.
        int padding = DisplayUtil.dip2px(context, 12);
        // The layouts give the bar wrap_content, so its parts set the bar's height.
        int height = DisplayUtil.dip2px(context, 48);
        setBackgroundResource(R.color.white);

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftLayout, leftParams);
        mLeftImageView = newImageView(padding);
        // Icon first, then text, so when both are visible the text follows the icon.
        mLeftLayout.addView(mLeftImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
        mLeftTextView = newTextView(16);
        mLeftTextView.setPadding(padding, 0, padding, 0);
        mLeftLayout.addView(mLeftTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));

        // Visible from the start even while empty, unlike every other part.
        mTitleTextView = newTextView(18);
        mTitleTextView.setVisibility(VISIBLE);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Side margins keep a long title clear of the left and right parts.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        // Example: on a bar 360dp wide, the title gets at most 200dp before it ends in an
        // ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = DisplayUtil.dip2px(context, 80);
        addView(mTitleTextView, titleParams);

        mRightImageView = newImageView(padding);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightImageView, rightParams);
    }

    /**
     * Private, unlike newTextView, so subclasses can make text views this way but not icons.
     */
    private ImageView newImageView(int padding) {
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(padding, 0, padding, 0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setVisibility(GONE);
        return imageView;
    }

    /**
     * Size in sp, so it follows the user's font scale. Like the icons, it starts GONE.
     */
    protected TextView newTextView(int textSizeSp) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setVisibility(GONE);
        return textView;
    }

    public void setTitleTextView(String title) {
        mTitleTextView.setText(title);
    }

    public void setTitleTextView(@StringRes int resId) {
        mTitleTextView.setText(resId);
    }

    /**
     * Shows the default back arrow on the left.
     */
    public void setLeftImageView(OnClickListener listener) {
        // Loaded through AppCompatResources so the support library's vector back arrow resolves on
        // older platforms too.
        mLeftImageView.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.abc_ic_ab_back_material));
        showLeftImage(listener);
    }

    public void setLeftImageView(@DrawableRes int icon, OnClickListener listener) {
        mLeftImageView.setImageResource(icon);
        showLeftImage(listener);
    }

    /**
     * Shared by both setLeftImageView forms. The listener is attached and the icon shown only
     * after its image is set.
     */
    private void showLeftImage(OnClickListener listener) {
        mLeftImageView.setOnClickListener(listener);
        mLeftImageView.setVisibility(VISIBLE);
    }

    public void setLeftTextView(@StringRes int text, OnClickListener listener) {
        mLeftTextView.setText(text);
        mLeftTextView.setOnClickListener(listener);
        mLeftTextView.setVisibility(VISIBLE);
    }

    public void setRightImageView(@DrawableRes int icon, OnClickListener listener) {
        mRightImageView.setImageResource(icon);
        mRightImageView.setOnClickListener(listener);
        mRightImageView.setVisibility(VISIBLE);
    }
}
