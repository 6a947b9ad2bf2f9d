/*
 * Starts the activity under Robolectric and hands made-up GET requests to its WebView's client,
 * checking which URLs get a response and with what MIME type and bytes.
 */
package com.dalvaza.yiji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static WebResourceResponse request(String url) {
    // Each call builds and sets up a fresh activity, so no client state carries over from one
    // request to the next.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    WebView webView = activity.getBridge().getWebView();
    // The request is a plain GET for a subresource with no headers; only the URL differs between
    // tests.
    return webView.getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return false; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return false; }
      public String getMethod() { return "GET"; }
      public Map<String, String> getRequestHeaders() { return Map.of(); }
    });
  }

  @Test
  public void startServesBundledPageThroughBridge() {
    assertEquals("text/html", request("http://localhost/").getMimeType());
  }

  @Test
  public void servesWasmByLocalhostPathOrOtherHostsFileName() throws Exception {
    // Both URLs below must return exactly these bytes from the bundled asset.
    byte[] wasm = Files.readAllBytes(Paths.get("src/main/assets/public/sql-wasm/sql-wasm.wasm"));
    // The second URL has another host, a deeper path and a query string, so only its final file
    // name matches the asset.
    for (String url : new String[] {
        "http://localhost/sql-wasm/sql-wasm.wasm", "https://cdn.example.org/dist/sql-wasm.wasm?v=2"}) {
      WebResourceResponse response = request(url);
      assertEquals("application/wasm", response.getMimeType());
      assertArrayEquals(wasm, response.getData().readAllBytes());
    }
  }

  @Test
  public void missingWasmGoesToDefault() {
    // A null result means the client declines, and the WebView loads the URL itself.
    assertNull(request("http://localhost/none.wasm"));
  }
}
