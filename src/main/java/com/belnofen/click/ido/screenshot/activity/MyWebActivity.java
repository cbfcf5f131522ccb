/*
 * Shows one of two bundled HTML pages from the app's assets in a WebView and picks it by the
 * boolean "isPrivacy" intent extra. The title text is set to match the page. The back icon closes
 * the activity. The pause, resume and destroy callbacks pass the lifecycle on to the same WebView
 * field that onCreate assigns.
 */
package com.belnofen.click.ido.screenshot.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnofen.click.ido.screenshot.R;

public class MyWebActivity extends Activity {
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427363);
        // If the extra is absent, the value defaults to false, which selects the agreement page
        // below.
        boolean isprivacy=getIntent().getBooleanExtra("isPrivacy",false);
        ImageView btnBack = findViewById(2131231006);
        webView = findViewById(R.id.privacy_webview);
        TextView tvTitle = findViewById(R.id.title);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These settings are applied before loadUrl, so the page is rendered with JavaScript and
        // password saving turned off.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSavePassword(false);
        webSetting.setAllowFileAccess(false);
        webSetting.setJavaScriptEnabled(false);
        // The privacy title is the default and is replaced only in the agreement branch, so the
        // title always matches the loaded URL.
        tvTitle.setText("隐私政策");
        String url="";
        if (!isprivacy) {
            tvTitle.setText("用户协议");
            url="file:///android_asset/html/agreement.html";
        } else {
            url="file:///android_asset/html/privacy.html";
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check stops this callback from throwing if onCreate never assigned webView.
        if (webView!=null){
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView!=null) {
            // Pausing the WebView together with the activity suspends its processing while the
            // activity is not in the foreground.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView!=null) {
            webView.onResume();
        }
    }
}
