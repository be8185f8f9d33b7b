/*
 * Stand-in for JiaoZiVideoPlayer's JZDataSource: the urls a player can play (one per clarity key),
 * which one is current, and the title.
 */
package cn.jzvd;

import java.util.LinkedHashMap;

public class JZDataSource {

    public LinkedHashMap<String, Object> urlsMap = new LinkedHashMap<>();
    public int currentUrlIndex;
    public String title;

    /** One url under a default key, so it is the current url. */
    public JZDataSource(String url, String title) {
        urlsMap.put("default", url);
        this.title = title;
        currentUrlIndex = 0;
    }

    /** The url at currentUrlIndex, or null when the map has no entry there. */
    public Object getCurrentUrl() {
        int index = 0;
        for (Object url : urlsMap.values()) {
            if (index == currentUrlIndex) {
                return url;
            }
            index++;
        }
        return null;
    }
}
