/*
 * Shows a remote web page in the web2 WebView, under a title bar and above an ad banner. initWeb2
 * first shows a local loading placeholder, then starts a worker thread that posts the real page
 * load back to the UI thread. The WebViewClient turns the window's indeterminate progress
 * indicator on and off as each page loads. Back first walks the WebView history and closes the
 * activity only when no earlier page is left.
 */
package com.ixsara.bjmetro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adview.AdViewLayout;
import com.ixsara.android.ui.Ip4TitlebarManager;
import com.madhouse.android.ads.AdView;

public class WBActivity extends Activity
{
	WebView web2=null;
	Ip4TitlebarManager ip4titlebarmanager=null;
	/**
	 * Only the left title-bar button reacts; it closes the activity with the push-right animation,
	 * the same way as the final Back press.
	 */
	View.OnClickListener titlebarmanager_ocl=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(v==ip4titlebarmanager.ip4_titlebar_left_leftbutton)
            {
            	Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
            	WBActivity.this.finish();
            	Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
            }
        }
    };
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main_weibo);
        initTitlebarManager();
        initWeb2();
        setAdv();
    }
	public void initTitlebarManager()
	{
		String title1=this.getResources().getString(R.string.title1);
		String title2=this.getResources().getString(R.string.title2);
		String title3=this.getResources().getString(R.string.title3);
		ip4titlebarmanager=new Ip4TitlebarManager(this);
		ip4titlebarmanager.setTitle(title3);
		ip4titlebarmanager.setButtonsInfo("", title1, 0, 0, title2, "");
		ip4titlebarmanager.setButtonsVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.INVISIBLE, View.GONE);
		ip4titlebarmanager.setButtonsListener(titlebarmanager_ocl);
	}
	/**
	 * Placeholder markup shown until the remote page replaces it.
	 */
	String defaultData="<html><body align=center>loading...</body></html>";
	private void initWeb2()
	{
		web2=(WebView) findViewById(R.id.web2);
		web2.setWebViewClient(wvc2);
		// Loads the placeholder with empty base and history URLs before the worker thread starts,
		// so the view is never blank while it waits.
		web2.loadDataWithBaseURL("", defaultData, "text/html", "UTF-8", "");
		// The thread only waits and then hands the load back through runOnUiThread, because
		// WebView methods must be called on the UI thread.
		Thread t=new Thread()
		{
			public void run()
			{
				try
				{
					// The remote page is requested on the main thread about 300 ms after the
					// placeholder. An interrupt skips it and leaves the placeholder in place.
					Thread.sleep(300);
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							web2.loadUrl("http://t.sina.cn/dpool/ttt/grouphome.php?groupid=259774");
						}
					});
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		};
		t.start();
	}
	/**
	 * Every page the view loads, including the placeholder and any page reached by a link, starts
	 * the spinner when it begins and stops it when it finishes.
	 */
	WebViewClient wvc2=new WebViewClient()
	{
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			super.onPageStarted(view, url, favicon);
			setProgressBarIndeterminateVisibility(true);
		}
		public void onPageFinished(WebView view, String url) 
		{
			super.onPageFinished(view, url);
			setProgressBarIndeterminateVisibility(false);
		}
	};
	protected void onRestart()
	{
		super.onRestart();
	}
	protected void onResume()
	{
		super.onResume();
	}
	protected void onPause()
	{
		super.onPause();
	}
	/**
	 * On a first Back press: if web2 is visible and has history, go back one page; otherwise close
	 * with the push-right animation. Back is consumed in every one of these cases, while repeated
	 * Back events and other keys fall through to the default handler.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		boolean result=false;
		if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0))
		{
			if(web2.getVisibility()==WebView.VISIBLE)
			{
				if(web2.canGoBack())
				{
					web2.goBack();
				}
				else
				{
					Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
	            	WBActivity.this.finish();
	            	Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
				}
			}else
			{
				Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
            	WBActivity.this.finish();
            	Ip4TitlebarManager.animateActivity(WBActivity.this, R.anim.push_right_in, R.anim.push_right_out);
			}
			result=true;
		}else
		{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Ad callbacks with empty bodies; no ad event or status changes anything in this activity.
	 */
	public void onAdEvent(AdView adView, int event) {
	
	}
	public void onAdStatus(int status) {
		
	}

	/**
	 * Adds a banner that fills the width of the adLayout container and wraps its height.
	 */
	private void setAdv()
	{
        LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);  
        AdViewLayout adViewLayout=new AdViewLayout(this,"YOUR_ADVIEW_KEY");
        RelativeLayout.LayoutParams adViewLayoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayout.addView(adViewLayout,adViewLayoutParams);
        adLayout.invalidate();
    }
}
