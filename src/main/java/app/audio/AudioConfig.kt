package app.audio

/**
 * Recording format: samples per second, the AudioFormat channel mask (16 = CHANNEL_IN_MONO) and
 * the AudioFormat encoding (2 = ENCODING_PCM_16BIT).
 */
class AudioConfig {
    var sampleRate = 16000
    var channelConfig = 16
    var audioFormat = 2
}
