/*
 * Builds a single-line EditText, with a search icon and a search IME action, inside this
 * LinearLayout. It forwards editor actions and empty or non-empty text changes to optional
 * listeners and exposes the trimmed text. Because touches are intercepted whenever a click
 * listener is set, the same widget can serve either as an input or as a tappable bar.
 */
package com.dormetix.yingshidq.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-line search box. With a click listener set, the whole bar acts as a button instead.
 */
public class SearchBar extends LinearLayout {
    private final EditText editText;
    /**
     * Both listeners are optional; while one is null, its events are dropped.
     */
    private OnEditorActionListener onEditorActionListener;
    private OnEditTextDataChanged onEditTextDataChanged;

    public interface OnEditorActionListener {
        void onEditorAction(TextView view, int actionId, KeyEvent event);
    }

    /** Told after each edit whether the box became empty. */
    public interface OnEditTextDataChanged {
        void onTextIsEmpty();

        void onTextChanged();
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        // Clearing the EditText's own background lets the bar's background, set through
        // setLayoutStyle, act as the box outline.
        editText.setBackground(null);
        editText.setTextSize(14);
        editText.setHintTextColor(0xff808080);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        // At MATCH_PARENT width the field fills the bar, so taps anywhere along it reach the input
        // when nothing intercepts them.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (onEditorActionListener != null) {
                onEditorActionListener.onEditorAction(v, actionId, event);
            }
            // Returning true marks every editor action as handled, so the platform's default
            // handling of the search key does not run even when no listener is set.
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditTextDataChanged == null) {
                    return;
                }
                // Length is checked before trimming, so a box holding only spaces reports
                // onTextChanged rather than onTextIsEmpty, unlike getRequestKey.
                if (s.length() == 0) {
                    onEditTextDataChanged.onTextIsEmpty();
                } else {
                    onEditTextDataChanged.onTextChanged();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from the first DOWN sends the whole gesture to the bar's own click
        // handling, so the EditText never gains focus or opens the keyboard; with no click
        // listener, touches pass through to the field.
        return hasOnClickListeners();
    }

    /** The typed key, trimmed. */
    public String getRequestKey() {
        return editText.getText().toString().trim();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setLayoutStyle(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setOnEditorActionListener(OnEditorActionListener listener) {
        onEditorActionListener = listener;
    }

    public void setOnEditTextDataChanged(OnEditTextDataChanged listener) {
        onEditTextDataChanged = listener;
    }
}
