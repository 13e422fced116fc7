/*
 * Manages Android audio routing, audio mode and optional platform echo cancellation and noise
 * suppression for stage objects, as one process-wide instance from getInstance. A preset or
 * configuration (source, content type, usage) is stored and handed to native code, and can only
 * change while no Stage or DeviceDiscovery is registered. Registered objects are held as weak
 * references under mRegisterLock; the first registration picks the AEC/NS flags and session id,
 * and the last deregistration resets mode, releases effects, clears the init flags and unregisters
 * callbacks. initAudioSession and initStageAudio always run their setup on the main thread,
 * blocking other callers on a latch. Device, recording and playback callbacks then pick speaker or
 * external output and forward route changes to registered stages, while publish-microphone
 * registration moves the audio mode between normal and in-communication.
 */
package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.SparseIntArray;

import app.scheduling.PlatformCompat;
import util.HtmlCompatHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Central manager for audio sources for stages. Responsible for registering/deregistering
 * stage object instances and changing the behavior relative to each of those.
 */
public class StageAudioManager {
    /*
     * Effect implementations that are not used as native AEC, even when they are reported as available.
     */
    private static final UUID[] DENY_LIST_SW_AEC = {
            UUID.fromString("bb392ec0-8d4d-11e0-a896-0002a5d5c51b"),
            UUID.fromString("62678340-e92c-11e2-91e2-0800200c9a66"),
            UUID.fromString("9f35ed76-0b66-4330-8f79-e39ca266dc7c"),
            UUID.fromString("a4a00091-9087-426b-9d60-af3a70f6a20a")
    };

    /*
     * Effect implementations that are not used as native NS, even when they are reported as available.
     */
    private static final UUID[] DENY_LIST_SW_NS = {
            UUID.fromString("c06c8400-8e06-11e0-9cb6-0002a5d5c51b"),
            UUID.fromString("be5c4bf4-e77e-4b3e-9810-b7416ee95ad3"),
            UUID.fromString("300abe9f-dfc5-4340-9c4b-79ef1be4e651")
    };

    // AudioDeviceInfo device types
    private static final int TYPE_SPEAKER = 2;
    /**
     * Matched against AudioDeviceInfo.getType() results; the speaker type is only used as the
     * fallback communication device, while the others are grouped by isBluetoothOutput,
     * isHeadphoneOutput, isBluetoothMicrophone and isInterestingDeviceType.
     */
    private static final int TYPE_WIRED_HEADSET = 3;
    private static final int TYPE_WIRED_HEADPHONES = 4;
    private static final int TYPE_BLUETOOTH_SCO = 7;
    private static final int TYPE_BLUETOOTH_A2DP = 8;
    private static final int TYPE_USB_DEVICE = 11;
    private static final int TYPE_USB_ACCESSORY = 12;
    private static final int TYPE_USB_HEADSET = 22;
    private static final int TYPE_BLE_HEADSET = 26;
    private static final int TYPE_BLE_SPEAKER = 27;

    /**
     * Always built from the application context in getInstance, so the static reference holds no
     * Activity; the lint warning is suppressed for that reason.
     */
    @SuppressLint("StaticFieldLeak")
    private static StageAudioManager gInstance;
    private static final Object gInstanceLock = new Object();

    /**
     * Delay between a setMode call and mDelayedRestartStream telling stages whether to play
     * through voice communication; a new setMode within this window restarts the wait.
     */
    private static final int RESTART_STREAM_DELAY_MS = 2000;

    static {
        // Loaded at class init because the constructor already reaches native code: it ends with
        // setPreset, which calls setParametersImpl.
        Platform.loadBroadcastLibrary();
    }

    private final Context mContext;
    private final AudioManager mAudioManager;

    /**
     * Each value is the integer passed to setParametersImpl by setParameters; native code sees
     * only this number, not the constant's name or order.
     */
    public enum Source {
        GENERIC(0),
        VOICE_RECOGNITION(1),
        VOICE_COMMUNICATION(2),
        VOICE_PERFORMANCE(3),
        UNPROCESSED(4);

        final int value;

        Source(int value) {
            this.value = value;
        }
    }

    /**
     * value is the integer passed to native code as the content type argument of
     * setParametersImpl.
     */
    public enum ContentType {
        MOVIE(0),
        MUSIC(1),
        SPEECH(2);

        final int value;

        ContentType(int value) {
            this.value = value;
        }
    }

    /**
     * value is the integer passed to native code as the usage argument; VOICE_COMMUNICATION also
     * changes mode handling in onJoinStarted, registerPublishAudioDevice and
     * deregisterStageObjectImpl.
     */
    public enum Usage {
        GAME(0),
        MEDIA(1),
        VOICE_COMMUNICATION(2);

        final int value;

        Usage(int value) {
            this.value = value;
        }
    }

    /**
     * IVS SDK Stage stream audio use case preset. To use, pass it to
     * {@link StageAudioManager#setPreset StageAudioManager.setPreset}.
     */
    public enum UseCasePreset {
        /**
         * Only VIDEO_CHAT has Source.VOICE_COMMUNICATION, which is what lets the first
         * registration consider native AEC/NS, and Usage.VOICE_COMMUNICATION, which makes
         * onJoinStarted switch to MODE_IN_COMMUNICATION and keeps the publish-mic mode logic out.
         * The constructor applies VIDEO_CHAT as the default.
         */
        STUDIO(Source.VOICE_PERFORMANCE, ContentType.MUSIC, Usage.MEDIA),
        SUBSCRIBE_ONLY(Source.GENERIC, ContentType.MUSIC, Usage.MEDIA),
        VIDEO_CHAT(Source.VOICE_COMMUNICATION, ContentType.SPEECH, Usage.VOICE_COMMUNICATION);

        final Source source;
        final ContentType contentType;
        final Usage usage;

        UseCasePreset(Source source, ContentType contentType, Usage usage) {
            this.source = source;
            this.contentType = contentType;
            this.usage = usage;
        }
    }

    // mCurrentRequestedAudioMode represents the last request. It is possible
    // that the mode is not actually in effect.
    private ContentType mContentType;
    private Source mSource;
    private Usage mUsage;
    /**
     * Filled by the first successful AudioEffect.queryEffects() call and kept for the instance's
     * lifetime; a null result is not cached, so it is queried again next time.
     */
    private AudioEffect.Descriptor[] mCachedAudioEffects;

    /**
     * Set on the first registration: a generated id when native AEC or NS is enabled, otherwise
     * AudioManager.AUDIO_SESSION_ID_GENERATE (0); reset to 0 on the last deregistration.
     * initAudioSessionImpl creates effects only when it is positive.
     */
    private int mSessionId;
    private boolean mEnableNativeAEC;
    private boolean mEnableNativeNS;

    /**
     * Effects created on mSessionId; kept even when enabling fails so that
     * deregisterStageObjectImpl can release them.
     */
    private AudioEffect mEffectNativeAEC;
    private AudioEffect mEffectNativeNS;
    private final AudioDeviceCallback mDeviceCallback;
    private final AudioManager.AudioRecordingCallback mRecordingCallback;
    private final AudioManager.AudioPlaybackCallback mPlaybackCallback;
    /**
     * Guards against registering listeners twice; the device-change handlers also ignore events
     * while it is false.
     */
    private boolean mCallbacksRegistered;
    private final AudioManager.OnModeChangedListener mModeListener;
    private final AudioManager.OnCommunicationDeviceChangedListener mCommunicationDeviceListener;
    private final Runnable mDelayedRestartStream;
    private final Bluetooth.BluetoothScoConnectedCallback mBluetoothScoCallback;
    private final Handler mMainHandler;
    /**
     * Pre-S bookkeeping: true only after this class turned the speakerphone on, so it only turns
     * off what it set itself.
     */
    private boolean mSetSpeakerDevice;
    /**
     * S and later: id of the speaker device this class set as communication device, 0 when none.
     */
    private int mCurrentSpeakerDeviceId;
    /**
     * Last route lists sent to stages; a new list is only sent when non-empty and not equal to
     * these by List.equals, which compares AudioRouteInfo elements with their equals.
     */
    private ArrayList<AudioRouteInfo> lastSentInputAudioRouteInfo;
    private ArrayList<AudioRouteInfo> lastSentOutputAudioRouteInfo;

    /**
     * Weak references so registration does not keep a Stage or DeviceDiscovery alive; cleared
     * entries are pruned in registerStageObjectImpl, deregisterStageObjectImpl and
     * throwIfRegisteredStageObjects.
     */
    private final List<WeakReference<Object>> mRegisteredStageObjects;

    /**
     * Published microphone descriptors that may need MODE_IN_COMMUNICATION, keyed by urn;
     * deregisterPublishAudioStream removes by urn and goes back to MODE_NORMAL when this empties.
     */
    private final Map<String, Device.Descriptor> mRegisteredPublishAudioStreams;
    private final Object mRegisterLock;
    /**
     * One-shot guards for initAudioSession and initStageAudio; both are reset on the last
     * deregistration, and mInitSessionDone also on the first registration so a new session id gets
     * its effects.
     */
    private final AtomicBoolean mInitSessionDone;
    private final AtomicBoolean mInitAudioDone;

    /**
     * Changed only by the device-added and device-removed handlers while usage is not
     * VOICE_COMMUNICATION; the platform reports already-connected devices to a newly registered
     * device callback, so those are counted too.
     */
    private int mBluetoothMicrophoneCount = 0;
    /**
     * The last mode this class asked for, not necessarily the mode in effect; setMode compares
     * against it to skip repeats.
     */
    private int mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
    /**
     * Device id to type snapshot, rebuilt on every applyAutoSpeakerphone; the device handlers use
     * it to tell new or changed devices from known ones.
     */
    private final SparseIntArray knownDevices = new SparseIntArray();

    /**
     * Builds all listeners but registers none; registerCallbacks does that later from
     * initAudioImpl. Ending with setPreset always succeeds here because nothing can be registered
     * yet, and it pushes the default preset to native code.
     */
    private StageAudioManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Analytics.setup(context);

        lastSentInputAudioRouteInfo = new ArrayList<>();
        lastSentOutputAudioRouteInfo = new ArrayList<>();

        // Device changes are tracked to reapply the speakerphone setting when needed.
        mDeviceCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null : new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);
                onAudioDevicesAddedImpl(addedDevices);
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                onAudioDevicesRemovedImpl(removedDevices);
            }
        };

        // Turns each recording configuration with a known device into an INPUT route;
        // configurations whose device is null are only logged.
        mRecordingCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? null : new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                super.onRecordingConfigChanged(configs);
                ArrayList<AudioRouteInfo> newInputAudioRouteInfo = new ArrayList<>();
                for (AudioRecordingConfiguration config : configs) {
                    String description = ", device null";
                    AudioDeviceInfo device = config.getAudioDevice();
                    if (device != null) {
                        description = ", device =" + device.getProductName() + " with type=" + device.getType();

                        AudioRouteInfo routeInfo = new AudioRouteInfo()
                                .withDirection(AudioRouteInfo.Direction.INPUT)
                                .withDeviceId(device.getId())
                                .withPosition(device.getType())
                                .withSource(config.getClientAudioSource());
                        newInputAudioRouteInfo.add(routeInfo);
                    }
                    Logging.i("StageAudioManager: onRecordingConfigChanged " + description);
                }

                // Example: two callbacks reporting the same single mic send one notification; a
                // callback with no configs, or only null devices, sends nothing and leaves the
                // last sent list in place.
                if (!newInputAudioRouteInfo.isEmpty() && !lastSentInputAudioRouteInfo.equals(newInputAudioRouteInfo)) {
                    notifyStageObjsAudioRouteChanged(newInputAudioRouteInfo.toArray(new AudioRouteInfo[0]));
                    lastSentInputAudioRouteInfo = newInputAudioRouteInfo;
                }
            }
        };

        // Before Android S the playback configuration gives no device, so each OUTPUT route
        // carries only direction, content type and usage; from S on it also carries device id and
        // type when the device is known.
        mPlaybackCallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null : new AudioManager.AudioPlaybackCallback() {
            @Override
            public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                super.onPlaybackConfigChanged(configs);

                ArrayList<AudioRouteInfo> newOutAudioRouteInfo = new ArrayList<>();
                for (AudioPlaybackConfiguration config : configs) {
                    String description;

                    AudioRouteInfo routeInfo = new AudioRouteInfo().withDirection(AudioRouteInfo.Direction.OUTPUT);

                    final AudioAttributes attr = config.getAudioAttributes();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        description = attr.toString();
                    } else {
                        AudioDeviceInfo device = config.getAudioDeviceInfo();
                        if (device != null) {
                            description = ", device= " + device.getProductName() + ", type=" + device.getType();
                            routeInfo.withDeviceId(device.getId()).withPosition(device.getType());
                        } else {
                            description = ", device null";
                        }
                        description = attr.toString() + description;
                    }
                    routeInfo.withContentType(attr.getContentType()).withUsage(attr.getUsage());
                    newOutAudioRouteInfo.add(routeInfo);
                    Logging.i("StageAudioManager: onPlaybackConfigChanged " + description);
                }

                // Same de-duplication as for input: an empty list or one equal to the last sent
                // list is not forwarded.
                if (!newOutAudioRouteInfo.isEmpty() && !lastSentOutputAudioRouteInfo.equals(newOutAudioRouteInfo)) {
                    notifyStageObjsAudioRouteChanged(newOutAudioRouteInfo.toArray(new AudioRouteInfo[0]));
                    lastSentOutputAudioRouteInfo = newOutAudioRouteInfo;
                }
            }
        };

        // Mode and communication-device listeners exist only from Android S and only log;
        // registerCallbacks attaches them only when both are non-null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mModeListener = null;
        } else {
            mModeListener = new AudioManager.OnModeChangedListener() {
                @Override
                public void onModeChanged(int mode) {
                    Logging.i("StageAudioManager: audio mode changed to " + mode);
                }
            };
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            mCommunicationDeviceListener = null;
        } else {
            mCommunicationDeviceListener = new AudioManager.OnCommunicationDeviceChangedListener() {
                @Override
                public void onCommunicationDeviceChanged(AudioDeviceInfo device) {
                    String description;
                    if (device == null) {
                        description = " device null ";
                    } else {
                        description = " device " + device.getProductName() + "with type=" + device.getType();
                    }
                    Logging.i("StageAudioManager: communication device changed to " + description);
                }
            };
        }

        // Runs on the main handler RESTART_STREAM_DELAY_MS after setMode and reads the mode at run
        // time, so stages get voice communication on only if the latest requested mode is
        // MODE_IN_COMMUNICATION.
        mDelayedRestartStream = new Runnable() {
            @Override
            public void run() {
                Logging.i("StageAudioManager: restart stream after 2 seconds");
                shouldUseVoiceCommunicationForAudioPlayback(mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION);
            }
        };
        // Keeps the requested mode in step with Bluetooth SCO: connect moves to
        // MODE_IN_COMMUNICATION, disconnect to MODE_NORMAL. setMode already schedules the delayed
        // stage update; before S the stages are also told at once.
        mBluetoothScoCallback = new Bluetooth.BluetoothScoConnectedCallback() {
            @Override
            public void onBluetoothScoConnected() {
                if (mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION) {
                    Logging.i("StageAudioManager: MODE_IN_COMMUNICATION already when bluetooth SCO connected");
                } else {
                    Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION since bluetooth SCO connected");
                    setMode(AudioManager.MODE_IN_COMMUNICATION);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        shouldUseVoiceCommunicationForAudioPlayback(true);
                    }
                }
            }

            @Override
            public void onBluetoothScoDisconnected() {
                if (mCurrentRequestedAudioMode == AudioManager.MODE_NORMAL) {
                    Logging.i("StageAudioManager: MODE_NORMAL already when bluetooth SCO disconnected");
                } else {
                    Logging.i("StageAudioManager: Setting MODE_NORMAL since bluetooth SCO disconnected");
                    setMode(AudioManager.MODE_NORMAL);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        shouldUseVoiceCommunicationForAudioPlayback(false);
                    }
                }
            }
        };
        // Main-looper handler shared by callback registration, the init hand-off in
        // initAudioSession and initStageAudio, and the delayed stream restart.
        mMainHandler = new Handler(Looper.getMainLooper());
        mRegisteredStageObjects = new ArrayList<>();
        mRegisteredPublishAudioStreams = new HashMap<>();
        mRegisterLock = new Object();
        mSetSpeakerDevice = false;
        mInitSessionDone = new AtomicBoolean(false);
        mInitAudioDone = new AtomicBoolean(false);

        // Only logs; setMode, setSpeakerphoneOn and setCommunicationDevice calls later depend on
        // this permission.
        if (context.checkPermission(
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_DENIED) {
            Logging.e("Permission MODIFY_AUDIO_SETTINGS is not granted");
        }

        setPreset(UseCasePreset.VIDEO_CHAT);
    }

    /**
     * Runs on the main thread; after the first run it does nothing until deregisterStageObjectImpl
     * clears mInitAudioDone.
     */
    private void initAudioImpl() {
        if (mInitAudioDone.get()) {
            return;
        }

        registerCallbacks();
        applyAutoSpeakerphone();
        mInitAudioDone.set(true);
    }

    /**
     * Chooses output: any external sink (Bluetooth, wired or USB headset, USB device) wins,
     * otherwise the speaker is forced. From S it uses communication devices; on M through R the
     * speakerphone flag; below M it does nothing.
     */
    private void applyAutoSpeakerphone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            List<AudioDeviceInfo> communicationDevices = mAudioManager.getAvailableCommunicationDevices();
            // The snapshot includes every device, sinks and sources, so removal events for a known
            // microphone also count as changes.
            knownDevices.clear();
            for (AudioDeviceInfo device : communicationDevices) {
                knownDevices.put(device.getId(), device.getType());
            }
            boolean foundExternalBluetoothOrHeadset = false;
            AudioDeviceInfo speakerDevice = null;
            for (AudioDeviceInfo device : communicationDevices) {
                if (!device.isSink()) {
                    continue;
                }
                if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                    foundExternalBluetoothOrHeadset = true;
                } else if (device.getType() == TYPE_SPEAKER) {
                    speakerDevice = device;
                }
            }
            // Example: with a Bluetooth A2DP sink present, a speaker this class had set is cleared
            // only if it is still the current communication device; a speaker chosen elsewhere is
            // left alone.
            if (foundExternalBluetoothOrHeadset) {
                if (mCurrentSpeakerDeviceId != 0) {
                    AudioDeviceInfo currentCommunicationDevice = mAudioManager.getCommunicationDevice();
                    if (currentCommunicationDevice != null && currentCommunicationDevice.getType() == TYPE_SPEAKER) {
                        Logging.i("StageAudioManager: Clearing speaker communication device");
                        mAudioManager.clearCommunicationDevice();
                        mCurrentSpeakerDeviceId = 0;
                    }
                }
            } else if (speakerDevice != null) {
                Logging.i("StageAudioManager: Setting speaker as communication device");
                // Skips the call when the same speaker id is already set; a failed
                // setCommunicationDevice leaves mCurrentSpeakerDeviceId unchanged so the next pass
                // tries again.
                if (mCurrentSpeakerDeviceId != speakerDevice.getId()) {
                    if (mAudioManager.setCommunicationDevice(speakerDevice)) {
                        mCurrentSpeakerDeviceId = speakerDevice.getId();
                    } else {
                        Logging.e("StageAudioManager: Unable to enable set communication device to speaker");
                    }
                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // as of S this is deprecated.
            AudioDeviceInfo[] outputDevices = PlatformCompat.getOutputDevices(mAudioManager);
            // Pre-S path; the outputs list is used both for the snapshot and for the external-sink
            // test.
            knownDevices.clear();
            for (AudioDeviceInfo device : outputDevices) {
                knownDevices.put(device.getId(), device.getType());
            }
            boolean foundExternalBluetoothOrHeadset = false;
            for (AudioDeviceInfo device : outputDevices) {
                if (!device.isSink()) {
                    continue;
                }
                if (isBluetoothOutput(device.getType()) || isHeadphoneOutput(device.getType())) {
                    foundExternalBluetoothOrHeadset = true;
                }
            }
            // Speakerphone is turned on on every pass without an external sink, but turned off
            // only if this class turned it on.
            if (foundExternalBluetoothOrHeadset) {
                if (mSetSpeakerDevice) {
                    Logging.i("StageAudioManager: Setting speakerphone off");
                    // requires MODIFY_AUDIO_SETTINGS
                    mAudioManager.setSpeakerphoneOn(false);
                    mSetSpeakerDevice = false;
                }
            } else {
                Logging.i("StageAudioManager: Setting speakerphone on");
                mSetSpeakerDevice = true;
                mAudioManager.setSpeakerphoneOn(true);
            }
        }
    }

    /**
     * Skips if already done. Called on the main thread it runs inline; from any other thread it
     * posts the work to the main handler and blocks until it finishes.
     */
    private void initAudioSession() {
        if (mInitSessionDone.get()) {
            return;
        }

        // The session is initialized on the main thread; other threads wait for it.
        if (Thread.currentThread() == mMainHandler.getLooper().getThread()) {
            initAudioSessionImpl();
            return;
        }

        // An interrupted wait returns early, possibly before the session is initialized; the
        // posted runnable still runs later.
        final CountDownLatch latch = new CountDownLatch(1);

        class InitAudioSessionCountDownLatchRunnable implements Runnable {
            private final CountDownLatch latch;

            InitAudioSessionCountDownLatchRunnable(CountDownLatch latch) {
                this.latch = latch;
            }

            @Override
            public void run() {
                initAudioSessionWithLatch(this.latch);
            }
        }
        mMainHandler.post(new InitAudioSessionCountDownLatchRunnable(latch));
        try {
            latch.await();
        } catch (InterruptedException ex) {
            // nothing to do, this should be an abnormal scenario
        }
    }

    // Called from native code.
    private static void initAudioSessionFromNative(Context context) {
        // Creates the singleton on first use, from the application context of the given context.
        getInstance(context).initAudioSession();
    }

    /**
     * Like initAudioSession, this runs directly when called on the main thread; other threads
     * post to the main handler and wait.
     */
    public void initStageAudio(Stage stage) {
        // Checked before the thread hop, so repeat calls cost nothing; if two threads pass it at
        // once, initAudioImpl's own check on the main thread still makes the setup run once.
        if (mInitAudioDone.get()) {
            return;
        }

        if (Thread.currentThread() == mMainHandler.getLooper().getThread()) {
            initAudioImpl();
            return;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        // Same blocking hand-off as initAudioSession; interruption returns without waiting for the
        // setup.
        mMainHandler.post(() -> initAudioWithLatch(latch));
        try {
            latch.await();
        } catch (InterruptedException ex) {
            // nothing to do, this should be an abnormal scenario
        }
    }

    /**
     * Calls AudioManager.setMode directly rather than through setMode, so no delayed stream
     * restart is scheduled; the requested mode is still recorded for later comparisons.
     */
    public void onJoinStarted(Stage stage) {
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.d("StageAudioManager: Setting MODE_IN_COMMUNICATION");
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mCurrentRequestedAudioMode = AudioManager.MODE_IN_COMMUNICATION;
        }
    }

    /**
     * A session id of 0 (no native effects chosen) or negative marks the session done without
     * creating effects. Example: voice-communication preset on Q with a supported AEC gives a
     * generated positive id, so an AcousticEchoCanceler is created on it.
     */
    private void initAudioSessionImpl() {
        if (mSessionId <= 0 || mInitSessionDone.get()) {
            mInitSessionDone.set(true);
            return;
        }

        // Failures here are logged and swallowed, so NS is still tried and the session is marked
        // done either way.
        if (mEnableNativeAEC) {
            try {
                AudioEffect effect = AcousticEchoCanceler.create(mSessionId);
                if (effect == null) {
                    Logging.w("Native Android AEC failed to create");
                } else {
                    AudioEffect.Descriptor descriptor = effect.getDescriptor();
                    Logging.i(
                            String.format(Locale.US, "Native Android AEC effect: %s %s %s",
                                                        descriptor.name,
                                                        descriptor.uuid,
                                                        descriptor.implementor));
                    // Enabling is skipped when the platform reports the effect already on; a
                    // failed enable is only logged.
                    if (effect.getEnabled()) {
                        Logging.i("Native Android AEC is already enabled");
                    } else if (effect.setEnabled(true) == AudioEffect.SUCCESS) {
                        Logging.i("Native Android AEC is successfully enabled");
                    } else {
                        Logging.w("Native Android AEC could not be enabled");
                    }
                    mEffectNativeAEC = effect;
                }
            } catch (Exception e) {
                Logging.w("Cannot initialize Native Android AEC", e);
            }
        }

        // Same steps as AEC, using NoiseSuppressor on the same session id.
        if (mEnableNativeNS) {
            try {
                AudioEffect effect = NoiseSuppressor.create(mSessionId);
                if (effect == null) {
                    Logging.w("Native Android NS failed to create");
                } else {
                    AudioEffect.Descriptor descriptor = effect.getDescriptor();
                    Logging.i(
                            String.format(Locale.US, "Native Android NS effect: %s %s %s",
                                                        descriptor.name,
                                                        descriptor.uuid,
                                                        descriptor.implementor));
                    if (effect.getEnabled()) {
                        Logging.i("Native Android NS is already enabled");
                    } else if (effect.setEnabled(true) == AudioEffect.SUCCESS) {
                        Logging.i("Native Android NS is successfully enabled");
                    } else {
                        Logging.w("Native Android NS could not be enabled");
                    }
                    mEffectNativeNS = effect;
                }
            } catch (Exception e) {
                Logging.e("Cannot initialize native NS", e);
            }
        }

        mInitSessionDone.set(true);
    }

    private AudioEffect.Descriptor[] getAvailableEffects() {
        if (mCachedAudioEffects != null) {
            return mCachedAudioEffects;
        }
        mCachedAudioEffects = AudioEffect.queryEffects();
        return mCachedAudioEffects;
    }

    /**
     * The first descriptor of the requested type decides the answer: false if its uuid is in the
     * deny list or its implementor is the AOSP one, true otherwise. Later descriptors of the same
     * type are never checked, and no descriptor of that type gives false.
     */
    private boolean isEffectTypeAvailable(UUID effectType, UUID[] blackListedUuids) {
        AudioEffect.Descriptor[] effects = getAvailableEffects();
        if (effects == null) {
            return false;
        }
        for (AudioEffect.Descriptor d : effects) {
            if (d.type.equals(effectType)) {
                for (UUID uuid : blackListedUuids) {
                    if (d.uuid.equals(uuid)) {
                        return false;
                    }
                }
                // Android AOSP has an implementation of these, so we don't want this
                if (d.implementor.equals("The Android Open Source Project")) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private boolean isNativeAECSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_AEC, DENY_LIST_SW_AEC);
    }

    private boolean isNativeNSSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_NS, DENY_LIST_SW_NS);
    }

    /**
     * The latch is counted down only after the session work finishes, which is what releases the
     * waiting thread in initAudioSession.
     */
    private void initAudioSessionWithLatch(CountDownLatch latch) {
        initAudioSessionImpl();
        latch.countDown();
    }

    /**
     * Counts down after initAudioImpl to release the thread waiting in initStageAudio.
     */
    private void initAudioWithLatch(CountDownLatch latch) {
        initAudioImpl();
        latch.countDown();
    }

    /**
     * Receives the integer values of the current source, content type and usage.
     */
    private native void setParametersImpl(int source, int contentType, int usage);

    /**
     * Tells native code the chosen session id and whether platform AEC and NS are enabled on it.
     */
    private native void setSessionIdImpl(int sessionId, boolean enableNativeAEC, boolean enableNativeNS);

    /**
     * Used with isHeadphoneOutput to decide whether an external sink is present; BLE speakers
     * count as external here.
     */
    @SuppressLint("InlinedApi")
    private boolean isBluetoothOutput(int type) {
        return type == TYPE_BLE_HEADSET
                || type == TYPE_BLE_SPEAKER
                || type == TYPE_BLUETOOTH_SCO
                || type == TYPE_BLUETOOTH_A2DP;
    }

    @SuppressLint("InlinedApi")
    private boolean isHeadphoneOutput(int type) {
        return type == TYPE_WIRED_HEADSET
                || type == TYPE_WIRED_HEADPHONES
                || type == TYPE_USB_HEADSET
                || type == TYPE_USB_DEVICE;
    }

    /**
     * Only these two types change mBluetoothMicrophoneCount.
     */
    @SuppressLint("InlinedApi") private boolean isBluetoothMicrophone(int type) {
        return type == TYPE_BLE_HEADSET || type == TYPE_BLUETOOTH_SCO;
    }

    /**
     * Differs from the external-sink test in applyAutoSpeakerphone: a USB accessory triggers a
     * re-evaluation but does not itself count as external output.
     */
    private boolean isInterestingDeviceType(int type) {
        // Speakers do not trigger automatic changes; headsets, USB and bluetooth devices do.
        return type == TYPE_WIRED_HEADSET
                || type == TYPE_WIRED_HEADPHONES
                || type == TYPE_BLUETOOTH_SCO
                || type == TYPE_BLUETOOTH_A2DP
                || type == TYPE_USB_DEVICE
                || type == TYPE_USB_ACCESSORY
                || type == TYPE_USB_HEADSET
                || type == TYPE_BLE_HEADSET
                || type == TYPE_BLE_SPEAKER;
    }

    /**
     * Only live Stage objects receive route changes; DeviceDiscovery entries and cleared
     * references are skipped. Held under mRegisterLock so the list cannot change mid-iteration.
     */
    private void notifyStageObjsAudioRouteChanged(AudioRouteInfo[] audioRouteInfo) {
        synchronized (mRegisterLock) {
            for (WeakReference<Object> registeredObjRef : mRegisteredStageObjects) {
                Object registeredObj = registeredObjRef.get();
                if (registeredObj instanceof Stage) {
                    ((Stage) registeredObj).audioRouteChanged(audioRouteInfo);
                }
            }
        }
    }

    /**
     * Ignored until registerCallbacks has run. A re-evaluation happens only if some added device
     * of an interesting type is new or has a new type compared with knownDevices.
     */
    private void onAudioDevicesAddedImpl(AudioDeviceInfo[] addedDevices) {
        Logging.d("StageAudioManager: onAudioDevicesAddedImpl");

        // check that we should have registered callbacks for these
        if (!mCallbacksRegistered) {
            return;
        }

        // update bluetooth mics for non-voice-communication usage
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : addedDevices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount++;
                }
            }
        }
        boolean changedDevices = false;
        for (AudioDeviceInfo device : addedDevices) {
            int deviceType = device.getType();
            int deviceId = device.getId();
            // Example: added device id 42 of type 8 (A2DP) not in knownDevices gives -1, which
            // differs from 8, so applyAutoSpeakerphone runs; a speaker addition never does.
            if (knownDevices.get(deviceId, -1) != deviceType && isInterestingDeviceType(deviceType)) {
                changedDevices = true;
            }
        }
        if (changedDevices) {
            applyAutoSpeakerphone();
        }
    }

    /**
     * Mirror of the added handler; the Bluetooth mic count can only go down here.
     */
    private void onAudioDevicesRemovedImpl(AudioDeviceInfo[] removedDevices) {
        Logging.d("StageAudioManager: onAudioDevicesRemovedImpl");

        // check that we should have registered callbacks for these
        if (!mCallbacksRegistered) {
            return;
        }

        // update bluetooth mics for non-voice-communication usage
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : removedDevices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount--;
                }
            }
        }
        boolean changedDevices = false;
        for (AudioDeviceInfo device : removedDevices) {
            int deviceType = device.getType();
            int deviceId = device.getId();
            // Only devices present in the last snapshot count, so removal of a device never seen
            // by applyAutoSpeakerphone causes no re-evaluation.
            if (knownDevices.get(deviceId, -1) != -1 && isInterestingDeviceType(deviceType)) {
                changedDevices = true;
            }
        }
        if (changedDevices) {
            applyAutoSpeakerphone();
        }
    }

    private void setParameters() {
        setParametersImpl(mSource.value, mContentType.value, mUsage.value);
    }

    /**
     * Does nothing for a repeated request. Otherwise it sets the mode, records it, and reschedules
     * the stage update, so several quick changes lead to a single update 2000 ms after the last
     * one.
     */
    private void setMode(int newMode) {
        if (newMode == mCurrentRequestedAudioMode) {
            Logging.i("StageAudioManager: already requested mode=" + newMode);
            return;
        }
        Logging.i("StageAudioManager: calling setMode=" + newMode);
        // requires MODIFY_AUDIO_SETTINGS
        mAudioManager.setMode(newMode);
        mCurrentRequestedAudioMode = newMode;

        // After the mode change settles, the registered stages are told whether
        // to use voice communication for playback.
        mMainHandler.removeCallbacks(mDelayedRestartStream);
        mMainHandler.postDelayed(mDelayedRestartStream, RESTART_STREAM_DELAY_MS);
    }

    /**
     * Idempotent through mCallbacksRegistered, set before registering. Device, recording and
     * playback callbacks run on the main handler; the S listeners run on the main executor.
     */
    private void registerCallbacks() {
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (mCallbacksRegistered) {
            return;
        }
        mCallbacksRegistered = true;

        mAudioManager.registerAudioDeviceCallback(mDeviceCallback, mMainHandler);
        if (mRecordingCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAudioManager.registerAudioRecordingCallback(mRecordingCallback, mMainHandler);
        }
        if (mPlaybackCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.registerAudioPlaybackCallback(mPlaybackCallback, mMainHandler);
        }
        if (mModeListener != null && mCommunicationDeviceListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAudioManager.addOnModeChangedListener(mContext.getMainExecutor(), mModeListener);
            mAudioManager.addOnCommunicationDeviceChangedListener(mContext.getMainExecutor(), mCommunicationDeviceListener);
        }
    }

    /**
     * Each removal tolerates IllegalArgumentException from the platform so one already-removed
     * listener does not stop the rest.
     */
    private void deregisterCallbacks() {
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!mCallbacksRegistered) {
            return;
        }

        mCallbacksRegistered = false;

        try {
            mAudioManager.unregisterAudioDeviceCallback(mDeviceCallback);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already unregistered audio device callback");
        }

        if (mRecordingCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                mAudioManager.unregisterAudioRecordingCallback(mRecordingCallback);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already unregistered audio recording callback");
            }
        }

        if (mPlaybackCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                mAudioManager.unregisterAudioPlaybackCallback(mPlaybackCallback);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already unregistered audio playback callback");
            }
        }
        if (mModeListener != null && mCommunicationDeviceListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                mAudioManager.removeOnModeChangedListener(mModeListener);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already removed mode changed listener");
            }
            try {
                mAudioManager.removeOnCommunicationDeviceChangedListener(mCommunicationDeviceListener);
            } catch (IllegalArgumentException e) {
                Logging.w("StageAudioManager: Already removed communication device listener");
            }
            Bluetooth.deregisterBluetoothScoConnectedCallback();
        }
    }

    /**
     * Registration is by identity; a repeat registration returns with no effect. The scan also
     * prunes cleared references, so the size check below sees only live objects.
     */
    private void registerStageObjectImpl(Object obj) {
        Logging.i("StageAudioManager: registering: " + obj);

        synchronized (mRegisterLock) {
            boolean foundAlreadyRegisteredObj = false;
            for (Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator(); it.hasNext(); ) {
                Object item = it.next().get();
                if (item == null) {
                    it.remove();
                    continue;
                }

                if (item == obj) {
                    foundAlreadyRegisteredObj = true;
                }
            }

            if (foundAlreadyRegisteredObj) {
                return;
            }

            mRegisteredStageObjects.add(new WeakReference<>(obj));

            // Size 1 right after adding means this is the first live object: a fresh session is
            // set up and pushed to native code.
            if (mRegisteredStageObjects.size() == 1) {
                mInitSessionDone.set(false);

                if (mSource == Source.VOICE_COMMUNICATION) {
                    // Native effects are considered only for the voice-communication source, on
                    // Android Q or later, and when an allowed implementation is reported.
                    mEnableNativeAEC = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                                 && isNativeAECSupported();
                    mEnableNativeNS = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                                && isNativeNSSupported();
                } else {
                    mEnableNativeAEC = false;
                    mEnableNativeNS = false;
                }

                // A real id is generated only when an effect will be attached; otherwise
                // AUDIO_SESSION_ID_GENERATE is sent and initAudioSessionImpl later skips effect
                // creation.
                if (mEnableNativeAEC || mEnableNativeNS) {
                    mSessionId = mAudioManager.generateAudioSessionId();
                } else {
                    mSessionId = AudioManager.AUDIO_SESSION_ID_GENERATE;
                }

                Logging.i(String.format(
                        Locale.US,
                                        "Using Native Android AEC: %b, native Android NS: %b, session id = %d",
                                        mEnableNativeAEC, mEnableNativeNS, mSessionId));
                setSessionIdImpl(mSessionId, mEnableNativeAEC, mEnableNativeNS);
            }
        }
    }

    /**
     * Removes the object and any cleared references. Only when no objects remain does it reset
     * mode, effects, session id and init flags and unregister callbacks.
     */
    private void deregisterStageObjectImpl(Object obj) {
        Logging.i("StageAudioManager: deregistering: " + obj);
        synchronized (mRegisterLock) {
            for (Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator(); it.hasNext(); ) {
                Object item = it.next().get();
                if (item != null && item != obj) {
                    continue;
                }
                it.remove();
            }
            if (!mRegisteredStageObjects.isEmpty()) {
                return;
            }
            // Mirrors onJoinStarted: for voice-communication usage the mode goes back to normal
            // directly, without the delayed stream update.
            if (mUsage == Usage.VOICE_COMMUNICATION) {
                Logging.i("StageAudioManager: Setting audio mode: MODE_NORMAL");
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
            }

            if (mEffectNativeAEC != null) {
                mEffectNativeAEC.release();
                mEffectNativeAEC = null;
            }
            if (mEffectNativeNS != null) {
                mEffectNativeNS.release();
                mEffectNativeNS = null;
            }

            // Clearing both flags lets the next registration and init calls set everything up
            // again.
            mSessionId = 0;
            mInitSessionDone.set(false);
            mInitAudioDone.set(false);

            deregisterCallbacks();
        }
    }

    /**
     * Pushes the voice-communication playback choice to every live Stage; DeviceDiscovery entries
     * are skipped.
     */
    private void shouldUseVoiceCommunicationForAudioPlayback(boolean value) {
        // This list is read under mRegisterLock; it is run from the main handler and from the
        // Bluetooth SCO callback.
        synchronized (mRegisterLock) {
            for (WeakReference<Object> registeredObjRef : mRegisteredStageObjects) {
                Object registeredObj = registeredObjRef.get();
                if (registeredObj instanceof Stage) {
                    Logging.i("Stage: setVoiceCommunication=" + value);
                    ((Stage) registeredObj).setVoiceCommunication(value);
                }
            }
        }
    }

    // throws if there are registeredStageObjects, adding the object source as an exception element
    private void throwIfRegisteredStageObjects(String exceptionBaseMsg) throws IllegalStateException {
        // Prunes cleared references first, so only live objects block a change. Example message:
        // "StageAudioManager: Cannot change preset ...: [a, b]".
        synchronized (mRegisterLock) {
            ArrayList<Object> registeredStageObjectArray = new ArrayList<>();
            for (Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator(); it.hasNext(); ) {
                Object item = it.next().get();
                if (item == null) {
                    it.remove();
                    continue;
                }

                registeredStageObjectArray.add(item);
            }

            if (!registeredStageObjectArray.isEmpty()) {
                StringBuilder errorMsg = new StringBuilder("StageAudioManager: ");
                errorMsg.append(exceptionBaseMsg).append(": [");
                for (int i = 0; i < registeredStageObjectArray.size(); i++) {
                    if (i != 0) {
                        errorMsg.append(", ");
                    }
                    errorMsg.append(registeredStageObjectArray.get(i));
                }
                errorMsg.append("]");

                throw new IllegalStateException(errorMsg.toString());
            }
        }
    }

    /**
     * @return the global {@link StageAudioManager} instance
     */
    public static StageAudioManager getInstance(Context context) {
        // Lock makes creation happen once across threads; later calls return the same instance
        // whatever context they pass.
        synchronized (gInstanceLock) {
            if (gInstance == null) {
                gInstance = new StageAudioManager(context.getApplicationContext());
            }
            return gInstance;
        }
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public Source getSource() {
        return mSource;
    }

    public Usage getUsage() {
        return mUsage;
    }

    /**
     * Change the Stage audio use case preset
     *
     * @param preset the preset to change it to
     * @throws IllegalStateException if there are unreleased
     *     {@link Stage Stage} or {@link DeviceDiscovery DeviceDiscovery} objects
     */
    public void setPreset(UseCasePreset preset) throws IllegalStateException {
        // The check runs before any field changes, so a rejected call leaves the old preset in
        // place on both the Java and native side.
        throwIfRegisteredStageObjects(
                "Cannot change preset while there are unreleased instances of Stage or DeviceDiscovery");

        Logging.d(String.format(Locale.US, "StageAudioManager: setPreset(%s)", preset));
        mSource = preset.source;
        mContentType = preset.contentType;
        mUsage = preset.usage;

        setParameters();
    }

    /**
     * Change the Stage audio configuration
     *
     * @param source of the audio: generic, voice-rec etc
     * @param contentType of the audio: music, speech etc
     * @param usage of the audio: game, media, voice communication
     * @throws IllegalStateException if there are unreleased
     *     {@link Stage Stage} or {@link DeviceDiscovery DeviceDiscovery} objects
     */
    public void setConfiguration(Source source, ContentType contentType, Usage usage)
            throws IllegalStateException {
        // Same rule as setPreset: refused with IllegalStateException while live stage objects
        // exist, otherwise stored and sent to native code.
        throwIfRegisteredStageObjects(
                "Cannot change configuration while there are unreleased instances of Stage or DeviceDiscovery");

        Logging.d(String.format(
                Locale.US,
                                "StageAudioManager: setConfiguration(source=%s, contentType=%s, usage=%s)",
                                source, contentType, usage));

        mSource = source;
        mContentType = contentType;
        mUsage = usage;
        setParameters();
    }

    public void registerStageObject(DeviceDiscovery obj) {
        registerStageObjectImpl(obj);
    }

    public void deregisterStageObject(DeviceDiscovery obj) {
        deregisterStageObjectImpl(obj);
    }

    public void registerStageObject(Stage obj) {
        registerStageObjectImpl(obj);
    }

    public void deregisterStageObject(Stage obj) {
        deregisterStageObjectImpl(obj);
    }

    /**
     * Decides whether publishing this device needs MODE_IN_COMMUNICATION. Voice-communication
     * usage and video devices are ignored; only Bluetooth or default microphones can change the
     * mode.
     */
    public void registerPublishAudioDevice(Device.Descriptor device) {
        // Right now we don't support changing voice mode if voice communication is enabled
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        if (device.type == Device.Descriptor.DeviceType.CAMERA
                || device.type == Device.Descriptor.DeviceType.USER_IMAGE
                || device.type == Device.Descriptor.DeviceType.SCREEN) {
            Logging.i("StageAudioManager: Not changing mode for video device: " + device.urn);
            return;
        }

        // Registered for any non-video device, before the microphone check, so SCO connect and
        // disconnect drive the mode even when this device does not.
        Bluetooth.registerBluetoothScoConnectedCallback(mBluetoothScoCallback);

        if (device.type != Device.Descriptor.DeviceType.MICROPHONE) {
            Logging.i("StageAudioManager: Not changing mode because not attaching mic");
            return;
        }

        // mic attachment, but we only support bluetooth and the default mic.
        if (device.position != Device.Descriptor.Position.BLUETOOTH && !device.isDefault) {
            Logging.i("StageAudioManager: Not changing mode because no bluetooth or default mic");
            return;
        }
        // Stored before the default-mic check, so a default mic is tracked even when it does not
        // change the mode now; deregisterPublishAudioStream uses it later.
        HtmlCompatHelper.put(mRegisteredPublishAudioStreams, device.urn, device);

        // Example: default mic with mBluetoothMicrophoneCount 0 stays in the current mode; with
        // one Bluetooth headset counted it goes to MODE_IN_COMMUNICATION.
        if (device.isDefault && mBluetoothMicrophoneCount < 1) {
            Logging.i("StageAudioManager: Not changing mode because default but no bluetooth mics");
            return;
        }

        // For both bluetooth and the default mic, we move to MODE_IN_COMMUNICATION.
        Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION");
        setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * Voice-communication usage is ignored here as in registerPublishAudioDevice, so streams are
     * neither added nor removed then.
     */
    public void deregisterPublishAudioStream(Device.Descriptor device) {
        // Right now we don't support changing voice mode if voice communication is enabled
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        mRegisteredPublishAudioStreams.remove(device.urn);
        // With no published mics left the mode returns to normal and the SCO callback is dropped.
        if (mRegisteredPublishAudioStreams.isEmpty()) {
            Logging.i("StageAudioManager: Setting MODE_NORMAL because not publishing audio.");
            setMode(AudioManager.MODE_NORMAL);
            Bluetooth.deregisterBluetoothScoConnectedCallback();
            return;
        }

        // Example: remaining default mic while one Bluetooth mic is counted keeps
        // MODE_IN_COMMUNICATION; a remaining non-default, non-Bluetooth entry alone allows
        // MODE_NORMAL.
        boolean canMoveToNormal = true;
        for (Map.Entry<String, Device.Descriptor> entry : mRegisteredPublishAudioStreams.entrySet()) {
            Device.Descriptor entryDevice = entry.getValue();
            if (entryDevice.position == Device.Descriptor.Position.BLUETOOTH) {
                canMoveToNormal = false;
            }
            if (entryDevice.isDefault && mBluetoothMicrophoneCount > 0) {
                canMoveToNormal = false;
            }
        }

        if (!canMoveToNormal) {
            Logging.i("StageAudioManager: Shouldn't move to MODE_NORMAL");
            return;
        }

        // Switch back to MODE_NORMAL when all bluetooth mics are removed;
        // or if a default mic was removed and no other bluetooth mics exist.
        Logging.i("StageAudioManager: Setting MODE_NORMAL");
        setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Run the init step on the calling thread, not through the main handler, then count down the
     * latch for whoever waits on it.
     */
    public static void runInitAudioSessionWithLatch(StageAudioManager classInstance, CountDownLatch latch) {
        classInstance.initAudioSessionWithLatch(latch);
    }

    public static void runInitAudioWithLatch(StageAudioManager classInstance, CountDownLatch latch) {
        classInstance.initAudioWithLatch(latch);
    }
}
