/*
 * Runs the analytics upload jobs that Analytics.JobSender schedules. onStartJob hands work to a
 * new thread and returns true, which keeps the job active. send reads the url and events extras
 * and posts them as a form-encoded body through the static HTTP client. It ends the job with no
 * reschedule when the extras are empty, when the request fails or when a response arrives. prepare
 * swaps the starting no-op client for a real one built by HttpClientFactory.
 */
package com.amazonaws.ivs.player;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;

import com.amazonaws.ivs.net.HttpClient;
import com.amazonaws.ivs.net.HttpClientFactory;
import com.amazonaws.ivs.net.Method;
import com.amazonaws.ivs.net.Request;
import com.amazonaws.ivs.net.Response;
import com.amazonaws.ivs.net.ResponseCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AnalyticsService extends JobService {
    /**
     * Shared by every service instance in the process; until prepare runs, execute discards each
     * request.
     */
    private static HttpClient httpClient = new NoopHttpClient();

    private Request formatRequest(String url, String eventBatch) {
        final Request req = new Request(url, Method.POST);
        req.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        // Body is "data=" followed by the percent-encoded Base64 of the batch, for example
        // "data=W10%3D" for "[]"; Base64.NO_WRAP keeps long output on a single line.
        final byte[] eventBatchEncoded = Uri.encode(Base64.encodeToString(eventBatch.getBytes(), Base64.NO_WRAP)).getBytes();
        final byte[] dataPrefix = "data=".getBytes();
        final ByteBuffer content = ByteBuffer.allocateDirect(dataPrefix.length + eventBatchEncoded.length);
        content.put(dataPrefix).put(eventBatchEncoded);
        ((Buffer) content).rewind();
        req.setContent(content);

        return req;
    }

    public static void prepare(Context context) {
        // An already created real client is kept, so repeated calls build only one.
        if (httpClient == null || httpClient instanceof NoopHttpClient) {
            httpClient = HttpClientFactory.create(context);
        }
    }

    private void send(final JobParameters params) {
        BaseBundle bundle = params.getExtras();
        final String eventsUrl = bundle.getString("url");
        final String eventsRaw = bundle.getString("events");
        // A job with a missing or empty url or payload ends at once and is not retried.
        if (TextUtils.isEmpty(eventsUrl) || TextUtils.isEmpty(eventsRaw)) {
            jobFinished(params, false);
            return;
        }

        Logging.d(Messages.Formatter.n("Analytics: Sending ", eventsRaw));
        // Both callbacks pass false to jobFinished, so a batch that fails to send is dropped
        // rather than rescheduled.
        httpClient.execute(formatRequest(eventsUrl, eventsRaw), new ResponseCallback() {
            @Override
            public void onError(Exception exception) {
                Logging.w("Analytics: Error sending HTTP request", exception);
                jobFinished(params, false);
            }

            @Override
            public void onResponse(Response response) {
                jobFinished(params, false);
            }
        });
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Thread worker = new Thread("SendAnalytics") {
            public void run() {
                send(params);
            }
        };
        worker.start();
        // Returning true tells the scheduler that work continues on the worker thread until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a job stopped by the system is not rescheduled.
        return false;
    }

    public static class NoopHttpClient implements HttpClient {
        private NoopHttpClient() {
        }

        @Override
        public void execute(Request request, ResponseCallback callback) {
        }

        @Override
        public void release() {
        }
    }
}
