/*
 * Robolectric tests of the screen that shows a remote web page: its title bar, a loading
 * placeholder shown at once, the later load of the remote page on the main thread after a delay,
 * the ad slot, and back handling. While the web view's history allows it, back goes back in that
 * history. Otherwise it finishes the screen with the right-slide animation pair, the same way the
 * left title button does.
 */
package com.ixsara.bjmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.adview.AdViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WBActivityTest
{
	/**
	 * This shadow records which thread called loadUrl, so the test can assert that the delayed
	 * load ran on the main thread.
	 */
	@Implements(WebView.class)
	public static class LoadThreadWebView extends ShadowWebView
	{
		/**
		 * Static so the test can read it without a reference to the shadow instance; each loadUrl
		 * call overwrites it.
		 */
		static Thread loadThread;

		@Implementation
		protected void loadUrl(String url)
		{
			loadThread=Thread.currentThread();
			super.loadUrl(url);
		}
	}

	@Test
	@Config(shadows=LoadThreadWebView.class)
	public void opensWithTitleBarPlaceholderThenRemotePageAndAd() throws Exception
	{
		// Taken before setup, so the elapsed-time check below measures from activity creation to
		// the remote load.
		long start=System.currentTimeMillis();
		WBActivity activity=Robolectric.setupActivity(WBActivity.class);
		assertEquals(activity.getString(R.string.title3), ((TextView)activity.findViewById(R.id.ip4_titlebar_title)).getText().toString());
		assertEquals(View.VISIBLE, activity.ip4titlebarmanager.ip4_titlebar_left_leftbutton.getVisibility());
		assertEquals(activity.getString(R.string.title1), activity.ip4titlebarmanager.ip4_titlebar_left_leftbutton.getText().toString());
		assertEquals(View.INVISIBLE, activity.ip4titlebarmanager.ip4_titlebar_right_rightbutton.getVisibility());
		ShadowWebView web=shadowOf(activity.web2);
		assertEquals("<html><body align=center>loading...</body></html>", web.getLastLoadDataWithBaseURL().data);
		// Polls up to 50 times at 100 ms each, about five seconds in all. Each pass sleeps in real
		// time and then idles the main looper so any posted runnables run. The loop stops as soon
		// as a URL has been loaded.
		for(int i=0;i<50&&web.getLastLoadedUrl()==null;i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(Looper.getMainLooper().getThread(), LoadThreadWebView.loadThread);
		// The remote page must not be loaded sooner than 300 ms after setup, which leaves the
		// placeholder on screen for at least that long.
		assertTrue(System.currentTimeMillis()-start>=300);
		assertEquals("http://t.sina.cn/dpool/ttt/grouphome.php?groupid=259774", web.getLastLoadedUrl());
		assertTrue(((ViewGroup)activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
	}

	@Test
	public void backStepsThroughHistoryThenFinishesAsLeftButtonDoes()
	{
		WBActivity activity=Robolectric.setupActivity(WBActivity.class);
		ShadowWebView web=shadowOf(activity.web2);
		// With history available, back must call goBack exactly once and return true without
		// finishing.
		web.setCanGoBack(true);
		KeyEvent back=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		web.setCanGoBack(false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFinishedSliding(activity);
		WBActivity other=Robolectric.setupActivity(WBActivity.class);
		other.ip4titlebarmanager.ip4_titlebar_left_leftbutton.performClick();
		assertFinishedSliding(other);
	}

	private void assertFinishedSliding(WBActivity finished)
	{
		assertTrue(finished.isFinishing());
		assertEquals(R.anim.push_right_in, shadowOf(finished).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_right_out, shadowOf(finished).getPendingTransitionExitAnimationResourceId());
	}
}
