package com.zalrivan.sart.ui.other.bean;

/**
 * One tag of a FlexboxLayout: its text and, for a tag not taken from the attribute list, an id.
 */
public class FlexBean {

    /**
     * Null for a tag taken from the attribute list.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
