/*
 * Stand-in for the Lelink (hpplay) cast SDK's LelinkServiceInfo: a cast device. Two infos for the
 * same device (same uid) are equal, so a device found again by a later browse matches the
 * connected one.
 */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String uid;
    private final String name;

    public LelinkServiceInfo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LelinkServiceInfo && uid.equals(((LelinkServiceInfo) o).uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
