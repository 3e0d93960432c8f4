package com.talmelio.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.AdX.tag.AdXConnect;
import com.talmelio.android.internal.sdk.TimeHelper;
import com.talmelio.android.internal.util.KongLog;
import com.talmelio.sdk.network.NetworkMonitor;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AdxTracker {

	public static final String ADX_PREFS = "talmelio_adx";
	public static final String EVENTS_PREFS = "talmelio_adx_events";
	// the number of days after install to track launch retention events
	private static long[] RETENTION_DAYS = new long[] { 1, 3, 7, 14, 30, 60, 90 };
	private Context context;
	private boolean connected = false;
	private final AtomicLong eventCounter = new AtomicLong(0);
	private NetworkMonitor connectionChecker;
	
	public AdxTracker(Context context) {
		this.context = context.getApplicationContext();
		// trackRetention uses binarySearch, which needs RETENTION_DAYS in ascending order.
		Arrays.sort(RETENTION_DAYS); // sort in case they are not ascending
		connectionChecker = new NetworkMonitor(this.context);
	}
	
	
	public void connect(boolean firstLaunch, boolean debugging) {

		// use SharedPrefs to keep track of event id
		long eventId = getPrefs().getLong("event_id", -1);
		// -1 means no id was ever stored; real ids start at 1 because queueEvent increments before
		// use.
		if (eventId == -1) {

			// no stored event id: continue after the highest event id currently queued
			// in the events prefs, so older records are not overwritten
			TreeMap<String, Object> sortedEvents = sortedEvents(getEventPrefs());
			if (sortedEvents.isEmpty()) {
				eventId = 0;
			} else {
				// Highest key in numeric order, e.g. keys 2, 9, 10 give 10, so the next queued
				// event gets 11.
				eventId = Long.valueOf(sortedEvents.descendingKeySet().iterator().next()); // last item in mapping
			}
		}
		
		// Must be set before the launch event below is queued so it gets a fresh id.
		eventCounter.set(eventId);
		connectAdx(debugging, 1);
		// queueEvent drops events until this flag is set, so it must come before the launch event.
		connected = true;
		KongLog.info("adX connected");
		queueEvent("launch", "", "");
		
		if (firstLaunch) {
			// remember when the app was first launched
			context.getSharedPreferences(ADX_PREFS, Context.MODE_PRIVATE).edit().putLong("first_launch", System.currentTimeMillis()).apply();
		}

	}

	
	public void trackRetention() {
		
		if (connected) {
			// check to see if it's time to send retention events
			SharedPreferences prefs = getPrefs();
			// 0 means no launch time was ever stored; connect writes it only when firstLaunch is
			// true.
			long firstLaunch = prefs.getLong("first_launch", 0);
			
			if (firstLaunch == 0) {
				KongLog.debug("retention day unknown");
			} else {
				long retentionDay = AnalyticsUtils.daysBetween(firstLaunch, TimeHelper.currentTime(context, firstLaunch));
				KongLog.debug("retention day is : " + retentionDay);
				// check to see if this retentionDay occurs in our list and hasn't been reported yet
				if (Arrays.binarySearch(RETENTION_DAYS, retentionDay) >= 0 && !prefs.getBoolean("retention_day_" + retentionDay, false)) {
					prefs.edit().putBoolean("retention_day_" + retentionDay, true).apply();
					queueEvent("day" + retentionDay, "", "");
				}
			}
		}
	}
	
	public void trackSale(String purchaseId) {
		if (connected) {
			SharedPreferences pref = getPrefs();
			if (!pref.getBoolean("first_sale_reported", false)) {
				pref.edit().putBoolean("first_sale_reported", true).apply();
				queueEvent("first_sale", "", "");
			}

			String key = AnalyticsUtils.productEventName(context, purchaseId);
			// The sale event carries the USD price as its value; it is followed by a
			// product-specific event and then an immediate flush.
			queueEvent("sale", Double.toString(AnalyticsUtils.productPriceUsd(context, purchaseId)), "USD");
			queueEvent(key, "", "");
			flushEvents();
		}
	}


	public void queueEvent(String event, String value, String auxValue) {
		if (!connected) { 
			return; 
		}

		KongLog.debug("queueing adX event: " + event);
		
		// Keys are decimal ids so sortedEvents can order them numerically.
		long eventId = eventCounter.incrementAndGet();
		// Stored as "event,value,aux"; flushEvents splits on the first two commas, so only aux may
		// contain commas.
		getEventPrefs().edit()
			.putString(Long.toString(eventId), event + "," + value + "," + auxValue)
			.apply();
		
		// persist latest event id to prefs
		getPrefs().edit().putLong("event_id", eventId).apply();
	}

	// attempts to send as many events as possible
	public void flushEvents() {
		if (!connected) { 
			return; 
		}
		
		KongLog.debug("flush adX events");
		
		SharedPreferences events = getEventPrefs();
		TreeMap<String, Object> eventPrefs = sortedEvents(events);
		SharedPreferences.Editor edit = events.edit();
		
		for (String eventId : eventPrefs.keySet()) {
			// Stops at the first loss of connectivity; events not yet removed stay queued, in
			// order, for the next flush.
			if (!isConnected()) {
				KongLog.debug("not connected. we'll attempt to submit adX events later");
				break;
			}
			
			// remove before submitting; events that can't be parsed are dropped as well
			edit.remove(eventId);
			
			String eventData = (String) eventPrefs.get(eventId);
			String[] split = eventData.split(",", 3);
			if (split.length != 3) {
				KongLog.warn("unable to parse queued adX event: " + eventId + " : " + eventPrefs.get(eventId));
				continue;
			}
			submitEvent(split[0], split[1], split[2]);
			
		}
		
		// Removals are applied only here, once, covering every event submitted or dropped before a
		// break.
		edit.apply();
		
	}

	public void submitEvent(String event, String eventvalue,
			String eventcurrency) {
		KongLog.debug("Submitting event to adX: " + event + " " + eventvalue + " "
				+ eventcurrency);
		
		AdXConnect.getAdXConnectEventInstance(context, event, eventvalue,
				eventcurrency);		
	}

	public void connectAdx(boolean debugging, int versionCode) {
		KongLog.debug("Connect to AdX");

		AdXConnect.getAdXConnectInstance(context, debugging, versionCode);
	}


	public boolean isConnected() {
		return connectionChecker.isConnected();
	}
	
	private SharedPreferences getEventPrefs() {
		return  context.getSharedPreferences(EVENTS_PREFS, Context.MODE_PRIVATE);
	}
	private SharedPreferences getPrefs() {
		return  context.getSharedPreferences(ADX_PREFS, Context.MODE_PRIVATE);
	}
	
	public long getEventCounter() {
		return eventCounter.get();
	}
	
	
	// queued events ordered by their numeric event id
	private static TreeMap<String, Object> sortedEvents(SharedPreferences eventPrefs) {
		TreeMap<String, Object> sorted = new TreeMap<String, Object>(new Comparator<Object>() {
				@Override
				public int compare(Object object1, Object object2) {
					// Every key in the events prefs must parse as a long, or NumberFormatException
					// is thrown.
					return Long.valueOf((String) object1).compareTo(Long.valueOf((String) object2));
				}
		});
		sorted.putAll(eventPrefs.getAll());
		return sorted;
	}


}
