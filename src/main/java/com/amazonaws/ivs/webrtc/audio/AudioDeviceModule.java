package com.amazonaws.ivs.webrtc.audio;

/**
 * Native audio device module handle, with mute and noise-suppression controls.
 */
public interface AudioDeviceModule {
  public void release();
  /**
   * Control the mute state of the microphone.
   */
  public void setMicrophoneMute(boolean on);
  /**
   * Control the mute state of the speaker.
   */
  public void setSpeakerMute(boolean on);

  public boolean setNoiseSuppressorEnabled(boolean enabled);

  /**
   * Raw pointer for native code; meaningless once release() has run.
   */
  public long getNativeAudioDeviceModulePointer();
}
