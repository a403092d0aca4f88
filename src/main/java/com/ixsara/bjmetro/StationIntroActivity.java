/*
 * Shows the metro station names as a list and as auto-complete suggestions, and opens a dialog
 * with a web page for whichever station is picked. onCreate sets up the title bar, then fills the
 * ElaListView from the infolist2 string array, then adds the ad banner, and finally gives the
 * auto-complete the same names. A list tap and an auto-complete pick both store an index in the
 * static stationInfo and call showStationInfo, which reads the name at that index. initElaListView
 * must therefore run before either listener can fire. getHtmlData builds an HTML summary of one
 * station from an asset file chosen by the same index.
 */
package com.ixsara.bjmetro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.adview.AdViewLayout;
import com.ixsara.android.ui.ElaListView;
import com.ixsara.android.ui.Ip4DialogManager;
import com.ixsara.android.ui.Ip4TitlebarManager;
import com.ixsara.util.bxml.BXmlDriver;
import com.ixsara.util.bxml.BXmlElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

public class StationIntroActivity extends Activity
{
	/**
	 * Index into infolistname of the chosen station. It is static, so every instance shares it and
	 * it keeps its last value while the process lives; getHtmlData returns null when it is
	 * negative.
	 */
	public static int stationInfo=0;
	Spinner Spinner_info=null;
	String[] infolistname=null;
	ArrayAdapter<String> infoadapter=null;
	Button Button_info=null;
	/**
	 * Maps the text picked in the drop-down back to its index by comparing it with every name. The
	 * loop does not stop at a match, so a name listed twice opens one dialog per copy and leaves
	 * stationInfo at the last copy.
	 */
	AdapterView.OnItemClickListener autolist_oicl=new AdapterView.OnItemClickListener()
    {
		public void onItemClick(AdapterView<?> adapter, View view, int position,
                long id)
        {
			String info =	(String) adapter.getItemAtPosition(position);
			for(int i=0;i<infolistname.length;i++)
			{
				if((infolistname[i].equals(""+info)))
				{
					stationInfo=i;
					showStationInfo();
				}
			}
        }
    };
	
	AutoCompleteTextView autoCompleteTextView1=null;
	Ip4TitlebarManager ip4titlebarmanager=null;
	/**
	 * Only the right-hand title-bar button reacts; it closes the activity with the push-left
	 * animation, the same way as the Back key.
	 */
	View.OnClickListener titlebarmanager_ocl=new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(v==ip4titlebarmanager.ip4_titlebar_right_rightbutton)
            {
            	Ip4TitlebarManager.animateActivity(StationIntroActivity.this, R.anim.push_left_in, R.anim.push_left_out);
            	StationIntroActivity.this.finish();
            	Ip4TitlebarManager.animateActivity(StationIntroActivity.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        }
    };
    /**
     * Rows are built from infolistname in order, so the tapped position is used directly as the
     * station index.
     */
    AdapterView.OnItemClickListener elalistview_oicl=new AdapterView.OnItemClickListener()
    {
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) 
		{
			stationInfo=position;
			showStationInfo();
		}
    	
    };
	String strrr="<div style=background-color:#e8f0f8>";
	BXmlElement rootElement=null;
	public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main_station);
        initTitlebarManager();
        initElaListView();
        setAdv();
        autoCompleteTextView1=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
        // A threshold of 1 shows suggestions after the first typed character.
        autoCompleteTextView1.setThreshold(1);
        // Relies on infolistname already being filled by initElaListView, which onCreate calls
        // first.
        ArrayAdapter<String> infoadapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, infolistname);
        autoCompleteTextView1.setAdapter(infoadapter);//添加数据集(auto)
        autoCompleteTextView1.setOnItemClickListener(autolist_oicl);
        
    }
	public void initTitlebarManager()
	{
		String title1=this.getResources().getString(R.string.title1);
		String title2=this.getResources().getString(R.string.title2);
		ip4titlebarmanager=new Ip4TitlebarManager(this);
		ip4titlebarmanager.setTitle("站点信息");
		ip4titlebarmanager.setButtonsInfo("", title2, 0, 0, title1, "");
		ip4titlebarmanager.setButtonsVisibility(View.GONE, View.INVISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
		ip4titlebarmanager.setButtonsListener(titlebarmanager_ocl);
	}
	public void initElaListView()
	{
		// This array is the single source of names for the rows, the auto-complete, the index
		// lookup and the query built in showStationInfo.
		infolistname=this.getResources().getStringArray(R.array.infolist2);
		ElaListView elv=(ElaListView)this.findViewById(R.id.ip4elalistview);
		elv.setOnItemClickListener(elalistview_oicl);
		Vector<Bitmap> bitmaps=new Vector<Bitmap>();
		Vector<String> titles=new Vector<String>();
		Vector<String> intros=new Vector<String>();
		// One decoded bitmap is shared by every row, and each row gets the station name as both
		// title and intro.
		Bitmap bitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.stationinfo);
		for(int i=0;i<infolistname.length;i++)
		{
			bitmaps.add(bitmap);
			titles.add(infolistname[i]);
			intros.add(infolistname[i]);
		}
		StationListViewAdapter elvadapter=new StationListViewAdapter(this,bitmaps,titles,intros);
		elv.setAdapter(elvadapter);
	}
	/**
	 * Builds a heading from the root element's name attribute, then appends one section for each
	 * child tagged info, port or bus, using the text of that child's first sub-element. If opening
	 * or parsing throws, it returns whatever was built so far, which is null when the failure
	 * comes before the heading.
	 */
	private String getHtmlData()
	{
		String data=null;
		if(stationInfo<0)
		{
			return null;
		}
		try
		{
			String info1=this.getResources().getString(R.string.info1);
			String info2=this.getResources().getString(R.string.info2);
			String info3=this.getResources().getString(R.string.info3);
			String info4=this.getResources().getString(R.string.info4);
			rootElement=new BXmlElement();
			BXmlDriver.setHtmlFix(false);
			BXmlDriver.setRootNames(new String[]{"item"});
			InputStream is=null;
			String loc=this.getResources().getConfiguration().locale.getCountry();
			Log.v("loc:",""+loc);
			// The locale's country code is searched for inside "zh-rCN": with stationInfo 3, "CN"
			// opens data/info3.dat and "US" opens data_en/info3.dat.
			if("zh-rCN".indexOf(loc)>=0)
			{
				is=getAssets().open("data/info"+stationInfo+".dat");
			}else
			{
				is=getAssets().open("data_en/info"+stationInfo+".dat");
			}
			rootElement=BXmlDriver.loadXML(new InputStreamReader(is,"UTF8"), rootElement, -1);
			is.close();
			BXmlElement child=null;
			data="<div style=background-color:#ff0000><font size=5><b>"+info1+"</b>"+rootElement.getAttributeValue("name")+"</font><br/></div><br/>";
			int itemsize=rootElement.getChildren().size();
			for(int j=0;j<itemsize;j++)
			{
				child=rootElement.getChildrenElement(j);
				if(child.getTagName().equals("info"))
				{
					String str1="";
					// A section with no first sub-element is caught here and shown with empty
					// text, so the other sections are still built.
					try
					{
						str1=child.getChildrenElement(0).getContents();
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
					data=data+"<div style=background-color:#d8e0e8><b>"+info2+"</b><br/></div>"+str1+"<br/><br/>";
				}
				if(child.getTagName().equals("port"))
				{
					String str1="";
					try
					{
						str1=child.getChildrenElement(0).getContents();
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
					// Port sections also show the port's name attribute after the info3 label.
					data=data+"<div style=background-color:#d8e0e8><b>"+info3+" "+child.getAttributeValue("name")+"："+"</b><br/></div>"+str1+"<br/><br/>";
				}
				if(child.getTagName().equals("bus"))
				{
					String str1="";
					try
					{
						str1=child.getChildrenElement(0).getContents();
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
					data=data+"<div style=background-color:#e8f0f8><b>"+info4+"</b><br/></div>"+str1+"<br/><br/>";
				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return data;
	}
	Ip4DialogManager ip4dm=null;
	/**
	 * Shows a short notice, then loads a remote station search page into a new WebView and shows
	 * it as the content of a one-button dialog. The station name is URL-encoded as GB2312 and
	 * appended as the key value; if that charset were unsupported, the base address would load
	 * with an empty key. Each call replaces ip4dm, so the button listener always acts on the
	 * latest dialog.
	 */
	private void showStationInfo()
	{
		Toast.makeText(this, "正在实时加载站点数据，请稍后。。。", Toast.LENGTH_SHORT).show();
		WebView webview=new WebView(this);
		String myurl="http://www.nengcha.com/ditie/beijing/ditiezhan.asp?key=";
		try
		{
			myurl=myurl+URLEncoder.encode(infolistname[stationInfo], "GB2312");
		}catch(UnsupportedEncodingException ex)
		{
			ex.printStackTrace();
		}
		Log.v("TAG",""+myurl);
		webview.loadUrl(myurl);
		ip4dm=new Ip4DialogManager(this);
		ip4dm.createTextDialog();
		ip4dm.setButtonsInfo("OK","", "");
		ip4dm.setButtonsVisibility(View.VISIBLE, View.GONE, View.GONE);
		ip4dm.setContentView(webview);
		ip4dm.setDialogButtonListener(ip4dm_ocl);
		ip4dm.show();
	}
	/**
	 * Any of the three dialog buttons just dismisses the dialog; showStationInfo makes only the
	 * first one visible.
	 */
	View.OnClickListener ip4dm_ocl=new View.OnClickListener()
	{
		public void onClick(View v) 
		{
			if(ip4dm.ip4dialog_button1==v)
			{
				ip4dm.setDialogDismiss();
			}
			if(ip4dm.ip4dialog_button2==v)
			{
				ip4dm.setDialogDismiss();
			}
			if(ip4dm.ip4dialog_button3==v)
			{
				ip4dm.setDialogDismiss();
			}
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
	 * A first Back press closes the activity with the same animation as the title-bar button and
	 * consumes the event. Repeated Back events and all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		boolean result=false;
		if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0))
		{
			Ip4TitlebarManager.animateActivity(StationIntroActivity.this, R.anim.push_left_in, R.anim.push_left_out);
			StationIntroActivity.this.finish();
			Ip4TitlebarManager.animateActivity(StationIntroActivity.this, R.anim.push_left_in, R.anim.push_left_out);
			result=true;
		}else
		{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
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
