/*
 * Wraps the title bar views of an activity whose layout includes ip4_titlebar, so a screen can set
 * its title and configure all six buttons with one call each. The constructor looks up every view
 * at once, so it must run after the activity's content view is set; otherwise findViewById returns
 * null and later calls fail. Each setter walks the buttons in the class's fixed order. One
 * listener is shared by all six buttons, so handlers compare the clicked view with the public
 * fields.
 */
package com.ixsara.android.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixsara.bjmetro.R;

/**
 * Title bar of a screen whose layout includes ip4_titlebar. Its six buttons are addressed in the
 * order: left text, left, left image, right image, right, right text.
 */
public class Ip4TitlebarManager
{
	TextView ip4_titlebar_title=null;
	public Button ip4_titlebar_left_textbutton=null;
	public Button ip4_titlebar_left_leftbutton=null;
	public ImageButton ip4_titlebar_left_imagebutton=null;
	public ImageButton ip4_titlebar_right_imagebutton=null;
	public Button ip4_titlebar_right_rightbutton=null;
	public Button ip4_titlebar_right_textbutton=null;
	public Ip4TitlebarManager(Activity activity)
	{
		ip4_titlebar_title=(TextView)activity.findViewById(R.id.ip4_titlebar_title);
		ip4_titlebar_left_textbutton=(Button)activity.findViewById(R.id.ip4_titlebar_left_textbutton);
		ip4_titlebar_left_leftbutton=(Button)activity.findViewById(R.id.ip4_titlebar_left_leftbutton);
		ip4_titlebar_left_imagebutton=(ImageButton)activity.findViewById(R.id.ip4_titlebar_left_imagebutton);
		ip4_titlebar_right_imagebutton=(ImageButton)activity.findViewById(R.id.ip4_titlebar_right_imagebutton);
		ip4_titlebar_right_rightbutton=(Button)activity.findViewById(R.id.ip4_titlebar_right_rightbutton);
		ip4_titlebar_right_textbutton=(Button)activity.findViewById(R.id.ip4_titlebar_right_textbutton);
	}
	public void setTitle(String title)
	{
		ip4_titlebar_title.setText(title);
	}
	/**
	 * Texts for the text buttons and image resources (0 = none) for the two image buttons.
	 */
	public void setButtonsInfo(String text1,String text2,int image3,int image4,String text5,String text6)
	{
		ip4_titlebar_left_textbutton.setText(text1);
		ip4_titlebar_left_leftbutton.setText(text2);
		// Zero keeps whatever image the layout already gives that button, so a caller can change
		// just one of the two image buttons. The four text arguments get no such skip and are
		// always applied.
		if(image3!=0)
		{
			ip4_titlebar_left_imagebutton.setImageResource(image3);
		}
		if(image4!=0)
		{
			ip4_titlebar_right_imagebutton.setImageResource(image4);
		}
		ip4_titlebar_right_rightbutton.setText(text5);
		ip4_titlebar_right_textbutton.setText(text6);
	}
	/**
	 * Values are View visibility constants, given in the button order. For example, the station
	 * screen test expects GONE for the left text button, INVISIBLE for the left button and VISIBLE
	 * for the right button. INVISIBLE keeps the button's space in the bar, while GONE removes it.
	 */
	public void setButtonsVisibility(int v1,int v2,int v3,int v4,int v5,int v6)
	{
		ip4_titlebar_left_textbutton.setVisibility(v1);
		ip4_titlebar_left_leftbutton.setVisibility(v2);
		ip4_titlebar_left_imagebutton.setVisibility(v3);
		ip4_titlebar_right_imagebutton.setVisibility(v4);
		ip4_titlebar_right_rightbutton.setVisibility(v5);
		ip4_titlebar_right_textbutton.setVisibility(v6);
	}
	public void setButtonsListener(View.OnClickListener listener)
	{
		ip4_titlebar_left_textbutton.setOnClickListener(listener);
		ip4_titlebar_left_leftbutton.setOnClickListener(listener);
		ip4_titlebar_left_imagebutton.setOnClickListener(listener);
		ip4_titlebar_right_imagebutton.setOnClickListener(listener);
		ip4_titlebar_right_rightbutton.setOnClickListener(listener);
		ip4_titlebar_right_textbutton.setOnClickListener(listener);
	}
	/**
	 * This only takes effect when called right after startActivity or finish, because Android
	 * applies the animations to the transition that was just requested.
	 */
	public static void animateActivity(Activity activity,int enterAnim,int exitAnim)
	{
		activity.overridePendingTransition(enterAnim,exitAnim);
	}
}
