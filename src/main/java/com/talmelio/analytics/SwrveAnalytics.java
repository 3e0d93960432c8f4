package com.talmelio.analytics;

import android.content.Context;

import com.talmelio.android.api.AnalyticsServices;
import com.talmelio.android.internal.util.KongLog;
import com.talmelio.android.internal.util.StringUtils;
import com.swrve.sdk.t;
import com.swrve.sdk.v;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards analytics to swrve. Every call is a no-op until configure has set a positive
 * KONG_APP_ID and a non-null KONG_API_KEY.
 */
public class SwrveAnalytics {


	// list of user properties associated with talmelio user. These are copied to swrve user properties
	// whenever they appear in a foreground or background visit event
	private static final String[] USER_PROPERTY_KEYS = {
		AnalyticsServices.Fields.TOTAL_SPENT_IN_USD.fieldName(),
		AnalyticsServices.Fields.EVENT_TIME.fieldName(),
		AnalyticsServices.Fields.FIRST_PLAY_TIME.fieldName(),
		AnalyticsServices.Fields.NUM_SESSIONS.fieldName(),
		AnalyticsServices.Fields.DAYS_RETAINED.fieldName(),
		AnalyticsServices.Fields.DEVICE_TYPE.fieldName(),
		AnalyticsServices.Fields.CLIENT_OS_TYPE.fieldName(),
		AnalyticsServices.Fields.CLIENT_OS_VERSION.fieldName(),
		AnalyticsServices.Fields.COUNTRY_CODE.fieldName(),
		AnalyticsServices.Fields.KONG_USERNAME.fieldName(),
		AnalyticsServices.Fields.SESSION_ID.fieldName(),
		AnalyticsServices.Fields.IDFA.fieldName(),
		AnalyticsServices.Fields.IDFV.fieldName(),
		AnalyticsServices.Fields.CLIENT_VERSION.fieldName()
	};

	// purchase event properties that are passed to swrve as currency amounts
	private static final String[] CURRENCY_EVENT_KEYS = { "soft_currency_change", "hard_currency_change" };

	private String apiKey;
	private int appId;
	private com.swrve.sdk.a.a_2 swrveConfig;
	private Context context;

	public SwrveAnalytics(Context context) {
		this.context = context.getApplicationContext();
	}

	public void configure(Map<String, Object> props, String appVersion) {
		// the swrve app id and api key are taken from the KONG_APP_ID and KONG_API_KEY properties
		appId = com.talmelio.android.internal.sdk.ConfigUtils.getInt(props, "KONG_APP_ID");
		apiKey = com.talmelio.android.internal.sdk.ConfigUtils.getString(props, "KONG_API_KEY");
		// Built in a local and assigned to the field only once every "swrve." key has been read.
		com.swrve.sdk.a.a_2 swrveConfig = new com.swrve.sdk.a.a_2();

		for (String key : props.keySet()) {

			if (key.startsWith("swrve.")) {

				Object value = props.get(key);
				KongLog.debug("setting swrve config: " + key + "=" + value);

				// An option is applied only when its value has the exact Java type checked. For
				// example, swrve.maxDbSize given as an Integer falls through to the warning, since
				// it must be a Long.
				if ("swrve.autoDownload".equals(key) && value instanceof Boolean) {
					swrveConfig.a((Boolean) value);
				} else if ("swrve.language".equals(key) && value instanceof String) {
					// The raw string is used as the language code of the Locale.
					swrveConfig.a(new Locale((String)value));
				} else if ("swrve.maxConcurrentDownloads".equals(key) && value instanceof Integer) {
					swrveConfig.b((Integer)value);
				} else if ("swrve.linkToken".equals(key) && value instanceof String) {
					// A malformed token makes UUID.fromString throw, and the exception escapes
					// configure.
					swrveConfig.a(UUID.fromString((String)value));
				} else if ("swrve.appVersion".equals(key) && value instanceof String) {
					swrveConfig.e((String)value);
				} else if ("swrve.talkEnabled".equals(key) && value instanceof Boolean) {
					swrveConfig.b((Boolean)value);
				} else if ("swrve.autoShowMessageAfterDownloadEventNames".equals(key) && value instanceof String) {
					// A comma-separated list, e.g. "a,b,a" gives the set {a, b}.
					swrveConfig.a(new HashSet<String>(Arrays.asList(((String)value).split(","))));
				} else if ("swrve.appStore".equals(key) && value instanceof String) {
					swrveConfig.f((String)value);
				} else if ("swrve.senderId".equals(key) && value instanceof String) {
					swrveConfig.b((String)value);
				} else if ("swrve.maxDbSize".equals(key) && value instanceof Long) {
					swrveConfig.a((Long)value);
				} else if ("swrve.dbName".equals(key) && value instanceof String) {
					swrveConfig.d((String)value);
				} else if ("swrve.maxEventsPerFlush".equals(key) && value instanceof Integer) {
					swrveConfig.a((Integer)value);
				} else if ("swrve.cacheDir".equals(key) && value instanceof String) {
					swrveConfig.a(new File((String)value));
				} else {
					KongLog.warn("Unrecognized option or value type: " + key + " val: " + value);
				}
			}
		}
		this.swrveConfig = swrveConfig;
		this.swrveConfig.g(appVersion);
        // startSwrve checks the id, key and config itself.
        startSwrve();
	}

	public void onPause() {
		if(!isConfigured()) {
			KongLog.debug("onPause() - swrve not yet initialized");
		} else {
			v.a().f();
		}
	}

	public void onResume() {
		if(!isConfigured()) {
			KongLog.debug("onResume() - swrve not yet initialized");
		} else {
			v.a().g();
		}
	}

	public void onLowMemory() {
		if(!isConfigured()) {
			KongLog.debug("onLowMemory() - swrve not yet initialized");
		} else {
			v.a().h();
		}
	}

	public void onCreate() {
		if(!isConfigured()) {
			KongLog.debug("onCreate() - swrve not yet initialized");
		} else {
			startSwrve();
		}
	}

	public void onDestroy() {
		if(!isConfigured()) {
			KongLog.debug("onDestroy() - swrve not yet initialized");
		} else {
			v.a().i();
		}
	}

	public void startSwrve() {
		// Needs a non-zero id, whereas isConfigured needs a positive one.
		if (appId != 0 && apiKey != null && swrveConfig != null) {
			v.a().b(context, appId, apiKey, swrveConfig);
		} else {
			KongLog.warn("Swrve key and id not found. Not initializing SWRVE");
		}
	}

	/**
	 * <p>Forwards an analytics event to swrve. Foreground and background visit events also update
	 * the swrve user properties.
	 *
	 * <p>Events named "swrve.*" are sent as "Talmelio.*" events with their properties as strings;
	 * all other events are sent as a JSON blob under "data".
	 * @param event_name The name of the event.
	 * @param propertyMap A map containing the properties associated with the event.
	 */
	public void sendEvent(String event_name, Map<String, Object> propertyMap) {
		if (isConfigured()) {

			Map<String, String> user_props = null;
			// Only visit events update user properties. Only keys present in the event are sent,
			// each prefixed "kong.".
			if ("foreground_visits".equals(event_name) || "background_visits".equals(event_name)) {
				// update swrve with talmelio user info on session changes
				user_props = new HashMap<String, String>();
				for (String k : USER_PROPERTY_KEYS) {
					if (propertyMap.containsKey(k)) {
						user_props.put("kong."+k, valueToString(propertyMap.get(k)));
					}
				}
				KongLog.debug("updating swrve user props: " + user_props);
				v.a().a(user_props);
			}
			if (event_name.startsWith("swrve.")) {
				KongLog.debug("Sending SWRVE event: " + event_name + " : " + propertyMap);
				// Replaces every occurrence, e.g. "swrve.heartbeat" becomes
				// "Talmelio.heartbeat".
				String translatedEventName = event_name.replace("swrve.", "Talmelio.");
				v.a().a(translatedEventName, toStringMap(propertyMap));
			} else {
				// Raw event data gets passed into swrve as an encoded JSON blob under data.
				JSONObject data = new JSONObject(propertyMap);
				try {
					// The name goes into the blob so the raw data identifies its source event.
					data.put("event_name", event_name);
				} catch (JSONException e1) {
					KongLog.warnException("JSONEx", e1);
				}
				String jsonData = data.toString();

				Map<String,String> eventBuf = new HashMap<String, String>();
				eventBuf.put("data", jsonData);
				// E.g. "level_up" is sent as "Talmelio.RawData.level_up".
				v.a().a("Talmelio.RawData." + event_name, eventBuf);
			}
		}
	}

	public void sendPurchase(String iapId, double priceInUsd, Map<String,Object> properties, String googlePlaySignature, String googlePlaySignedData) {
		if (isConfigured()) {

			t purchaseInfo = new t();
			purchaseInfo.c(iapId, 1);

			for (String k : CURRENCY_EVENT_KEYS) {
				Object val = properties.get(k);
				// Non-numeric values are skipped; longValue truncates fractions, e.g. 2.9 becomes
				// 2.
				if (val instanceof Number) {
					purchaseInfo.d(k, ((Number) val).longValue());
				}
			}
			if (properties.containsKey("type")) {
				String type = valueToString(properties.get("type"));
				// A "type" key mapped to null adds no item.
				if (type != null) {
					purchaseInfo.c(type, 1);
				}
			}

			// The receipt variant is used only when both the signature and the signed data are
			// non-empty.
			if (StringUtils.isNotEmpty(googlePlaySignature) && StringUtils.isNotEmpty(googlePlaySignedData)) {
				KongLog.debug("Sending SWRVE IAP event with Google Play receipt data for: " + iapId + " : " + priceInUsd);
				v.a().a(iapId, priceInUsd, "USD", purchaseInfo, googlePlaySignature, googlePlaySignedData);
			} else {
				KongLog.debug("Sending SWRVE IAP event for: " + iapId + " : " + priceInUsd);
				v.a().a(1, iapId, priceInUsd, "USD", purchaseInfo);
			}


		}
	}

	/// sends a heartbeat event to swrve
	public void sendHeartbeat() {
		// Goes through the "swrve." branch of sendEvent and is sent as "Talmelio.heartbeat" with
		// no properties.
		sendEvent("swrve.heartbeat", new HashMap<String, Object>(0));
	}

	private static Map<String, String> toStringMap(Map<String, Object> stringObjectMap) {
		Map<String, String> result = new HashMap<String, String>();
		for (String k : stringObjectMap.keySet()) {
			// String.valueOf turns a null value into the string "null".
			result.put(k, String.valueOf(stringObjectMap.get(k)));
		}
		return result;
	}

	private static String valueToString(Object o) {
		return o == null ? null : o.toString();
	}

	private boolean isConfigured() {
		return apiKey != null && appId > 0;
	}

}
