/*
 * One class implements many single-method callback interfaces, and the integer given at
 * construction chooses which behaviour each method runs. Most of the code is in apply_2, which
 * maps a value by mode. Depending on the mode, it encodes a messaging event to bytes, passes
 * through or unwraps timing values, or rebuilds media identity, attachment, playback item and
 * player state objects from Bundles field by field, with defaults for absent keys. The other
 * methods forward a failure to crash reporting, test frame ids, return a fixed status code, create
 * components through Firebase registrars, report upload progress, or apply one of two broadcast
 * configuration presets.
 */
package com.amazonaws.ivs.broadcast;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.StreamKey;

import async.FailureListener;
import async.PendingTask;
import async.TaskContinuation;

import builders.AttachmentBuilder;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentCreator;
import components.LearnFragment;

import app.config.BooleanCallback;

import conversion.BundleConverter;

import encoding.StreamEncoder;

import events.MessagingEvent;

import executors.MainExecutor;

import frames.FrameFilter;

import in.quaralix.prep.data.ProgressRequestBody;
import in.quaralix.prep.data.remote.RemoteData;

import media.MediaAttachment;
import media.MediaIdentity;
import app.bundle.MediaItem;
import media.MediaMetadata;
import media.MimeTypes;
import media.PlaybackItem;
import media.PlayerState;
import media.Playlist;
import media.PlaylistSegment;

import playback.PeriodInfo;

import app.tasks.ItemBinding;

import timing.TimedSample;

import transport.PayloadTransformer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class e_2 implements Builder, FailureListener, PayloadTransformer, TaskContinuation, FrameFilter, ComponentCreator, BooleanCallback, ProgressRequestBody.ProgressListener, BundleConverter {

    /**
     * The mode is fixed at construction. Each method switches on it, and any value a method does
     * not list falls to its default branch. For example, mode 5 in op runs
     * Presets.Configuration.i.
     */
    public final int M;

    public e_2(final int type) {
        this.M = type;
    }

    @Override
    public void A(Exception exception) {
        // The failure is forwarded unchanged, with no mode switch, so every instance behaves the
        // same here.
        FirebaseCrashlytics.a(exception);
    }

    // Matches the frame ids "COMM" and "MLLT"
    public boolean a(int version, int id0, int id1, int id2, int id3) {
        // Mode 19 rejects every id. In any other mode, the first three ids must match one of the
        // two patterns, and the fourth must match as well unless version is 2, in which case any
        // fourth id is accepted for either pattern.
        switch (M) {
            case 19: return false;
            default: return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
        }
    }

    @Override
    public Object apply_2(Object value) {
        switch (M) {
            case 3: return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) value);
            case 8: {
                MessagingEvent event = (MessagingEvent) value;
                StreamEncoder encoder = com.google.firebase.messaging.j_2.a;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // The event is encoded into an in-memory stream. An IOException is swallowed,
                    // and the caller then gets whatever bytes were written before it, possibly
                    // none.
                    encoder.encode(event, stream);
                } catch (IOException ignored) {
                }
                return stream.toByteArray();
            }
            // The value is returned unchanged after a cast, which throws ClassCastException for
            // anything that is not a PeriodInfo.
            case 21: return (PeriodInfo) value;
            case 23: {
                long timeUs = ((TimedSample) value).timeUs;
                // -9223372036854775807 is Long.MIN_VALUE + 1. That exact value becomes 0 and every
                // other time passes through unchanged, so 40000 stays 40000.
                return timeUs == -9223372036854775807L ? 0L : timeUs;
            }
            case 24: {
                Bundle bundle = (Bundle) value;
                // The scope may be absent and stay null, but a missing value field makes
                // requireNonNull throw NullPointerException.
                return new MediaIdentity(bundle.getString(MediaIdentity.FIELD_SCOPE), Objects.requireNonNull(bundle.getString(MediaIdentity.FIELD_VALUE)));
            }
            case 25: return ((StreamKey) value).c();
            case 26: return ((MediaAttachment) value).toBundle();
            case 27: {
                Bundle bundle = (Bundle) value;
                // The URI is the only required field, and requireNonNull throws without it.
                // Missing int fields default to 0 and missing strings to null. The MIME type is
                // normalized through MimeTypes before it reaches the builder.
                Uri uri = (Uri) bundle.getParcelable(MediaAttachment.FIELD_URI);
                Objects.requireNonNull(uri);
                String mimeType = bundle.getString(MediaAttachment.FIELD_MIME_TYPE);
                String language = bundle.getString(MediaAttachment.FIELD_LANGUAGE);
                int selectionFlags = bundle.getInt(MediaAttachment.FIELD_SELECTION_FLAGS, 0);
                int roleFlags = bundle.getInt(MediaAttachment.FIELD_ROLE_FLAGS, 0);
                String label = bundle.getString(MediaAttachment.FIELD_LABEL);
                String id = bundle.getString(MediaAttachment.FIELD_ID);
                AttachmentBuilder builder = new AttachmentBuilder();
                builder.uri = uri;
                builder.mimeType = MimeTypes.normalize(mimeType);
                builder.language = language;
                builder.selectionFlags = selectionFlags;
                builder.roleFlags = roleFlags;
                builder.label = label;
                builder.id = id;
                return new MediaAttachment(builder);
            }
            case 28: {
                Bundle bundle = (Bundle) value;
                Bundle itemBundle = bundle.getBundle(PlaybackItem.FIELD_MEDIA_ITEM);
                // A missing media item bundle falls back to MediaItem.EMPTY and a missing metadata
                // bundle to null, so neither absence is an error.
                MediaItem mediaItem = itemBundle != null ? MediaItem.fromBundle(itemBundle) : MediaItem.EMPTY;
                // Time fields absent from the bundle default to Long.MIN_VALUE + 1. Positions and
                // period indexes default to 0 and flags to false.
                long presentationStartTimeMs = bundle.getLong(PlaybackItem.FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(PlaybackItem.FIELD_WINDOW_START_TIME_MS, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(PlaybackItem.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
                boolean seekable = bundle.getBoolean(PlaybackItem.FIELD_IS_SEEKABLE, false);
                boolean dynamic = bundle.getBoolean(PlaybackItem.FIELD_IS_DYNAMIC, false);
                Bundle metadataBundle = bundle.getBundle(PlaybackItem.FIELD_METADATA);
                MediaMetadata metadata = metadataBundle != null ? MediaMetadata.fromBundle(metadataBundle) : null;
                boolean placeholder = bundle.getBoolean(PlaybackItem.FIELD_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(PlaybackItem.FIELD_DEFAULT_POSITION_US, 0L);
                long durationUs = bundle.getLong(PlaybackItem.FIELD_DURATION_US, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(PlaybackItem.FIELD_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(PlaybackItem.FIELD_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(PlaybackItem.FIELD_POSITION_IN_FIRST_PERIOD_US, 0L);
                PlaybackItem item = new PlaybackItem();
                // The window uid is always PlaybackItem.SINGLE_WINDOW_UID and the third argument
                // is always null; neither comes from the bundle. The placeholder flag is set
                // separately, after set.
                item.set(PlaybackItem.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, seekable, dynamic, metadata, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                item.isPlaceholder = placeholder;
                return item;
            }
            default: {
                // Any mode not listed above, including 0, rebuilds a PlayerState. The playlist
                // nested under FIELD_PLAYLIST is decoded segment by segment.
                Bundle bundle = (Bundle) value;
                int windowIndex = bundle.getInt(PlayerState.FIELD_WINDOW_INDEX, 0);
                long durationUs = bundle.getLong(PlayerState.FIELD_DURATION_US, -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(PlayerState.FIELD_POSITION_IN_WINDOW_US, 0L);
                boolean placeholder = bundle.getBoolean(PlayerState.FIELD_IS_PLACEHOLDER, false);
                Bundle playlistBundle = bundle.getBundle(PlayerState.FIELD_PLAYLIST);
                Playlist playlist;
                if (playlistBundle != null) {
                    // A playlist bundle without a segment list gets an empty segment array, not
                    // null.
                    ArrayList segmentBundles = playlistBundle.getParcelableArrayList(Playlist.FIELD_SEGMENTS);
                    PlaylistSegment[] segments;
                    if (segmentBundles == null) {
                        segments = new PlaylistSegment[0];
                    } else {
                        segments = new PlaylistSegment[segmentBundles.size()];
                        for (int segmentIndex = 0; segmentIndex < segmentBundles.size(); segmentIndex++) {
                            Bundle segmentBundle = (Bundle) segmentBundles.get(segmentIndex);
                            // These reads give 0 or false when a key is missing. getIntArray and
                            // getLongArray give null instead, which the code below replaces with
                            // empty arrays.
                            long timeUs = segmentBundle.getLong(PlaylistSegment.FIELD_TIME_US);
                            int count = segmentBundle.getInt(PlaylistSegment.FIELD_COUNT);
                            int originalCount = segmentBundle.getInt(PlaylistSegment.FIELD_ORIGINAL_COUNT);
                            ArrayList uris = segmentBundle.getParcelableArrayList(PlaylistSegment.FIELD_URIS);
                            ArrayList itemBundles = segmentBundle.getParcelableArrayList(PlaylistSegment.FIELD_MEDIA_ITEMS);
                            int[] states = segmentBundle.getIntArray(PlaylistSegment.FIELD_STATES);
                            long[] durationsUs = segmentBundle.getLongArray(PlaylistSegment.FIELD_DURATIONS_US);
                            long contentResumeOffsetUs = segmentBundle.getLong(PlaylistSegment.FIELD_CONTENT_RESUME_OFFSET_US);
                            boolean serverSideInserted = segmentBundle.getBoolean(PlaylistSegment.FIELD_SERVER_SIDE_INSERTED);
                            if (states == null) {
                                states = new int[0];
                            }
                            MediaItem[] mediaItems;
                            // Media items come from the item bundles when present, otherwise from
                            // the URI list, otherwise an empty array. A null entry in either list
                            // stays null at the same index. For example, two URIs with the second
                            // null give an item for the first URI followed by null.
                            if (itemBundles != null) {
                                mediaItems = new MediaItem[itemBundles.size()];
                                for (int itemIndex = 0; itemIndex < itemBundles.size(); itemIndex++) {
                                    Bundle entryBundle = (Bundle) itemBundles.get(itemIndex);
                                    mediaItems[itemIndex] = entryBundle == null ? null : MediaItem.fromBundle(entryBundle);
                                }
                            } else if (uris != null) {
                                mediaItems = new MediaItem[uris.size()];
                                for (int itemIndex = 0; itemIndex < uris.size(); itemIndex++) {
                                    Uri uri = (Uri) uris.get(itemIndex);
                                    mediaItems[itemIndex] = uri == null ? null : MediaItem.fromUri(uri);
                                }
                            } else {
                                mediaItems = new MediaItem[0];
                            }
                            if (durationsUs == null) {
                                durationsUs = new long[0];
                            }
                            // Each segment keeps the index it had in the bundle list.
                            segments[segmentIndex] = new PlaylistSegment(timeUs, count, originalCount, states, mediaItems, durationsUs, contentResumeOffsetUs, serverSideInserted);
                        }
                    }
                    // The playlist-level defaults are a resume position of 0, a content duration
                    // of Long.MIN_VALUE + 1 and a removed segment count of 0. The first
                    // constructor argument is always null.
                    long resumePositionUs = playlistBundle.getLong(Playlist.FIELD_RESUME_POSITION_US, 0L);
                    long contentDurationUs = playlistBundle.getLong(Playlist.FIELD_CONTENT_DURATION_US, -9223372036854775807L);
                    int removedSegmentCount = playlistBundle.getInt(Playlist.FIELD_REMOVED_SEGMENT_COUNT, 0);
                    playlist = new Playlist(null, segments, resumePositionUs, contentDurationUs, removedSegmentCount);
                } else {
                    // Without a playlist bundle, the shared Playlist.NONE instance is used.
                    playlist = Playlist.NONE;
                }
                PlayerState state = new PlayerState();
                // The first two arguments are always null. Only the window index, duration,
                // position, playlist and placeholder flag come from the bundle.
                state.set(null, null, windowIndex, durationUs, positionInWindowUs, playlist, placeholder);
                return state;
            }
        }
    }

    @Override
    public void b(boolean value) {

    }

    @Override
    public Object h(PendingTask task) {
        switch (M) {
            // Mode 4 answers every task with 403 and all other modes answer with -1, both boxed as
            // Integer, without looking at the task.
            case 4: return 403;
            default: return -1;
        }
    }

    @Override
    public Object o(ItemBinding binding) {
        switch (M) {
            // Mode 7, modes 13 to 16 and the default pass the binding to a registrar factory.
            // Modes 9 to 12 ignore the binding and return a shared executor.
            case 7: return FirebaseMessagingRegistrar.a(binding);
            case 9: return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10: return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12: {
                LearnFragment executorHolder = ExecutorsRegistrar.a;
                return MainExecutor.INSTANCE;
            }
            case 13: return TransportRegistrar.c(binding);
            case 14: return TransportRegistrar.b(binding);
            case 15: return TransportRegistrar.a(binding);
            case 16: return FirebaseDynamicLinkRegistrar.a(binding);
            default: return FirebaseInstallationsRegistrar.a(binding);
        }
    }

    @Override
    public void onProgress(int i) {
        // Progress is forwarded as given, whatever the mode.
        RemoteData.reportUploadProgress(i);
    }

    @Override
    public Object op(Object value) {
        // The cast happens before the switch, so an argument that is not a configuration fails in
        // every mode. Mode 0 applies preset h and any other mode applies preset i.
        BroadcastConfiguration configuration = (BroadcastConfiguration) value;
        switch (M) {
            case 0: return Presets.Configuration.h(configuration);
            default: return Presets.Configuration.i(configuration);
        }
    }
}
