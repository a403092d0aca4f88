package com.ixsara.util.bxml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

/**
 * Reads XML into BXmlElement trees. Its settings are static and shared by all callers.
 */
public class BXmlDriver
{
	static String[] rootNames=new String[0];
	static boolean htmlFix=false;
	/**
	 * Tag names that may stand as the root; elements before the first of them are passed over.
	 */
	public static void setRootNames(String[] names)
	{
		rootNames=names;
	}
	/**
	 * When true, HTML-style markup (unquoted attributes, unclosed tags, entities) is read leniently.
	 */
	public static void setHtmlFix(boolean fix)
	{
		htmlFix=fix;
	}
	/**
	 * Fills root with the first element named in the root names, reading depth levels of children
	 * (-1 for all). Returns root, or null when no such element is found.
	 */
	public static BXmlElement loadXML(Reader reader,BXmlElement root,int depth) throws XmlPullParserException, IOException
	{
		XmlPullParser parser=Xml.newPullParser();
		parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", htmlFix);
		parser.setInput(reader);
		for(int type=parser.next();type!=XmlPullParser.END_DOCUMENT;type=parser.next())
		{
			if(type==XmlPullParser.START_TAG&&Arrays.asList(rootNames).contains(parser.getName()))
			{
				readElement(parser, root, depth);
				return root;
			}
		}
		return null;
	}
	private static void readElement(XmlPullParser parser,BXmlElement element,int depth) throws XmlPullParserException, IOException
	{
		element.tagName=parser.getName();
		for(int i=0;i<parser.getAttributeCount();i++)
		{
			element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		for(int type=parser.next();type!=XmlPullParser.END_TAG&&type!=XmlPullParser.END_DOCUMENT;type=parser.next())
		{
			BXmlElement child=new BXmlElement();
			if(type==XmlPullParser.START_TAG)
			{
				readElement(parser, child, depth-1);
			}else if(type==XmlPullParser.TEXT&&parser.getText().trim().length()>0)
			{
				child.contents=parser.getText();
			}else
			{
				continue;
			}
			if(depth!=0)
			{
				element.children.add(child);
			}
		}
	}
}
