package com.valdevia.widget.ui;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlertClickListener;

/**
 * An alert drawn inside a page: title, message, an OK button; cancelling tells its cancel
 * listener.
 */
public class AlertView extends LinearLayout {
    public final TextView titleView;
    public final TextView messageView;
    public final Button positiveButton;
    public AlertClickListener cancelListener;

    public AlertView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        positiveButton = new Button(context);
        addView(titleView);
        addView(messageView);
        addView(positiveButton);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void cancel() {
        setVisibility(GONE);
        if (cancelListener != null) {
            cancelListener.onAlertItemClick(this, -1);
        }
    }

    /** Builds an alert from its parts. */
    public static class Builder {
        private final AlertView view;

        public Builder(Context context) {
            view = new AlertView(context);
        }

        public Builder setTitle(CharSequence title) {
            view.titleView.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            view.messageView.setText(message);
            return this;
        }

        public Builder setPositiveButton(int textRes, AlertClickListener listener) {
            view.positiveButton.setText(textRes);
            view.positiveButton.setOnClickListener(v -> {
                view.setVisibility(GONE);
                listener.onAlertItemClick(view, 0);
            });
            return this;
        }

        public Builder setOnCancelListener(AlertClickListener listener) {
            view.cancelListener = listener;
            return this;
        }

        public AlertView build() {
            return view;
        }
    }
}
