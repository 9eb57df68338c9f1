package com.valdevia.widget.ui;

import android.content.Context;

/**
 * The newer alert: an AlertView whose back key can be blocked, so that only its buttons close it.
 */
public class AlertViewNew extends AlertView {
    public boolean backKeyBlocked;

    public AlertViewNew(Context context) {
        super(context);
    }

    @Override
    public boolean onBackPressed() {
        return backKeyBlocked || super.onBackPressed();
    }

    public static class Builder extends AlertView.Builder {
        public boolean backKeyBlocked;

        public Builder(Context context) {
            super(context);
        }

        public Builder setBackKeyBlocked(boolean blocked) {
            backKeyBlocked = blocked;
            return this;
        }

        @Override
        protected AlertView newView() {
            return new AlertViewNew(context);
        }

        @Override
        public AlertViewNew build() {
            AlertViewNew view = (AlertViewNew) super.build();
            view.backKeyBlocked = backKeyBlocked;
            return view;
        }
    }
}
