/*
 * Shares a message and a link to Facebook, using either the native share dialog or a web feed
 * dialog. brag is the public entry point: it builds the share link from the caller's query string,
 * moves to the UI thread, and presents the native dialog when the Facebook app can show it.
 * Otherwise it calls publishFeedDialog. Both paths send the same name, caption, description, link
 * and picture, and only the web path reports its outcome with a short toast.
 */
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

import org.velritor.extension.facebook.FacebookExtension;
import org.velritor.lime.GameActivity;

public class FacebookSDK {
    /**
     * Called only from brag's UI-thread runnable, so the WebDialog is built and shown on the UI
     * thread.
     */
    private static void publishFeedDialog(String text1, String text2, String link) {
        Bundle params = new Bundle();
        params.putString("name", text1);
        params.putString("caption", "Cardinal Quest 2");
        params.putString("description", text2);
        params.putString("link", link);
        params.putString("picture", "http://game.example/ios/fb.jpg");

        // The null app ID is cast to String so that the compiler picks the builder overload that
        // takes an ID string and a parameter bundle.
        WebDialog feedDialog = (
            new WebDialog.FeedDialogBuilder(GameActivity.getInstance(), (String) null, params)
                .setOnCompleteListener(new WebDialog.OnCompleteListener() {
                    public void onComplete(Bundle values, FacebookException error) {
                        if (error == null) {
                            final String postId = values.getString("post_id");
                            // A completion with no error and no post_id is handled the same way as
                            // an explicit cancel.
                            if (postId != null) {
                                Toast.makeText(GameActivity.getInstance(), "Posted story, id: "+postId, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GameActivity.getInstance().getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
                            }
                        } else if (error instanceof FacebookOperationCanceledException) {
                            Toast.makeText(GameActivity.getInstance().getApplicationContext(), "Publish cancelled", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GameActivity.getInstance().getApplicationContext(), "Error posting story", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).build()
        );
        feedDialog.show();
    }

    public static void brag(final String text1, final String text2, String qstring) {
        // qstring is appended as it is after the '?', so the caller must pass a query string that
        // is already formed.
        final String link = "http://game.example/share/?"+qstring;
        GameActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                UiLifecycleHelper uiHelper = FacebookExtension.get().getUiLifecycleHelper();

                // True when the installed Facebook app can present the native share dialog. It
                // records which path to take, not that a dialog has been shown.
                boolean displayedNative = FacebookDialog.canPresentShareDialog(GameActivity.getContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
                if (displayedNative) {
                    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(GameActivity.getInstance())
                        .setLink(link)
                        .setName(text1)
                        .setCaption("Cardinal Quest 2")
                        .setPicture("http://game.example/ios/fb.jpg")
                        .setDescription(text2)
                        .build();
                    // Registering the pending call with the extension's lifecycle helper lets the
                    // result that comes back to the activity be matched to this dialog. This path
                    // shows no toast.
                    uiHelper.trackPendingDialogCall(shareDialog.present());
                } else {
                    publishFeedDialog(text1, text2, link);
                }
            }
        });
    }
}
