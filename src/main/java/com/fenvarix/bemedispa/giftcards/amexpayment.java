package com.fenvarix.bemedispa.giftcards;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvarix.bemedispa.R;
import com.fenvarix.bemedispa.header.Header;

public class amexpayment extends Activity
{
    WebView webView;
    ProgressDialog pd;
    String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amex_payment);


        webView = (WebView) findViewById(R.id.webView1);
        ((Header) findViewById(R.id.header)).setActivityAndTitle(this, "Payment");
        url = getIntent().getStringExtra("url");
        Log.d("MainActivity", "onCreate: url of amex " + url);

        // The payment page is loaded with JavaScript and DOM storage turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        pd = new ProgressDialog(amexpayment.this);
        pd.setMessage("Loading...");

        pd.show();

        final Activity activity = this;
        webView.setWebChromeClient(new WebChromeClient()
        {
            public void onProgressChanged(WebView view, int progress)
            {
                // WebView reports progress as 0 to 100, but Activity.setProgress uses a 0 to 10000
                // scale, hence the factor of 100; for example, 50 becomes 5000.
                activity.setProgress(progress * 100);
                // The dialog is dismissed only at exactly 100, so a load that never completes
                // leaves it showing.
                if (progress == 100)
                {
                    pd.dismiss();
                }
            }
        });


        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Returning false keeps every navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                Log.d("MainActivity", "onReceivedError: " + error.getDescription());
            }


            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.d("MainActivity", "onPageFinished: " + url);
                if (url.contains("amex://success"))
                {

                }
                else if (url.contains("amex://error"))
                {

                }
                else if (url.contains("amex://cancel"))
                {

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.d("MainActivity", "onPageStarted: " + url);
                if (url.contains("amex://success"))
                {
                    // The WebView is hidden before finishing on each of the three terminal URLs.
                    webView.setVisibility(View.INVISIBLE);
                    String[] split = url.split("=");
                    Intent intent = new Intent();
                    intent.putExtra("transid", split[1]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else if (url.contains("amex://error"))
                {
                    webView.setVisibility(View.INVISIBLE);
                    setResult(RESULT_CANCELED);
                    finish();
                }
                else if (url.contains("amex://cancel"))
                {
                    webView.setVisibility(View.INVISIBLE);
                    setResult(RESULT_CANCELED);
                    finish();
                }

            }
        });
    }
}
