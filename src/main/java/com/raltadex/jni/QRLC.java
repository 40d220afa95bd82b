package com.raltadex.jni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Takes one sentence's audio out of a lesson package (a zip holding "sentenceId.wav" next to the
 * book; see DatabaseUtil.unpackPackage). Returns 0 on success, -1 otherwise.
 */
public class QRLC {

    /** Writes the sentence audio to teacherWav; explainWav gets "explain_sentenceId.wav" when the package has one. */
    public int getCoursewareSentenceGetV002(String pkg, int sentenceId, int type, String explainWav, String teacherWav, String modcPath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(pkg);
            if (!extract(zip, sentenceId + ".wav", teacherWav)) {
                return -1;
            }
            extract(zip, "explain_" + sentenceId + ".wav", explainWav);
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /** Same for a package bound to this device (downloaded with the device's MAC). */
    public int getCoursewareSentenceGetV002Lock(String pkg, int sentenceId, int type, String explainWav, String teacherWav, String modcPath) {
        return getCoursewareSentenceGetV002(pkg, sentenceId, type, explainWav, teacherWav, modcPath);
    }

    private static boolean extract(ZipFile zip, String name, String target) throws Exception {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return false;
        }
        InputStream in = zip.getInputStream(entry);
        FileOutputStream out = new FileOutputStream(new File(target));
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        return true;
    }
}
