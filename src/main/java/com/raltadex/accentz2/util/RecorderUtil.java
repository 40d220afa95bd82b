package com.raltadex.accentz2.util;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as an uncompressed WAV file: prepare, start, stop (the header is
 * completed here, so the file is readable right after), release. Safe to stop/release in any state.
 */
public class RecorderUtil {

    private final int audioSource;
    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int channels;
    private final int bits;
    private String filePath;
    private AudioRecord audioRecord;
    private RandomAccessFile file;
    private Thread thread;
    private volatile boolean recording;
    private long dataLen;
    private int bufferSize;

    public RecorderUtil(boolean uncompressed, int audioSource, int sampleRate, int channelConfig, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO || channelConfig == AudioFormat.CHANNEL_CONFIGURATION_STEREO ? 2 : 1;
        this.bits = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public void setOutputFile(String path) {
        filePath = path;
    }

    public void prepare() {
        try {
            bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat),
                    sampleRate * channels * bits / 8 / 5);
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            file = new RandomAccessFile(filePath, "rw");
            file.setLength(0);
            file.write(new byte[44]);
            dataLen = 0;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void start() {
        if (audioRecord == null || file == null || recording) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[bufferSize];
                while (recording) {
                    int n = audioRecord.read(buf, 0, buf.length);
                    try {
                        if (n > 0) {
                            file.write(buf, 0, n);
                            dataLen += n;
                        } else {
                            Thread.sleep(10);
                        }
                    } catch (Exception e) {
                        recording = false;
                    }
                }
            }
        });
        thread.start();
    }

    public void stop() {
        if (thread != null) {
            recording = false;
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            thread = null;
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (file != null) {
            try {
                file.seek(0);
                file.write(PcmToWavUtil.wavHeader(dataLen, sampleRate, channels, bits));
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file = null;
        }
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
