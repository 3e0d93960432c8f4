// Stand-in for the Swrve analytics SDK's configuration, under the obfuscated names the code calls
// (not served here): it keeps the options it was given, to be logged when the SDK starts.
package com.swrve.sdk.a;

import java.io.File;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class a_2 {
    private final TreeMap<String, Object> options = new TreeMap<String, Object>();

    public void a(boolean autoDownload) { options.put("autoDownload", autoDownload); }

    public void a(Locale language) { options.put("language", language); }

    public void b(int maxConcurrentDownloads) { options.put("maxConcurrentDownloads", maxConcurrentDownloads); }

    public void a(UUID linkToken) { options.put("linkToken", linkToken); }

    public void e(String appVersion) { options.put("appVersion", appVersion); }

    public void b(boolean talkEnabled) { options.put("talkEnabled", talkEnabled); }

    public void a(Set<String> autoShowMessageAfterDownloadEventNames) { options.put("autoShowMessageAfterDownloadEventNames", new TreeSet<String>(autoShowMessageAfterDownloadEventNames)); }

    public void f(String appStore) { options.put("appStore", appStore); }

    public void b(String senderId) { options.put("senderId", senderId); }

    public void a(long maxDbSize) { options.put("maxDbSize", maxDbSize); }

    public void d(String dbName) { options.put("dbName", dbName); }

    public void a(int maxEventsPerFlush) { options.put("maxEventsPerFlush", maxEventsPerFlush); }

    public void a(File cacheDir) { options.put("cacheDir", cacheDir); }

    public void g(String versionName) { options.put("versionName", versionName); }

    @Override
    public String toString() {
        return options.toString();
    }
}
