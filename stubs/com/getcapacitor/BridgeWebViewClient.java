// Stand-in for Capacitor's BridgeWebViewClient: serves public/ on localhost (index.html for routes).
package com.getcapacitor;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.URLConnection;

public class BridgeWebViewClient extends WebViewClient {
  /**
   * Ignores the bridge, unlike Capacitor's client, which keeps it and answers requests through the
   * bridge's local server.
   */
  public BridgeWebViewClient(Bridge bridge) {}

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    Uri url = request.getUrl();
    if (!"localhost".equals(url.getHost())) {
      return null;
    }
    String path = url.getPath() == null || !url.getPath().contains(".") ? "/index.html" : url.getPath();
    try {
      return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), null,
          view.getContext().getAssets().open("public" + path));
    } catch (IOException e) {
      return null;
    }
  }
}
