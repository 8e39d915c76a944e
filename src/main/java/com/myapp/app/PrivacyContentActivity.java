/*
 * Shows a privacy page in a WebView: onCreate binds the two views, reads the URL from the
 * privacyURL intent extra and loads it. The loading mask is hidden right after the load starts,
 * not when the page finishes.
 */
package com.myapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jhzhisng.apps.R;

public class PrivacyContentActivity extends AppCompatActivity {
  @BindView(R.id.privacy_webview)
  public WebView mPrivacyWebView;
  @BindView(R.id.privacy_loading_mask)
  public ConstraintLayout mPrivacyLoading;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_content);

    // Binding must follow setContentView so that the IDs resolve in the inflated layout; until
    // then both fields are null.
    ButterKnife.bind(this);
    Intent intent = getIntent();
    String url = intent.getStringExtra("privacyURL");

    Log.i("PrivacyContentActivity", "PrivacyContentActivity url:" + url);
    mPrivacyWebView.loadUrl(url);
    mPrivacyLoading.setVisibility(View.GONE);
  }
}
