/*
 * Serves WebAssembly files from the app's packaged assets instead of loading them normally. After
 * the base activity starts, the WebView's client is replaced by a bridge client subclass whose
 * interceptor maps each .wasm URL to an asset path under "public/", opens it and returns it with
 * the wasm MIME type. Other requests, and wasm files whose asset cannot be opened, get the
 * bridge's default handling.
 */
package com.dalvaza.yiji;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.BridgeWebViewClient;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getBridge()
            .getWebView()
            .setWebViewClient(
                    new BridgeWebViewClient(getBridge()) {
                      @Override
                      public WebResourceResponse shouldInterceptRequest(
                              WebView view,
                              WebResourceRequest request
                      ) {
                        String url = request.getUrl().toString();
                        // The query string is dropped before the extension test, so "x.wasm?v=2"
                        // still matches.
                        if (url.split("\\?")[0].endsWith(".wasm")) {
                          try {
                            String rel;
                            if (url.contains("localhost/")) {
                              rel = "public/" + url.substring(url.indexOf("localhost/") + 10);
                            } else {
                              String fileName = url.substring(url.lastIndexOf("/") + 1);
                              rel = "public/sql-wasm/" + fileName;
                            }

                            // Strip query string
                            if (rel.contains("?")) {
                              // The query string is still present here when it came through the
                              // substring above.
                              rel = rel.substring(0, rel.indexOf("?"));
                            }

                            InputStream is = getAssets().open(rel);
                            // Encoding is null because the body is binary.
                            return new WebResourceResponse(
                                    "application/wasm",
                                    null,
                                    is
                            );
                          } catch (IOException e) {
                            // Fall through to default
                          }
                        }
                        // Reached for non-wasm URLs and when opening the asset throws IOException.
                        return super.shouldInterceptRequest(view, request);
                      }
                    }
            );
  }
}
