// Stand-in for AgentWeb (com.just.agentweb:agentweb), which no registry serves.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
