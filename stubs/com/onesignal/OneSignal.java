/*
 * Stand-in for OneSignal, a push-notification service that is not reached from here. It logs what
 * it does under the tag "OneSignal".
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            this.unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        /**
         * Only logs the options; OneSignal would register the device for push notifications here.
         */
        public void init() {
            Log.d("OneSignal", "init: in focus " + displayOption
                    + ", unsubscribe when disabled " + unsubscribeWhenDisabled);
        }
    }
}
