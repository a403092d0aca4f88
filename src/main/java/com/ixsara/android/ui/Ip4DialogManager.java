/*
 * Builds a dialog with no title from the ip4dialog layout and keeps its content frame and three
 * buttons, so callers can fill the dialog and wire it up. createTextDialog must run before any
 * other method, because every setter, show and setDialogDismiss use the dialog and views it looks
 * up; called earlier, they hit null fields. After that, callers add content, set button texts and
 * visibility, attach one shared click listener, and show the dialog.
 */
package com.ixsara.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixsara.bjmetro.R;

/**
 * A dialog with a content area above three buttons.
 */
public class Ip4DialogManager
{
	Activity activity=null;
	Dialog dialog=null;
	FrameLayout ip4dialog_content=null;
	public Button ip4dialog_button1=null;
	public Button ip4dialog_button2=null;
	public Button ip4dialog_button3=null;
	public Ip4DialogManager(Activity activity)
	{
		this.activity=activity;
	}
	public void createTextDialog()
	{
		dialog=new Dialog(activity);
		// The no-title feature has to be requested before setContentView, since Android rejects
		// requestWindowFeature once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ip4dialog);
		ip4dialog_content=(FrameLayout)dialog.findViewById(R.id.ip4dialog_content);
		ip4dialog_button1=(Button)dialog.findViewById(R.id.ip4dialog_button1);
		ip4dialog_button2=(Button)dialog.findViewById(R.id.ip4dialog_button2);
		ip4dialog_button3=(Button)dialog.findViewById(R.id.ip4dialog_button3);
	}
	public void setButtonsInfo(String text1,String text2,String text3)
	{
		ip4dialog_button1.setText(text1);
		ip4dialog_button2.setText(text2);
		ip4dialog_button3.setText(text3);
	}
	public void setButtonsVisibility(int v1,int v2,int v3)
	{
		ip4dialog_button1.setVisibility(v1);
		ip4dialog_button2.setVisibility(v2);
		ip4dialog_button3.setVisibility(v3);
	}
	public void setContentView(View view)
	{
		// This adds and does not replace: each call appends another child to the content frame, so
		// two calls leave both views in it.
		ip4dialog_content.addView(view);
	}
	/**
	 * One listener serves all three buttons, so it has to tell them apart by the clicked view, for
	 * example by comparing it with the public button fields.
	 */
	public void setDialogButtonListener(View.OnClickListener listener)
	{
		ip4dialog_button1.setOnClickListener(listener);
		ip4dialog_button2.setOnClickListener(listener);
		ip4dialog_button3.setOnClickListener(listener);
	}
	public void show()
	{
		dialog.show();
	}
	public void setDialogDismiss()
	{
		dialog.dismiss();
	}
}
