/*
 * Assigns PrivacyContentActivity's WebView and loading mask by looking up their IDs in the given
 * source view. Either lookup throws if its view is missing or of another class.
 */
package com.myapp.app;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jhzhisng.apps.R;

public class PrivacyContentActivity_ViewBinding implements Unbinder {
    public PrivacyContentActivity_ViewBinding(PrivacyContentActivity target, View source) {
        target.mPrivacyWebView = Utils.findRequiredViewAsType(source, R.id.privacy_webview, "field 'mPrivacyWebView'", WebView.class);
        target.mPrivacyLoading = Utils.findRequiredViewAsType(source, R.id.privacy_loading_mask, "field 'mPrivacyLoading'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
