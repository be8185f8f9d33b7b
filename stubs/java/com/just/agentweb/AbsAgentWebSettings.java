/*
 * Stand-in for AgentWeb's AbsAgentWebSettings: base settings (JavaScript on, for the app's JS
 * bridge) that subclasses build on; bindAgentWebSupport is called once the AgentWeb is ready.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        // DOM storage stays off, unlike AgentWeb.
        webSettings.setJavaScriptEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
