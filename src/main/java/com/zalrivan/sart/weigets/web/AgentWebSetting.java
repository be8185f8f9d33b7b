/*
 * Customizes the WebView settings that AgentWeb builds. It takes the defaults from the base class,
 * turns on DOM storage and sets the cache mode to the default cache policy before returning the
 * same settings object.
 */
package com.zalrivan.sart.weigets.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

/**
 * 自定义配置WebView
 */
public class AgentWebSetting extends AbsAgentWebSettings {

    private Context context;

    public AgentWebSetting(Context context) {
        this.context = context;
    }

    /**
     * The base method must run first because it creates the WebSettings that the lines below
     * change.
     */
    @Override
    // 完成配置
    public IAgentWebSettings toSetting(WebView webView) {
        // super.toSetting方法中已经初始化了WebSettings ；我们先获取它;
        // 根据默认的属性添加相应的属性；以及我们自己的属性；
        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
        // 1.获取到settings对象
        WebSettings webSettings = iAgentWebSettings.getWebSettings();
        // 2.开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 3.缓存优先；过期的缓存不要被使用；先请求网络试试；
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The same object is returned, so the caller gets the base defaults plus the two changes
        // made here.
        return iAgentWebSettings;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {

    }
}
