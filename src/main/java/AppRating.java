/*
 * Prompts the player to rate the app, at most once every 44 hours, and stores the last prompt time
 * and an opt-out flag in a private SharedPreferences file named apprater. onSignificantEvent is
 * the only public method with a body: it stops if the player opted out, otherwise asks
 * showRateDialog to build the dialog on the UI thread, records the prompt time and commits. The
 * decline button writes the opt-out flag through the same editor, so every later
 * onSignificantEvent call returns early. onStartup and onForeground have empty bodies.
 */
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velritor.lime.GameActivity;

public class AppRating {
    /**
     * Used in the dialog title, the message and the rate button label.
     */
    private final static String APP_TITLE = "Cardinal Quest 2";
    /**
     * Package name appended to the market URI that the rate button opens.
     */
    private final static String APP_PNAME = "com.example.game";
    
    public static void onStartup() {
    }

    public static void onForeground() {
    }

    /**
     * Builds a vertical dialog with three buttons. The editor is the one onSignificantEvent
     * opened, and only the decline button writes through it.
     */
    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        // Ensure we're on the UI thread
        GameActivity.getInstance().runOnUiThread( new Runnable() {
            public void run() {
                final Dialog dialog = new Dialog(context);
                dialog.setTitle("Rate " + APP_TITLE);

                LinearLayout ll = new LinearLayout(context);
                ll.setOrientation(LinearLayout.VERTICAL);

                TextView tv = new TextView(context);
                tv.setText("If you're enjoying " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
                tv.setWidth(240);
                tv.setPadding(4, 0, 4, 10);
                ll.addView(tv);

                Button b1 = new Button(context);
                b1.setText("Rate " + APP_TITLE);
                b1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Opens the store listing for APP_PNAME through a market URI, then
                        // dismisses the dialog.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                        dialog.dismiss();
                    }
                });        
                ll.addView(b1);

                Button b2 = new Button(context);
                b2.setText("Remind me later");
                b2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // This button only dismisses. onSignificantEvent has already stored the
                        // prompt time, so the next prompt waits another full 44 hours.
                        dialog.dismiss();
                    }
                });
                ll.addView(b2);

                Button b3 = new Button(context);
                b3.setText("No, thanks");
                b3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // With no editor the refusal is not saved, and the player is asked again
                        // once the interval has passed.
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                });
                ll.addView(b3);

                dialog.setContentView(ll);        
                dialog.show();        
            }
        });
    }

    public static void onSignificantEvent() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        final SharedPreferences prefs = GameActivity.getInstance().getApplicationContext().getSharedPreferences("apprater", 0);
        
        // If we have opted out, don't prompt.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Get the last time we prompted the user (0 if never).
        Long date_lastPrompt = prefs.getLong("date_lastPrompt", 0);
        
        // If it has been long enough (44 hours), prompt the user to rate the game.
        if (java.lang.System.currentTimeMillis() >= (date_lastPrompt + 1000L * 60 * 60 * 44)) {
            // With no earlier prompt the stored time is 0, so any clock value passes the check.
            // After a prompt at time T, the next one needs at least T + 158,400,000 ms (1000 * 60
            // * 60 * 44).
            showRateDialog(GameActivity.getInstance(), editor);

            // Remember when we last asked.
            editor.putLong("date_lastPrompt", java.lang.System.currentTimeMillis());
        }

        // This commit runs on every call, whether or not a prompt was shown. The dialog is queued
        // to the UI thread, so this commit may happen before the player picks a button.
        editor.commit();
    }
}
