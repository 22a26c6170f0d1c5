/*
 * Produces an AudioEncoderConfig from the stored MIME type, profile and timebase, plus the channel
 * count and sample rate in audioSettings. The bitrate comes from BitrateCalculator, working from
 * the reference constants and the range the provider supplies. Nothing is cached: each get
 * re-reads the range and settings, logs that the fallback bitrate is in use and builds a new
 * config.
 */
package com.valvirio.android;

import android.util.Range;

import androidx.camera.core.impl.Timebase;

/**
 * An implementation of {@link ConfigSupplier} that supplies {@link AudioEncoderConfig} by calculating a
 * bitrate using params passed to this resolver.
 */
public final class AudioEncoderConfigResolver implements ConfigSupplier {

   private static final String TAG = "AudioEncCfgDefaultRslvr";
   
   private static final int REFERENCE_AUDIO_BITRATE = 156000;
   private static final int REFERENCE_AUDIO_SAMPLING_RATE = 48000; // 48kHz
   private static final int REFERENCE_AUDIO_CHANNEL_COUNT = 2; // Stereo
   
   public final String mimeType;
   public final int audioProfile;
   public final Timebase timebase;
   public final androidx.camera.video.a bitrateRangeProvider;
   public final AudioSettings audioSettings;

   public AudioEncoderConfigResolver(String mimeType, int audioProfile,
                             Timebase timebase, androidx.camera.video.a bitrateRangeProvider,
                             AudioSettings audioSettings) {
      this.mimeType = mimeType;
      this.audioProfile = audioProfile;
      this.timebase = timebase;
      this.bitrateRangeProvider = bitrateRangeProvider;
      this.audioSettings = audioSettings;
   }

   @Override
   public AudioEncoderConfig get() {
      Range<Integer> bitrateRange = bitrateRangeProvider.b();
      CameraLogger.log(TAG, "Using fallback AUDIO bitrate");
      // Each actual value is passed just before its reference counterpart, channels first and then
      // sample rate, so reordering these arguments would pair the wrong values.
      int bitrate = BitrateCalculator.calculateBitrate(REFERENCE_AUDIO_BITRATE,
              audioSettings.getChannelCount(),
              REFERENCE_AUDIO_CHANNEL_COUNT,
              audioSettings.getSampleRate(),
              REFERENCE_AUDIO_SAMPLING_RATE,
              bitrateRange);
      // audioSettings is read again here, so the config matches the bitrate inputs only while
      // those getters return stable values.
      return AudioEncoderConfig.builder()
              .setMimeType(mimeType)
              .setProfile(audioProfile)
              .setInputTimebase(timebase)
              .setChannelCount(audioSettings.getChannelCount())
              .setSampleRate(audioSettings.getSampleRate())
              .setBitrate(bitrate)
              .build();
   }
}
