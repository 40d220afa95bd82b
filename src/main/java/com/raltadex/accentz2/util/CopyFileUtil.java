package com.raltadex.accentz2.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 中的文件拷贝到应用文件目录或存储卡。newName 为 null 时沿用原文件名。
 */
public class CopyFileUtil {

    /**
     * 拷贝 assetDir/name 到 files 目录（byLocale 时到 files/语言/），文件不存在或 reCopy 时才拷贝。
     */
    public static void copyWavFile(Context context, String name, String assetDir, boolean reCopy, boolean byLocale, String newName) {
        File dir = byLocale ? new File(context.getFilesDir(), LanguageUtil.getLocaleLanguage()) : context.getFilesDir();
        File target = new File(dir, newName == null ? name : newName);
        if (reCopy || !target.exists()) {
            copyAsset(context, assetDir + "/" + name, target);
        }
    }

    /** 拷贝预装课程包到 destDir */
    public static void copyPreInstallPackage(Context context, String assetName, String newName, String destDir) {
        copyAsset(context, assetName, new File(destDir, newName == null ? assetName : newName));
    }

    /** 拷贝 assets 下整个目录的文件到 destDir */
    public static void CopyAssets(Context context, String assetDir, String destDir) {
        try {
            for (String name : context.getAssets().list(assetDir)) {
                copyAsset(context, assetDir + "/" + name, new File(destDir, name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyAsset(Context context, String assetPath, File target) {
        target.getParentFile().mkdirs();
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
        }
    }
}
