// Stand-in for Capacitor's BridgeActivity: shows a WebView and hands it out through its bridge.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BridgeActivity extends Activity {
  private Bridge bridge;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    bridge = new Bridge(webView);
    webView.setWebViewClient(new BridgeWebViewClient(bridge));
  }

  public Bridge getBridge() {
    return bridge;
  }
}
