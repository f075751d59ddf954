/*
 * Builds trace events as JSON. Each setter writes a top-level field, addExtra and addJsonExtra
 * write into a nested object, and report attaches that object under "extra" and writes the whole
 * event as one info-level logcat line tagged FYCLogService.
 */
package com.brivania.core.trace;

import android.util.Log;

import com.brivania.core.utils.FYJSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FYCLogService {

    /**
     * One trace event; report() logs it as one JSON line.
     */
    public static class Builder {
        /**
         * event holds the top-level fields and extra holds the nested ones; both belong to one
         * builder.
         */
        private final JSONObject event = new JSONObject();
        private final JSONObject extra = new JSONObject();

        public Builder projectVersion(String projectVersion) {
            return put(event, "project_version", projectVersion);
        }

        public Builder project(String project) {
            return put(event, "project", project);
        }

        public Builder eventId(String eventId) {
            return put(event, "event_id", eventId);
        }

        public Builder desc(String desc) {
            return put(event, "desc", desc);
        }

        public Builder chain(String chain) {
            return put(event, "chain", chain);
        }

        public Builder addExtra(String key, String value) {
            return put(extra, key, value);
        }

        public Builder addJsonExtra(String key, String jsonText) {
            JSONObject json = FYJSONUtils.jsonToJSONObject(jsonText);
            // Text that parses as an object is nested as JSON, so {"a":1} stays an object;
            // anything else, such as abc, is stored as a plain string.
            return put(extra, key, json == null ? jsonText : json);
        }

        public void report() {
            // extra is attached at report time, so addExtra calls made afterwards are not in the
            // logged line.
            put(event, "extra", extra);
            Log.i("FYCLogService", event.toString());
        }

        /**
         * Any JSONException is swallowed so chaining never breaks; under org.json a null value
         * removes the key, so desc(null) leaves no desc field.
         */
        private Builder put(JSONObject json, String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }
    }
}
