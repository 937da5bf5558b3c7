package com.quarero.healthclass.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarero.healthclass.view.TopTitleBar;

/**
 * Title bar of the web pages: the back arrow steps back through the page history, and a close
 * text beside it leaves the page at once.
 */
public class WebviewTitleBar extends TopTitleBar {
    private TextView mCloseTextView;

    public WebviewTitleBar(Context context) {
        this(context, null);
    }

    public WebviewTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebviewTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Added to mLeftLayout after the back arrow and left text, so it sits to their right. It
        // stays hidden until setCloseTextView.
        mCloseTextView = newTextView(16);
        mLeftLayout.addView(mCloseTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the close text with the given text and click listener.
     */
    public void setCloseTextView(String text, OnClickListener listener) {
        mCloseTextView.setText(text);
        mCloseTextView.setOnClickListener(listener);
        mCloseTextView.setVisibility(VISIBLE);
    }
}
