package com.zalrivan.sart.net.response;

/**
 * Holds the latest request body a screen has handed over (version check, payment).
 */
public class BaseObject {
    private static final BaseObject INSTANCE = new BaseObject();
    /**
     * One shared slot of any type: each setContent replaces the previous body.
     */
    private Object content;

    public static BaseObject getInstance() {
        return INSTANCE;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
