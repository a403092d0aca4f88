package com.ixsara.util.bxml;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An element read by BXmlDriver, or a text child of one (no tag, its text in contents).
 */
public class BXmlElement
{
	String tagName=null;
	String contents=null;
	Hashtable<String,String> attributes=new Hashtable<String,String>();
	Vector<BXmlElement> children=new Vector<BXmlElement>();
	public String getTagName()
	{
		return tagName;
	}
	public String getAttributeValue(String name)
	{
		return attributes.get(name);
	}
	public Vector<BXmlElement> getChildren()
	{
		return children;
	}
	public BXmlElement getChildrenElement(int index)
	{
		return children.elementAt(index);
	}
	public String getContents()
	{
		return contents;
	}
}
