package com.ixsara.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a screen's layout.
 */
public class ElaListView extends ListView
{
	public ElaListView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}
}
