/*
 * Supplies the rows of the station list. Each row inflates ip4elalistview_child and shows the
 * icon, title and intro found at the same index of three parallel vectors. The row count comes
 * from titles, so bitmaps and intros need at least as many entries, or elementAt throws while a
 * row is bound.
 */
package com.ixsara.bjmetro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class StationListViewAdapter extends BaseAdapter
{
	private LayoutInflater mInflater=null;
	Context context=null;
	Vector<Bitmap> bitmaps=new Vector<Bitmap>();
	Vector<String> titles=new Vector<String>();
	Vector<String> intros=new Vector<String>();
	/**
	 * Keeps references to the caller's vectors instead of copying them.
	 */
	public StationListViewAdapter(Context context,Vector<Bitmap> bitmaps,Vector<String> titles,Vector<String> intros)
	{
		this.context=context;
		mInflater=LayoutInflater.from(context);
		this.bitmaps=bitmaps;
		this.titles=titles;
		this.intros=intros;
	}
	public int getCount()// 获取项的个数
    {
            return titles.size();
    }
	/**
	 * Returns the position itself rather than the stored title.
	 */
	public Object getItem(int groupPosition)// 获取项的数据
    {
            return groupPosition;
    }
	public long getItemId(int groupPosition)// 获取项的ID
    {
            return groupPosition;
    }
	/**
	 * A recycled row is rebound rather than inflated again. Both branches call setChildView, so a
	 * reused row never keeps the content of a previous row.
	 */
	public View getView(int groupPosition, View convertView, ViewGroup parent)// 获取子view
    {
		if(convertView==null)
		{
			convertView= mInflater.inflate(R.layout.ip4elalistview_child,null);
			setChildView(convertView,groupPosition);
		}else
		{
			setChildView(convertView,groupPosition);
		}
		
		return convertView;
    }
	private void setChildView(View v,int position)// 设置图片和文字
    {
        ImageView ip4elalistview_child_icon=(ImageView)v.findViewById(R.id.ip4elalistview_child_icon);
        TextView ip4elalistview_child_title=(TextView)v.findViewById(R.id.ip4elalistview_child_title);
        TextView ip4elalistview_child_intro=(TextView)v.findViewById(R.id.ip4elalistview_child_intro);
        ip4elalistview_child_icon.setImageBitmap(bitmaps.elementAt(position));
        ip4elalistview_child_title.setText(titles.elementAt(position));
        ip4elalistview_child_intro.setText(intros.elementAt(position));
    }
}
