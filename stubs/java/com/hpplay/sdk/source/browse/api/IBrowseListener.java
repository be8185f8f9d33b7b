/*
 * Stand-in for the Lelink (hpplay) cast SDK's IBrowseListener: the devices found by a browse.
 */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    /** The result code the stand-in's browse answers with. */
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
