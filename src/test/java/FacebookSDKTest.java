/*
 * Checks both share paths of FacebookSDK.brag in a Robolectric-built MainActivity. Without the
 * Facebook app, brag shows a feed dialog whose story lists the title, a non-empty caption, the
 * description and a share link built from the query; posting or cancelling then shows a toast.
 * With the app's package installed, brag instead starts that app for a result. The result handed
 * back to the activity is logged under the Activity tag as success or as an error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmelio.mobile.cardinalquest.google.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookSDKTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The story is the first child of the dialog's content view; its children are the lines in
     * order, and at index 4 is the view clicked to post.
     */
    private static ViewGroup story(Dialog dialog) {
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @org.junit.Test
    public void feedDialogSharesOrCancels() {
        FacebookSDK.brag("Slew the dragon", "On depth 5", "score=12");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // null marks the caption, which only has to be non-empty.
        String[] lines = { "Slew the dragon", null, "On depth 5", "http://game.example/share/?score=12" };
        for (int i = 0; i < lines.length; i++) {
            String line = ((TextView) story(dialog).getChildAt(i)).getText().toString();
            if (lines[i] == null) assertFalse(line.isEmpty());
            else assertEquals(lines[i], line);
        }
        story(dialog).getChildAt(4).performClick();
        // Idling the main looper lets the posted publish result produce its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));

        FacebookSDK.brag("Slew the dragon", "On depth 5", "score=12");
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
    }

    @org.junit.Test
    public void nativeShareResultReachesTheExtension() {
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);

        FacebookSDK.brag("Slew the dragon", "On depth 5", "score=12");
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.katana", share.intent.getPackage());
        assertEquals("Slew the dragon", share.intent.getStringExtra("name"));
        assertFalse(share.intent.getStringExtra("caption").isEmpty());
        assertEquals("On depth 5", share.intent.getStringExtra("description"));
        assertEquals("http://game.example/share/?score=12", share.intent.getStringExtra("link"));
        // Returning a result to the activity goes through GameActivity.onActivityResult, which
        // hands it to the extension.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Success!", ShadowLog.getLogsForTag("Activity").get(0).msg);

        FacebookSDK.brag("Slew the dragon", "On depth 5", "score=12");
        share = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled share with no data is logged as an error, the second Activity log entry.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowLog.getLogsForTag("Activity").get(1).msg.startsWith("Error: "));
    }
}
