/*
 * Shows the state's about text, picture and contact page, and sends links tapped in the contact
 * page out to other apps. onCreate fills two WebViews and an image from string resources and a
 * shared base URL. The inner client decides for each link whether the contact WebView follows it
 * or another activity takes it. onRate is a click handler wired from the layout and opens the
 * app's store listing.
 */
package com.pridatec.gujaratholidays;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.pridatec.gujaratholiday.loder.ImageLoader;

public class AboutStateActivity extends Activity {

	
	private WebView webAbout;
	private WebView webContact;
	
	private ImageView imgGujarat;
	
	ImageLoader mLoader;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_state_activity);
		
		mLoader = new ImageLoader(this);
		
		imgGujarat = (ImageView)findViewById(R.id.state_detail_img_city);
		
		webAbout = (WebView)findViewById(R.id.state_detail_web_detail);
		webContact = (WebView)findViewById(R.id.state_detail_web_contact);
		
		String aboutGujarat =  getResources().getString(R.string.justified_string, getString(R.string.about_gujarat));
		webAbout.loadData(aboutGujarat, "text/html", "utf-8");
		
		mLoader.DisplayImage(getString(R.string.commen_url)+"state/gujarat.png", imgGujarat);
		
		webContact.loadUrl(getString(R.string.commen_url)+"state/contact.html");

		webContact.getSettings().setJavaScriptEnabled(true);
		
		webContact.setWebViewClient(new LoadWebContact());
	}
	
	
	private class LoadWebContact extends WebViewClient {
	    @Override
	    public void onLoadResource(WebView view, String url) {
	    	super.onLoadResource(view, url);
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// Starts true so the WebView treats the link as handled, both after handing it to
	    	// another app and when starting that app fails.
	    	boolean isloaded = true;
	    	try {
	    		// Matched anywhere in the URL, not only as a prefix; ACTION_DIAL fills in the
	    		// number in the dialer and places no call.
	    		if(url.indexOf("tel:") > -1) {
	    			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));  
	    		}
	    		else if(url.indexOf("mailto:") > -1) {
	    			// For mailto:someone@host the address becomes someone@host and is sent as the
	    			// only EXTRA_EMAIL recipient of a plain-text send intent.
	    			String email = url.replaceFirst("mailto:", "").trim();
	    			Intent i = new Intent(Intent.ACTION_SEND);
	    			i.setType("text/plain").putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { email });
	    			startActivity(i);
	    		}else if(url.contains("http://tourism-site.example/")){
	    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	    		}
	    		else {
	    			view.loadUrl(url);
	    			isloaded = super.shouldOverrideUrlLoading(view, url);
	    		}
	    	} catch (ActivityNotFoundException e) {
	    		Toast.makeText(AboutStateActivity.this, "No App Found To Complete This Action !", Toast.LENGTH_SHORT).show();
	    	}
			return isloaded;
	    	
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	super.onPageFinished(view, url);
	    }
		
	}
	
	public void onRate(View v){
		
		String appPackageName = getPackageName();
		try {
			// The market: scheme needs a store app; without one the catch retries with the web
			// address of the same listing, and a failure there is not caught.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}
}
