/*
 * Lists the background sounds in spinner order, each with an asset file name and a display label
 * shared app-wide. Ordinals double as spinner positions, and labels come from a string array
 * installed through setLabels.
 */
package com.quavofen.ace.emdr;

import android.text.TextUtils;

import com.quavofen.mylib.backoffice.CloudVersionChecker;

import java.util.ArrayList;

public enum SoundType {
    /**
     * NoSound has no file and MySound an empty one; the user's track is kept separately as a URI.
     */
    NoSound(null),
    Stream("Stream_300s.m4a"),
    Wave("wave04_300s.m4a"),
    Rain("rain02_300s.m4a"),
    Forest("forest04_300s.m4a"),
    Waterfall("waterfall_300s.m4a"),
    MySound("") ;
    private String fileName;
    public static final int count = values().length;
    private String label;

    private SoundType(String fileName) {
        this.fileName = fileName;
    }

    private String getFileName() {
        return fileName;
    }

    public String getResourcePath()
    {
        return CloudVersionChecker.fetchContent(getFileName());
    }

    public static SoundType fromOrdinal(int n)
    {
        // An n outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return SoundType.values()[n];
    }
    /**
     * Null, empty or unknown names give NoSound; the match is case-sensitive, so "rain" also gives
     * NoSound.
     */
    public static SoundType fromName(String name)
    {
        SoundType ret = NoSound;
        if (!TextUtils.isEmpty(name)) {
            for (SoundType target : SoundType.values()) {
                if (target.name().equals(name))
                    return target;
            }
        }
        return ret;
    }

    public String getLabel()
    {
        return label;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    public static void setLabels(String[] items)
    {
        // Only an array with exactly one entry per constant, seven in all, is applied; otherwise
        // the labels keep their earlier values, which are null at first.
        if (items != null && items.length == count) {
            for (SoundType type : SoundType.values()) {
                type.setLabel(items[type.ordinal()]);
            }
        }
    }

    public static ArrayList<CharSequence> getLabels() {
        ArrayList<CharSequence> ret = new ArrayList<>();
        for (SoundType type : SoundType.values()) {
            ret.add(type.getLabel());
        }
        return ret;
    }
    public static ArrayList<CharSequence> getLabelsWithTitle(String mySoundTitle) {
        ArrayList<CharSequence> ret = new ArrayList<>();
        for (SoundType type : SoundType.values()) {
            // The MySound slot shows the picked track's title instead of its label.
            if (type == SoundType.MySound)
                ret.add(mySoundTitle);
            else
                ret.add(type.getLabel());
        }
        return ret;
    }

}
