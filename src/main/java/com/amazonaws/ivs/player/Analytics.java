/*
 * Sends player analytics events as HTTP jobs. The constructor picks an endpoint from the
 * configuration's staging flag, builds an EventHandler on the main looper with a JobSender, and
 * registers one EventDetector on the player as both a player listener and a playback listener. The
 * detector's tracker is given the handler. Messages reaching the handler carry an Event in obj
 * and, for recurring sends, a period in milliseconds in arg1. For each event the handler builds a
 * one-record JSON batch from the current PropertiesStore, passes it to the sender, and gives each
 * listener the properties JSON. JobSender turns each batch into a JobScheduler job that
 * AnalyticsService runs later.
 */
package com.amazonaws.ivs.player;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Analytics {
    private final MediaPlayer player;
    private final Configurations config;
    private final Context context;
    private final EventHandler handler;

    private static final String ENDPOINT_PROD_URL = "https://player.stats.live-video.net/";
    private static final String ENDPOINT_STAGING_URL = "https://data-staging.stats.live-video.net/";

    public Analytics(Context context, MediaPlayer player) {
        this(context, player, new Configurations());
    }

    public Analytics(Context context, MediaPlayer player, Configurations config) {
        this.context = context;
        this.player = player;
        this.config = config;
        // getBoolean falls back to false when the group is missing, but the defaults loaded by new
        // Configurations() set staging to true, so the two-argument constructor selects the
        // staging endpoint.
        final boolean isStaging = config.getBoolean(Configurations.Group.ANALYTICS, Configurations.KEY_STAGING);
        final String endpointUrl = isStaging ? ENDPOINT_STAGING_URL : ENDPOINT_PROD_URL;
        // Binding the handler to the main looper means handleMessage, the listener callbacks and
        // the replacement of the properties store all run on the main thread.
        this.handler = new EventHandler(Looper.getMainLooper(), this.player, new JobSender(context, endpointUrl));
        final EventDetector eventDetector = new EventDetector(this.handler);
        this.player.addListener(eventDetector);
        this.player.addPlaybackListener(eventDetector);
    }

    public void addListener(Listener listener) {
        this.handler.addListener(listener);
    }

    public void removeListener(Listener listener) {
        this.handler.removeListener(listener);
    }

    public enum Event {
        BUFFER_2_SECS("tmp_buffer_2_seconds"),
        BUFFER_EMPTY("tmp_buffer_empty"),
        BUFFER_REFILL("tmp_buffer_refill"),
        MINUTE_WATCHED("tmp_minute_watched"),
        VIDEO_ERROR("tmp_video_error"),
        VIDEO_INIT("tmp_video_init"),
        VIDEO_PLAY("tmp_video_play");

        /**
         * Wire name written to the record's "event" field.
         */
        final String name;

        Event(String name) {
            this.name = name;
        }
    }

    public static class EventBuilder {
        /**
         * If a put throws, the warning is logged and a partly filled record is still returned. A
         * record without "properties" then makes the handler's getJSONObject call throw, and the
         * handler logs that too.
         */
        public static JSONObject build(Analytics.Event event, PropertiesStore props) {
            final JSONObject record = new JSONObject();
            try {
                record.put("event", event.name);
                record.put("properties", props.get(event));
            } catch (JSONException ex) {
                Logging.w("Failed to populate JSON object for " + event, ex);
            }
            return record;
        }

        /**
         * Records keep their argument order; calling it with no arguments yields an empty array.
         */
        public static JSONArray batch(JSONObject... records) {
            final JSONArray events = new JSONArray();
            for (JSONObject record : records) {
                events.put(record);
            }
            return events;
        }
    }

    public static class EventHandler extends Handler {
        static final int MSG_SEND_EVENT = 1;
        static final int MSG_SEND_RECURRING_EVENT = 2;
        static final int MSG_INVALILDATE_PROPERTIES = 3;
        /**
         * Copy-on-write lets listeners be added or removed from other threads while handleMessage
         * iterates; adding the same listener twice keeps one entry.
         */
        private final Set<Listener> listeners;
        private final EventSender sender;
        private final MediaPlayer player;
        /**
         * Only reassigned on the handler's looper, by MSG_INVALILDATE_PROPERTIES.
         */
        private PropertiesStore properties;

        public EventHandler(Looper looper, MediaPlayer player, EventSender sender) {
            super(looper);
            this.player = player;
            this.sender = sender;
            this.listeners = new CopyOnWriteArraySet<>();
            this.properties = new PropertiesStore(player);
        }

        public void addListener(Listener listener) {
            this.listeners.add(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            Analytics.Event event = (Analytics.Event) msg.obj;
            // Only recurring messages use arg1; the other cases ignore it.
            int period = msg.arg1;

            switch (msg.what) {
                case MSG_SEND_RECURRING_EVENT:
                    final JSONObject record = EventBuilder.build(event, this.properties);
                    final JSONArray batch = EventBuilder.batch(record);
                    this.sender.schedule(event, batch);

                    // The follow-up carries the same period and event, so with a period of 60000
                    // the event is rebuilt and resent every minute until the message is removed
                    // from the handler.
                    final Message next = this.obtainMessage(MSG_SEND_RECURRING_EVENT, period, -1, event);
                    this.sendMessageDelayed(next, period);

                    for (Listener listener : listeners) {
                        try {
                            // Listeners receive only the serialized properties object, not the
                            // whole record.
                            listener.onEventAvailable(event, record.getJSONObject("properties").toString());
                        } catch (JSONException ex) {
                            Logging.w("Failed to get event properties for " + event, ex);
                        }
                    }
                    break;
                case MSG_INVALILDATE_PROPERTIES:
                    // Events handled after this read the values captured from the player now.
                    properties = new PropertiesStore(player);
                    break;
                case MSG_SEND_EVENT:
                    final JSONObject record2 = EventBuilder.build(event, this.properties);
                    final JSONArray batch2 = EventBuilder.batch(record2);
                    this.sender.schedule(event, batch2);

                    for (Listener listener : listeners) {
                        try {
                            listener.onEventAvailable(event, record2.getJSONObject("properties").toString());
                        } catch (JSONException ex) {
                            Logging.w("Failed to get event properties for " + event, ex);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        public void removeListener(Listener listener) {
            this.listeners.remove(listener);
        }
    }

    public static class JobSender implements EventSender {
        /**
         * Job IDs cycle through 16 values, 11213 to 11228. JobScheduler replaces a pending job
         * that has the same ID, so the 17th send takes the first send's ID.
         */
        private static final int BASE_JOB_ID = 11213;
        /**
         * Static, so every JobSender in the process shares one sequence.
         */
        private static final AtomicInteger sequenceNum = new AtomicInteger();
        private final String endpointUrl;
        private final ComponentName serviceName;
        private final Context context;

        public JobSender(Context context, String endpointUrl) {
            this.context = context;
            this.endpointUrl = endpointUrl;
            this.serviceName = new ComponentName(context, AnalyticsService.class.getName());
        }

        private int nextJobId() {
            // For example, counter 17 gives 17 % 16 = 1, plus 11213, which is job 11214.
            return (sequenceNum.getAndIncrement() % 16) + BASE_JOB_ID;
        }

        @Override
        public void schedule(Analytics.Event eventName, JSONArray eventBatch) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Without a scheduler the batch is dropped without logging.
            if (jobScheduler != null) {
                // Installs the service's static HTTP client before the job can run, so the job
                // does not hit the no-op client.
                AnalyticsService.prepare(this.context);
                final PersistableBundle payload = new PersistableBundle();
                ((BaseBundle) payload).putString("url", this.endpointUrl);
                ((BaseBundle) payload).putString("events", eventBatch.toString());
                // The job runs no sooner than 5000 ms later, and only once some network is
                // available.
                jobScheduler.schedule(new JobInfo.Builder(nextJobId(), serviceName)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setMinimumLatency(5000)
                        .setExtras(payload)
                        .build());
            }
        }
    }

    public interface EventSender {
        void schedule(Analytics.Event eventName, JSONArray eventBatch);
    }

    public interface Listener {
        void onEventAvailable(Analytics.Event eventName, String eventPayloadJson);
    }
}
