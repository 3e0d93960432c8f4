// Stand-in for the Facebook Android SDK's native share dialog (its package does not resolve
// here): it starts the installed Facebook app's share screen for a result.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {
    private static final String FACEBOOK_APP = "com.facebook.katana";
    private static final int REQUEST_CODE = 0xface;

    private final Activity activity;
    private final Intent intent;

    public enum ShareDialogFeature { SHARE_DIALOG }

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private final Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).setType("text/plain");

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            intent.putExtra("link", link);
            return this;
        }

        public ShareDialogBuilder setName(String name) {
            intent.putExtra("name", name);
            return this;
        }

        public ShareDialogBuilder setCaption(String caption) {
            intent.putExtra("caption", caption);
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            intent.putExtra("picture", picture);
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            intent.putExtra("description", description);
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, intent);
        }
    }

    private FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /** The share screen is there only when the Facebook app is installed. */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        // The features are ignored, and the check only asks whether the Facebook app is installed;
        // the SDK's version also checks that the installed app supports the requested features.
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PendingCall present() {
        activity.startActivityForResult(intent, REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }
}
