package com.valdevia.widget.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlertClickListener;

/**
 * An alert a page shows inside itself: title, message and buttons. A button click hands the alert
 * and the button's position (-1 positive, -2 negative, as in DialogInterface) to its listener; a
 * cancel hands position -3 to the cancel listener.
 */
public class AlertView extends LinearLayout {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;

    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout buttonBar;
    public boolean cancelable = true;
    public AlertClickListener cancelListener;

    public AlertView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        buttonBar = new LinearLayout(context);
        addView(titleView);
        addView(messageView);
        addView(buttonBar);
        setVisibility(GONE);
    }

    public void addButton(CharSequence text, int position, AlertClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(position);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlertItemClick(this, position);
            }
        });
        buttonBar.addView(button);
    }

    /** The button at a position (POSITIVE or NEGATIVE), or null. */
    public Button getButton(int position) {
        return (Button) buttonBar.findViewWithTag(position);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** A back press cancels a cancelable alert. */
    public boolean onBackPressed() {
        if (cancelable && cancelListener != null) {
            cancelListener.onAlertItemClick(this, CANCEL);
        }
        return !cancelable;
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public AlertClickListener positiveListener;
        public CharSequence negativeText;
        public AlertClickListener negativeListener;
        public AlertClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, AlertClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, AlertClickListener listener) {
            return setPositiveButton(context.getText(textRes), listener);
        }

        public Builder setNegativeButton(CharSequence text, AlertClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(AlertClickListener listener) {
            cancelListener = listener;
            return this;
        }

        protected AlertView newView() {
            return new AlertView(context);
        }

        public AlertView build() {
            AlertView view = newView();
            view.titleView.setText(title);
            view.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            view.messageView.setText(message);
            view.cancelable = cancelable;
            view.cancelListener = cancelListener;
            if (negativeText != null) {
                view.addButton(negativeText, NEGATIVE, negativeListener);
            }
            if (positiveText != null) {
                view.addButton(positiveText, POSITIVE, positiveListener);
            }
            return view;
        }
    }
}
