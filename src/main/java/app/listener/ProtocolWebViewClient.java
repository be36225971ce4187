package app.listener;

import android.webkit.WebViewClient;

/**
 * WebViewClient of the agreement/privacy page. Having a client at all is what it is for: the
 * WebView then opens the document's links itself instead of handing them to a browser app, so the
 * user stays on the page and leaves it with the toolbar's back button.
 */
public final class ProtocolWebViewClient extends WebViewClient {
}
