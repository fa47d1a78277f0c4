/*
 * Shows an HTML privacy page bundled in the app's assets in a full-screen WebView.
 */
package syvitix.bvb.latesthotnews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SYVITIX_Policy extends Activity {
  ProgressDialog p;
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.syvitix_policy);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    webView=findViewById(R.id.web);

    p=new ProgressDialog(this);
    p.setMessage("Loading...");

    // Setting a client keeps links inside this WebView. A loading dialog shows when each page
    // starts and is dismissed when it finishes.
    webView.setWebViewClient(new WebViewClient(){
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        p.show();
        super.onPageStarted(view, url, favicon);

      }

      @Override
      public void onPageFinished(WebView view, String url) {
        p.dismiss();
        super.onPageFinished(view, url);

      }
    });

    webView.loadUrl("file:///android_asset/privacy_policy syvitix.html");
  }
}
