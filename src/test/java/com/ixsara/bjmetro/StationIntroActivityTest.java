/*
 * Robolectric tests of the station information screen: its title bar, six-row station list,
 * autocomplete suggestions and ad slot, and what happens when a station is chosen. Choosing a
 * station, by tapping a row or picking a suggestion, is expected to show a loading toast and a
 * dialog whose content frame holds that station's web page. In that page's query the station name
 * is encoded as GB2312. The dialog's first button closes it. The right title button and a back key
 * press that is not a repeat are expected to finish the screen with the left-slide animation pair.
 */
package com.ixsara.bjmetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.adview.AdViewLayout;
import com.ixsara.android.ui.ElaListView;
import com.ixsara.android.ui.Ip4TitlebarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class StationIntroActivityTest
{
	/**
	 * JUnit makes a new instance for each test method, so these initializers run again and every
	 * test starts with a freshly created, resumed activity.
	 */
	StationIntroActivity activity=Robolectric.setupActivity(StationIntroActivity.class);
	/**
	 * The names in the infolist2 array are the reference data: row titles, row intros and
	 * suggestions are all compared against them.
	 */
	String[] names=activity.getResources().getStringArray(R.array.infolist2);

	@Test
	public void opensWithTitleBarStationListSuggestionsAndAd()
	{
		Ip4TitlebarManager bar=activity.ip4titlebarmanager;
		assertEquals("站点信息", ((TextView)activity.findViewById(R.id.ip4_titlebar_title)).getText().toString());
		assertEquals(View.VISIBLE, bar.ip4_titlebar_right_rightbutton.getVisibility());
		assertEquals(activity.getString(R.string.title1), bar.ip4_titlebar_right_rightbutton.getText().toString());
		assertEquals(View.INVISIBLE, bar.ip4_titlebar_left_leftbutton.getVisibility());
		assertEquals(View.GONE, bar.ip4_titlebar_left_textbutton.getVisibility());
		ElaListView list=(ElaListView)activity.findViewById(R.id.ip4elalistview);
		ListAdapter rows=list.getAdapter();
		// Pins the array at six entries, so a resource change fails here with a clear message
		// instead of as a confusing row count mismatch.
		assertEquals(6, names.length);
		assertEquals(names.length, rows.getCount());
		for(int i=0;i<names.length;i++)
		{
			View row=rows.getView(i, null, list);
			assertNotNull(((ImageView)row.findViewById(R.id.ip4elalistview_child_icon)).getDrawable());
			assertEquals(names[i], ((TextView)row.findViewById(R.id.ip4elalistview_child_title)).getText().toString());
			assertEquals(names[i], ((TextView)row.findViewById(R.id.ip4elalistview_child_intro)).getText().toString());
		}
		assertEquals(1, activity.autoCompleteTextView1.getThreshold());
		ListAdapter suggestions=activity.autoCompleteTextView1.getAdapter();
		assertEquals(names.length, suggestions.getCount());
		assertEquals(names[3], suggestions.getItem(3));
		assertTrue(((ViewGroup)activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdViewLayout);
	}

	@Test
	public void tappingRowsOpensThatStationsPageAndOkCloses() throws Exception
	{
		ElaListView list=(ElaListView)activity.findViewById(R.id.ip4elalistview);
		for(int position : new int[]{1, 4})
		{
			// The view argument is null, so the activity's item listener can rely only on the
			// position. Using positions 1 and 4 checks that the right name is chosen for more than
			// one row.
			list.performItemClick(null, position, position);
			assertEquals("正在实时加载站点数据，请稍后。。。", ShadowToast.getTextOfLatestToast());
			assertPageShown(names[position]);
			// The first button is expected to dismiss the dialog, and the next pass of the loop
			// relies on its tap opening a new latest dialog.
			activity.ip4dm.ip4dialog_button1.performClick();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void pickingSuggestionOpensPageAndUnknownTextNothing() throws Exception
	{
		pick(names[2]);
		assertPageShown(names[2]);
		int shown=ShadowDialog.getShownDialogs().size();
		// A name that is not in the array should open nothing, which is checked by the count of
		// shown dialogs staying the same.
		pick("无此站");
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rightButtonAndFirstBackFinishWithSlideLeftRepeatDoesNot()
	{
		activity.ip4titlebarmanager.ip4_titlebar_right_rightbutton.performClick();
		assertFinishedSliding(activity);
		StationIntroActivity other=Robolectric.setupActivity(StationIntroActivity.class);
		KeyEvent back=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// changeTimeRepeat with a repeat count of 1 turns the event into a held-key repeat. The
		// screen must consume it without finishing; only the plain event finishes it.
		assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1)));
		assertFalse(other.isFinishing());
		assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFinishedSliding(other);
	}

	private void pick(String text)
	{
		// The listener is called with this one-row list as parent, position 0 and a null view, so
		// the chosen text reaches it only through the parent's adapter.
		ListView popup=new ListView(activity);
		popup.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{text}));
		activity.autoCompleteTextView1.getOnItemClickListener().onItemClick(popup, null, 0, 0);
	}

	private void assertPageShown(String name) throws Exception
	{
		Dialog dialog=ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page=(WebView)((ViewGroup)dialog.findViewById(R.id.ip4dialog_content)).getChildAt(0);
		// The query value is the name encoded in GB2312, not UTF-8. For example, a name of two
		// Chinese characters becomes four percent-encoded bytes.
		assertEquals("http://www.nengcha.com/ditie/beijing/ditiezhan.asp?key="+URLEncoder.encode(name, "GB2312"), shadowOf(page).getLastLoadedUrl());
		// Only the second button is checked as hidden; the first stays usable as the close button.
		assertEquals(View.GONE, dialog.findViewById(R.id.ip4dialog_button2).getVisibility());
	}

	private void assertFinishedSliding(StationIntroActivity finished)
	{
		assertTrue(finished.isFinishing());
		assertEquals(R.anim.push_left_in, shadowOf(finished).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_left_out, shadowOf(finished).getPendingTransitionExitAnimationResourceId());
	}
}
