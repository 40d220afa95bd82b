package com.raltadex.accentz2.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Joins raw PCM pieces (16-bit mono, 44100 Hz) in order into one WAV file.
 */
public class PcmToWavUtil {

    private static final int SAMPLE_RATE = 44100;
    private static PcmToWavUtil instance;

    public static synchronized PcmToWavUtil getInstance() {
        if (instance == null) {
            instance = new PcmToWavUtil();
        }
        return instance;
    }

    public void pcmToWav(List<String> pcmPaths, String wavOut) throws IOException {
        long dataLen = 0;
        for (String path : pcmPaths) {
            dataLen += new java.io.File(path).length();
        }
        FileOutputStream out = new FileOutputStream(wavOut);
        try {
            out.write(wavHeader(dataLen, SAMPLE_RATE, 1, 16));
            byte[] buf = new byte[8192];
            for (String path : pcmPaths) {
                InputStream in = new FileInputStream(path);
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
    }

    /** The 44-byte RIFF/WAVE header for dataLen bytes of PCM. */
    static byte[] wavHeader(long dataLen, int rate, int channels, int bits) {
        long byteRate = (long) rate * channels * bits / 8;
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, dataLen + 36);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) channels;
        putInt(h, 24, rate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, dataLen);
        return h;
    }

    private static void putInt(byte[] b, int off, long v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}
