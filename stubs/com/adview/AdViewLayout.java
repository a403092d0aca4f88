// Stand-in for an ad service's layout: an empty view group that shows no ad and checks no key.
package com.adview;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdViewLayout extends LinearLayout
{
	public AdViewLayout(Activity context,String keyAdView)
	{
		super(context);
	}
}
