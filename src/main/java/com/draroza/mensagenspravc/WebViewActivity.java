/*
 * Opens the URL from the intent extra in a WebView and shows a cancelable loading dialog from the
 * moment a page starts until it finishes. The inner WebViewClient keeps links inside the same
 * WebView and records whether the last event was a page start or a redirect. onPageFinished
 * dismisses the dialog only after a start, and onDestroy closes any dialog still open.
 */
package com.draroza.mensagenspravc;

import Classes.Defines;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page given in the Defines.INTENT_URL extra, with JavaScript and zoom enabled and a
 * loading dialog while it loads.
 */
public class WebViewActivity extends Activity
{
	private WebView webView;
	/**
	 * Kept as a field so onDestroy can reach the client's dialog.
	 */
	private MyWebViewClient webViewClient;
	private Context m_ctx;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.m_ctx = this.getApplicationContext();
		
		setContentView(R.layout.webview);
		webView = (WebView)findViewById(R.id.idWebView_webView1);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		
		Intent intent = getIntent();
		
		if (intent == null)
		{
			finish();
		}
		
		String url = intent.getStringExtra(Defines.INTENT_URL);
		webViewClient = new MyWebViewClient();
		webView.setWebViewClient(webViewClient);
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy()
	{
		// A page still loading leaves its dialog open; it closes with the screen.
		if (webViewClient.mdialog != null && webViewClient.mdialog.isShowing())
			webViewClient.mdialog.dismiss();
		super.onDestroy();
	}
	
	private class MyWebViewClient extends WebViewClient
	{
	    /**
	     * Last navigation event seen, PAGE_STARTED or PAGE_REDIRECTED; it is 0 before the first
	     * event.
	     */
	    private int webViewPreviousState;
	    
	    private final int PAGE_STARTED    = 0x1;
	    private final int PAGE_REDIRECTED = 0x2;
	    
	    /**
	     * Replaced in onPageStarted whenever the held dialog is not showing, and set to null once
	     * dismissed on finish.
	     */
	    private ProgressDialog mdialog;
	    
	    public MyWebViewClient()
	    {
	        super();
	        
	        this.mdialog = new ProgressDialog(m_ctx);
	    }
	    
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) 
        {
            // Marking a redirect makes a finish event that arrives before the new page's start
            // leave the dialog open; returning true tells the WebView this method handled the URL
            // by loading it in the same view.
            webViewPreviousState = PAGE_REDIRECTED;
            view.loadUrl(urlNewString);

            return true;
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            
            this.webViewPreviousState = PAGE_STARTED;
            
            // A dialog already showing is reused, so repeated starts during redirects do not stack
            // dialogs.
            if(this.mdialog == null || !this.mdialog.isShowing())
            {
                // The activity, not the application context, owns the dialog so it can attach to
                // this window; cancelable is true, so back dismisses it, and the empty listener
                // adds nothing more.
                this.mdialog = ProgressDialog.show(WebViewActivity.this, "", getString(R.string.loading), true, true, new DialogInterface.OnCancelListener() 
                {

                    @Override
                    public void onCancel(DialogInterface dialog) 
                    {
                    }

                });
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) 
        {
            // Dismissal waits for a finish that follows a start with no redirect between; nulling
            // the field lets the next start create a fresh dialog.
            if(this.webViewPreviousState == PAGE_STARTED)
            {
                if(this.mdialog != null && this.mdialog.isShowing())
                {
                    this.mdialog.dismiss();
                    this.mdialog = null;
                }
            }
        }
	}

}
