package com.zalrivan.sart.weigets.wheelview.common;

/**
 * A wheel entry: an image resource id and a name.
 */
public class WheelData {
    /**
     * Nothing in this class assigns id or name.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
