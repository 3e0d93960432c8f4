/*
 * Bridges the game to the APIBootstrap native API: init builds an options map chosen by the live
 * flag and starts the API on the UI thread, after which s_initialised lets calls through. Pause
 * and resume calls that come earlier are re-posted to the main looper and held until init's block
 * runs them. Analytics events are built one at a time in the shared map s_alxEvent: alxBeginEvent
 * creates it, the alxAdd methods fill it, and one of the alxComplete methods hands it to the UI
 * thread and clears it. Events can instead be stacked with alxBatchEvent and attached to a later
 * event as a list by alxAddBatchedEvents.
 */
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.talmelio.android.api.APIBootstrap;
import com.talmelio.android.api.AnalyticsServices;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.velritor.lime.GameActivity;

public class TalmelioSDK {
    private static final String ALX_TAG = "KongALX";
    
    private static final String ADX_ID = "YOUR_ADX_ID";
    
    /**
     * The TEST_ and LIVE_ values are picked in init's block by KONG_LIVE; the TALMELIO_ pair is
     * passed to initializeNativeAPI in both modes.
     */
    private static final String TEST_KEEN_PROJECT_ID = "YOUR_TEST_KEEN_PROJECT_ID";
    
    private static final String TEST_KEEN_WRITE_KEY = "YOUR_TEST_KEEN_WRITE_KEY";
        
    private static final String LIVE_KEEN_PROJECT_ID = "YOUR_LIVE_KEEN_PROJECT_ID";
    
    private static final String LIVE_KEEN_WRITE_KEY = "YOUR_LIVE_KEEN_WRITE_KEY";
        
    private static final String TEST_SWRVE_API_KEY = "YOUR_TEST_SWRVE_API_KEY";
    private static final String LIVE_SWRVE_API_KEY = "YOUR_LIVE_SWRVE_API_KEY";
    
    private static final int TEST_SWRVE_APP_ID = 0;
    private static final int LIVE_SWRVE_APP_ID = 0;
    
    private static final int TALMELIO_GAME_ID = 0;
    
    private static final String TALMELIO_API_KEY = "YOUR_TALMELIO_API_KEY";
    
    /**
     * Stays true until init runs, so calls made before init are logged; init then sets it to the
     * opposite of the live flag.
     */
    private static boolean KONG_VERBOSE = true;
    
    private static boolean KONG_LIVE = false;
    
    /**
     * Set only inside init's UI-thread block, after initializeNativeAPI returns; isReady, onPause
     * and onResume check it before touching APIBootstrap.getInstance().
     */
    public static boolean s_initialised = false;
    
    /**
     * The event under construction: null between events, a fresh map after alxBeginEvent, and
     * reset to null by alxBatchEvent and by each successful complete call.
     */
    private static Map<String, Object> s_alxEvent = null;
    /**
     * Events stacked by alxBatchEvent; null when nothing is stacked, and reset to null once
     * alxAddBatchedEvents has attached the list to an event.
     */
    private static Vector<Map<String, Object>> s_alxBatch = null;
    // Pause and resume calls that reached the UI thread before init's block, which runs them.
    private static Vector<Runnable> s_heldCalls = new Vector<Runnable>();
    
    //===================================
    // General Methods
    //===================================
    
    public static void init(boolean live){
        // Live mode turns verbose logging and the debug option off; test mode turns both on.
        KONG_LIVE = live;
        KONG_VERBOSE = !KONG_LIVE;
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "INIT - thread " + Thread.currentThread().getName());
        }
        
        // runOnUiThread runs the block at once when init is called on the UI thread and posts it
        // otherwise, so s_initialised may still be false when init returns.
        GameActivity.getInstance().runOnUiThread(new Runnable() { @Override public void run() {
            Map<String, Object> kongOptions = new HashMap<String, Object>();
            
            if(KONG_VERBOSE){
                kongOptions.put("KONG_OPTION_DEBUG", true);
                Log.v(ALX_TAG, "init - thread " + Thread.currentThread().getName());
            }
            
            kongOptions.put("ENABLE_ALL", true);
            kongOptions.put("KONG_ADX_ENABLED", true);
                
            // Only the project ID, write key, app ID and API key differ between modes; the enable
            // flags are set in both.
            if(KONG_LIVE){
                kongOptions.put("KONG_OPTION_PROJECT_ID", LIVE_KEEN_PROJECT_ID);
                kongOptions.put("KONG_OPTION_WRITE_KEY", LIVE_KEEN_WRITE_KEY);
                kongOptions.put("KONG_APP_ID", LIVE_SWRVE_APP_ID);
                kongOptions.put("KONG_API_KEY", LIVE_SWRVE_API_KEY);
            }else{
                kongOptions.put("KONG_OPTION_PROJECT_ID", TEST_KEEN_PROJECT_ID);
                kongOptions.put("KONG_OPTION_WRITE_KEY", TEST_KEEN_WRITE_KEY);
                kongOptions.put("KONG_APP_ID", TEST_SWRVE_APP_ID);
                kongOptions.put("KONG_API_KEY", TEST_SWRVE_API_KEY);
            }
            
            APIBootstrap.initializeNativeAPI(
                GameActivity.getInstance(), 
                TALMELIO_GAME_ID,
                TALMELIO_API_KEY, 
                kongOptions);
            
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "init complete");
            }
            
            // The flag is set before the held calls run so that each one, via onPause or onResume,
            // takes the direct branch instead of adding itself to the list being iterated.
            s_initialised = true;
            for(Runnable call : s_heldCalls){
                call.run();
            }
            // Emptied after the loop so the same calls are not replayed.
            s_heldCalls.clear();
            
        }});
    }
   
    public static boolean isReady(){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "isReady - thread " + Thread.currentThread().getName());
        }
        
        boolean ready = false;
        
        // Before init's block has run, false is returned without calling
        // APIBootstrap.getInstance().
        if(!s_initialised){
            ready = false;
        }else{
            ready = APIBootstrap.getInstance().isReady();
            
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "isReady complete");
            }
        }
        
        return ready;
    }
    
    static private void queueOnPause(){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "Queueing onPause");
        }
        
        // The call is posted to the UI thread's queue, even from the UI thread, where runOnUiThread
        // would run it at once. Once init has been posted, this runnable queues behind it and so
        // finds s_initialised set; before that, it is held until init's block runs it.
        new Handler(Looper.getMainLooper()).post(new Runnable() { @Override public void run() {
            // On the held path the runnable stores itself; init later calls run on it again, which
            // then finds the flag set and calls onPause.
            if(s_initialised){ onPause(); }else{ s_heldCalls.add(this); }
        }});  
    }
    
    static public void onPause(){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "onPause - thread " + Thread.currentThread().getName());
        }
        
        // A pause that arrives before s_initialised is true is held until init has run, rather than
        // dropped.
        if(!s_initialised){
            queueOnPause();
        }else{
            APIBootstrap.getInstance().onPause(GameActivity.getInstance());
            
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "onPause complete");
            }
        } 
    }
    
    static private void queueOnResume(){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "Queueing onResume");
        }
        
        new Handler(Looper.getMainLooper()).post(new Runnable() { @Override public void run() {
            // Same hold-and-replay pattern as queueOnPause, ending in onResume.
            if(s_initialised){ onResume(); }else{ s_heldCalls.add(this); }
        }});  
    }
    
    static public void onResume(){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "onResume - thread " + Thread.currentThread().getName());
        }
        
        // Same deferral as onPause: the resume is held until init's UI-thread block has run.
        if(!s_initialised){
            queueOnResume();
        }else{
            APIBootstrap.getInstance().onResume(GameActivity.getInstance());
            
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "onResume complete");
            }
        }
    }
    
    public static void testAnalytics(){
        // Sends a single event named "test2" that holds one string key, going through the same
        // begin, add and complete path as game events.
        alxBeginEvent();
        alxAddString("test_key", "test_val");
        alxCompleteEvent("test2");
    }
    
    public static void openWindow(){
        // The window is opened from the UI thread, whichever thread openWindow is called from.
        GameActivity.getInstance().runOnUiThread(new Runnable() { @Override public void run() {
            APIBootstrap.getInstance().mobile().openTalmelioWindow(GameActivity.getInstance().getBaseContext());
        }});  
    }
    
    //===================================
    // Analytics Methods
    //===================================
    
    public static void alxBeginEvent(){
        // Starts a new map, discarding any event that was begun but not completed or batched.
        s_alxEvent = new HashMap<String, Object>();
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxBeginEvent");
        }
    }
    
    /**
     * Like the other alxAdd methods, this needs alxBeginEvent since the last complete or batch, as
     * s_alxEvent is otherwise null; a key added twice keeps its last value.
     */
    public static void alxAddString(String key, final String value){
        if(value == null){
            // A null string is stored as a null entry through alxAddNull.
            alxAddNull(key);
        }else{
            s_alxEvent.put(key, value);
            
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxAddString " + key + " " + value);
            }
        }
    }
    
    public static void alxAddInt(String key, final int value){
        s_alxEvent.put(key, value);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddInt " + key + " " + value);
        }
    }
    
    public static void alxAddBool(String key, final boolean value){
        s_alxEvent.put(key, value);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddBool " + key + " " + value);
        }
    }
    
    public static void alxAddFloat(String key, final float value){
        s_alxEvent.put(key, value);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddFloat " + key + " " + value);
        }
    }
    
    public static void alxAddNull(String key){
        s_alxEvent.put(key, null);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddNull " + key);
        }
    }
    
    public static void alxAddTimestamp(String key){
        // Stores the current time as a Calendar object rather than as a number.
        s_alxEvent.put(key, Calendar.getInstance());
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddTimestamp " + key);
        }
    }
    
    public static int alxGetTimestampTime(){
        // Whole seconds since the epoch, truncated to int; alxAddTimestampTime turns such a value
        // back into a Calendar.
        return (int)(Calendar.getInstance().getTimeInMillis() / 1000L);
    }
    
    public static void alxAddTimestampTime(String key, final int time){
        Calendar date = Calendar.getInstance();
        // The multiply is done in long: 3,000,000 seconds times 1000 is 3,000,000,000
        // milliseconds, beyond int's maximum of 2,147,483,647.
        date.setTimeInMillis((long)time * 1000L);
        s_alxEvent.put(key, date);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddTimestampTime " + key + ", " + time);
        }
    }
    
    public static void alxAddBatchedEvents(String key){
        // With no events stacked, the key is still added, holding null.
        if(s_alxBatch == null){
            alxAddNull(key);
        }else{
            s_alxEvent.put(key, s_alxBatch);
        }
            
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxAddBatchedEvents " + key);
        }
            
        // Cleared in both cases, so the attached Vector now belongs to the current event and the
        // next alxBatchEvent starts a new list.
        s_alxBatch = null;
    }
    
    //Adds the contents of s_alxEvent to s_alxBatch
    public static void alxBatchEvent(){
        
        if(s_alxBatch == null){
            s_alxBatch = new Vector<Map<String, Object>>();
        }
        
        // The map itself is stored, not a copy; nulling s_alxEvent below means the next event
        // needs alxBeginEvent first.
        s_alxBatch.add(s_alxEvent);
        
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxBatchEvent");
        }
        
        s_alxEvent = null;
    }
    
    public static void alxCompleteEvent(final String eventName){
        // A missing or empty event is not sent and is only logged in verbose mode; an empty map
        // stays in s_alxEvent, so later adds still go into it.
        if(s_alxEvent == null){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteEvent error: s_alxEvent didn't persist");
            }
            
        }else if(s_alxEvent.size() < 1){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteEvent error: Nothing in dictionary");
            }
            
        }else{
            // The map is captured in a final local because s_alxEvent is nulled below before the
            // UI-thread block runs, and may hold a new event by then.
            final Map<String, Object> event = s_alxEvent;

            GameActivity.getInstance().runOnUiThread(new Runnable() { @Override public void run() {
                if(KONG_VERBOSE){
                    Log.v(ALX_TAG, "alxCompleteEvent " + eventName + " (" + event.size() + ")" + 
                        " - thread " + Thread.currentThread().getName());
                }
                
                APIBootstrap.getInstance().analytics().addEvent(eventName, event);
                
                if(KONG_VERBOSE){
                    Log.v(ALX_TAG, "alxCompleteEvent successful!");
                }
            }});
            
            // Cleared on the calling thread right after posting, so a new event can be begun at
            // once without touching the one being sent.
            s_alxEvent = null;
        }
    }
    
    /**
     * Same checks and handoff as alxCompleteEvent, but the event goes to startPurchase.
     */
    public static void alxCompleteStartPurchase(final String eventName){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxCompleteStartPurchase");
        }
        
        if(s_alxEvent == null){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteStartPurchase error: s_alxEvent didn't persist");
            }
            
        }else if(s_alxEvent.size() < 1){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteStartPurchase error: Nothing in dictionary");
            }
            
        }else{
            final Map<String, Object> event = s_alxEvent;

            GameActivity.getInstance().runOnUiThread(new Runnable() { @Override public void run() {
                APIBootstrap.getInstance().analytics().startPurchase(eventName, event);
                
                if(KONG_VERBOSE){
                    Log.v(ALX_TAG, "alxCompleteStartPurchase " + eventName + " (" + event.size() + ")");
                }
            }});
            
            s_alxEvent = null;
        }
    }
    
    /**
     * Same checks and handoff again; eventName is used only in the log, while productId, label and
     * the result code go to finishPurchase along with the event map.
     */
    public static void alxCompleteFinishPurchase(final String eventName, final String purchaseDetails, final int result, final String productId, final String label){
        if(KONG_VERBOSE){
            Log.v(ALX_TAG, "alxCompleteFinishPurchase");
        }
        
        if(s_alxEvent == null){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteFinishPurchase error: s_alxEvent didn't persist");
            }
            
        }else if(s_alxEvent.size() < 1){
            if(KONG_VERBOSE){
                Log.v(ALX_TAG, "alxCompleteFinishPurchase error: Nothing in dictionary");
            }
            
        }else{
            final Map<String, Object> event = s_alxEvent;

            GameActivity.getInstance().runOnUiThread(new Runnable() { @Override public void run() {
                // result: 2 = success, 1 = receipt failure, anything else = failure
                if(result == 2){
                    // For example, result 2 reports SUCCESS, while results 0 and 3 both fall
                    // through to FAIL.
                    APIBootstrap.getInstance().analytics().finishPurchase(AnalyticsServices.IabResult.SUCCESS, productId, event, label);
                    
                }else if(result == 1){
                    APIBootstrap.getInstance().analytics().finishPurchase(AnalyticsServices.IabResult.RECEIPT_FAIL, productId, event, label);
                    
                }else{
                    APIBootstrap.getInstance().analytics().finishPurchase(AnalyticsServices.IabResult.FAIL, productId, event, label);
                }
                
                if(KONG_VERBOSE){
                    Log.v(ALX_TAG, "alxCompleteFinishPurchase " + eventName + " (" + event.size() + ")");
                }
            }});
            
            s_alxEvent = null;
        }
    }
}
