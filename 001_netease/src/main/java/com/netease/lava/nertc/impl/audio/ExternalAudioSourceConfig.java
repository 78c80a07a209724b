/*
 * Immutable value holding whether an external audio source is on, plus its sample rate and channel
 * count. Equality and hashing both use all three fields, so equal configs hash alike and can be
 * compared or used as map keys.
 */
package com.netease.lava.nertc.impl.audio;

public class ExternalAudioSourceConfig {
    public final boolean enabled;
    public final int sampleRate;
    public final int channels;

    public ExternalAudioSourceConfig(boolean enabled, int sampleRate, int channels){
        this.enabled = enabled;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExternalAudioSourceConfig)) return false;

        final ExternalAudioSourceConfig other = (ExternalAudioSourceConfig) o;
        return this.enabled == other.enabled
                && this.sampleRate == other.sampleRate
                && this.channels == other.channels;
    }

    @Override
    public int hashCode() {
        // Builds the hash from the three fields joined by a dash separator into one string. For
        // example, true, 48000 and 2 give that three-part string. Equal configs build equal
        // strings, which keeps this consistent with equals.
        final StringBuilder builder = new StringBuilder()
                .append(this.enabled)
                .append("\u2014")
                .append(this.sampleRate)
                .append("\u2014")
                .append(this.channels);

        return builder.toString().hashCode();
    }
}
