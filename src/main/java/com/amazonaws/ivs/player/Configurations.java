/*
 * Holds player settings as one JSON object with an "analytics" group and a "media" group. The
 * constructor loads defaults: the control module, staging on, and an empty codec list.
 * overrideWith then rewrites the module and staging flag from the assigned analytics experiment
 * group, and may append an hvc1 codec entry based on the HEVC assignment. The getters read one key
 * from a group and fall back to false or null when the group or key is absent. Analytics reads the
 * staging flag to choose its endpoint.
 */
package com.amazonaws.ivs.player;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Configurations {
    static final String KEY_MODULE = "module";
    static final String KEY_STAGING = "staging";
    static final String KEY_CODEC = "codecConfigs";

    private final JSONObject configuration;

    public enum Group {
        ANALYTICS("analytics"),
        MEDIA("media");

        final String key;

        Group(String key) {
            this.key = key;
        }
    }

    public Configurations() {
        this.configuration = new JSONObject();
        this.loadDefaults();
    }

    public boolean getBoolean(Configurations.Group group, String key) {
        if (this.configuration.has(group.key)) {
            // A group that is present but has no such key also gives false, through optBoolean.
            return this.configuration.optJSONObject(group.key).optBoolean(key);
        }
        return false;
    }

    public String getString(Configurations.Group group, String key) {
        if (this.configuration.has(group.key)) {
            // A missing key returns null rather than an empty string.
            return this.configuration.optJSONObject(group.key).optString(key, null);
        }
        return null;
    }

    public void loadDefaults() {
        try {
            final JSONObject analytics = new JSONObject();
            analytics.put(KEY_MODULE, "control");
            // Stays true until overrideWith rewrites it.
            analytics.put(KEY_STAGING, true);
            this.configuration.put(Group.ANALYTICS.key, analytics);

            final JSONObject media = new JSONObject();
            media.put(KEY_CODEC, new JSONArray());
            this.configuration.put(Group.MEDIA.key, media);
        } catch (JSONException ex) {
            Logging.w("Failed to load default configurations", ex);
        }
    }

    public void overrideWith(Experiments experiments) {
        try {
            // If the analytics group is missing, getJSONObject throws; the warning is logged and
            // every later override, the codec one included, is skipped.
            final JSONObject analytics = this.configuration.getJSONObject(Group.ANALYTICS.key);
            final String module = experiments.getAssignedGroup(Experiments.Experiment.ANALYTICS_MODULE);
            analytics.put(KEY_MODULE, module);
            // Staging is true only for the group "ivs_staging"; any other group, null included,
            // turns it off.
            analytics.put(KEY_STAGING, "ivs_staging".equals(module));

            // Entries are appended, so each call with a matching HEVC group adds another hvc1
            // entry to the same list.
            final JSONArray configs = this.configuration.getJSONObject(Group.MEDIA.key).getJSONArray(KEY_CODEC);
            final String codecGroup = experiments.getAssignedGroup(Experiments.Experiment.HEVC);
            // "forceOn" skips platform support checks for hvc1, "control" and "holdback" disable
            // its use, and any other group leaves the list unchanged.
            if ("forceOn".equals(codecGroup)) {
                final JSONObject overrideConfig = new JSONObject();
                overrideConfig.put("skipPlatformSupportChecks", true);
                final JSONObject codecConfig = new JSONObject();
                codecConfig.put("codecString", "hvc1");
                codecConfig.put("setting", overrideConfig);
                configs.put(codecConfig);
            } else if ("control".equals(codecGroup) || "holdback".equals(codecGroup)) {
                final JSONObject overrideConfig = new JSONObject();
                overrideConfig.put("disableUse", true);
                final JSONObject codecConfig = new JSONObject();
                codecConfig.put("codecString", "hvc1");
                codecConfig.put("setting", overrideConfig);
                configs.put(codecConfig);
            }
        } catch (JSONException ex) {
            Logging.w("Failed to update configurations with experiments", ex);
        }
    }

    @Override
    public String toString() {
        return this.configuration.toString();
    }
}
