// Stand-in for the Facebook Android SDK's web feed dialog (its package does not resolve here): it
// shows the story on this device, and Share completes it with a new post id, with no network.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

import java.util.UUID;

public class WebDialog extends Dialog {
    private Bundle values = null;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public static class FeedDialogBuilder {
        private final Context context;
        private final Bundle params;
        private OnCompleteListener listener;

        /**
         * The application id is ignored here; in the SDK the feed dialog sends it with the request
         * it loads.
         */
        public FeedDialogBuilder(Context context, String applicationId, Bundle params) {
            this.context = context;
            this.params = params;
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(context, params, listener);
        }
    }

    private WebDialog(Context context, Bundle params, final OnCompleteListener listener) {
        super(context);
        LinearLayout story = new LinearLayout(context);
        story.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[] { "name", "caption", "description", "link" }) {
            TextView line = new TextView(context);
            line.setText(params.getString(key));
            story.addView(line);
        }
        Button share = new Button(context);
        share.setText("Share");
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                values = new Bundle();
                values.putString("post_id", UUID.randomUUID().toString());
                dismiss();
            }
        });
        story.addView(share);
        setContentView(story);
        // Share sets the values before it closes the dialog; any other way out cancels.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onComplete(values, values == null ? new FacebookOperationCanceledException("Feed dialog closed") : null);
                }
            }
        });
    }
}
