/*
 * Reads the distribution channel from the installed APK by scanning its zip entries for a marker
 * file under META-INF. An empty string is returned when no marker is found or the archive can't be
 * read.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    public static String getChannel(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry wins, and the channel is the text after the entry
                // name's first underscore.
                if (entryName.startsWith("META-INF/cztchannel_")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// Closing in finally releases the file handle even when reading the entries throws.
        	if (zipfile != null) {
        	    try {
        			zipfile.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
			}
        	
        }
        // For example, META-INF/cztchannel_abc_1 splits into three parts, and taking the substring
        // after the first part plus one character yields abc_1. With no match, ret stays empty,
        // the split gives one element, and the result is an empty string.
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        }else {
            return "";
        }
    }

}
