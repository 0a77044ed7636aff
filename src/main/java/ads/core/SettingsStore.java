/*
 * Interface for a settings store. It pairs getters and setters for counters, retry count,
 * timestamps, timeout, session id, version and flags, and adds string and JSON access, a b90
 * config object and clear.
 */
package ads.core;

import org.json.JSONObject;

import y5.b90;

public interface SettingsStore {
   String getString(String getStringFromKey);

   boolean isEnabled();

   int getCount();

   void setCount(int incrementAdCount);

   long getLastUpdate();

   void setRetryCount(int resetRetryCount);

   int getRetryCount();

   void setLastFetch(long current);

   b90 getConfig();

   void setEnabled(boolean logGadSdkEvent);

   long getTimeout();

   void setTimeout(long value);

   void setPriority(int logEventImplementation);

   void setVerbose(boolean verbose);

   long getSessionId();

   void putString(String key, String value);

   void setSessionId(long current);

   JSONObject getJson();

   void setVersion(int version);

   void putFlag(String getStringFromKey, String value, boolean logEventState);

   void setDirty(boolean isDirty);

   void clear();

   int getRevision();
}
