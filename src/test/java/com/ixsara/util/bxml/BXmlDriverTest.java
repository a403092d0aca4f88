/*
 * Tests BXmlDriver on the shipped station data file and on a small inline document, with strict
 * parsing and item as the only root name. These driver settings are static, so each test sets them
 * itself instead of depending on the order the tests run in.
 */
package com.ixsara.util.bxml;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BXmlDriverTest
{
	@Test
	public void readsShippedStationDataAsTheStationScreenDoes() throws Exception
	{
		BXmlDriver.setHtmlFix(false);
		BXmlDriver.setRootNames(new String[]{"item"});
		// A depth of -1 is decremented to -2, -3 and so on and never reaches zero, so every level
		// of children is kept. The file path is resolved relative to the working directory.
		BXmlElement root=BXmlDriver.loadXML(new InputStreamReader(new FileInputStream("assets/data/info0.dat"), "UTF8"), new BXmlElement(), -1);
		assertEquals("西单", root.getAttributeValue("name"));
		assertEquals(3, root.getChildren().size());
		assertEquals("info", root.getChildrenElement(0).getTagName());
		// Text sits one level below each tag, as a child element with no tag whose contents hold
		// the text.
		assertEquals("1号线与4号线的换乘站，位于西城区长安街与西单北大街路口。", root.getChildrenElement(0).getChildrenElement(0).getContents());
		assertEquals("port", root.getChildrenElement(1).getTagName());
		assertEquals("A", root.getChildrenElement(1).getAttributeValue("name"));
		assertEquals("西单北大街", root.getChildrenElement(1).getChildrenElement(0).getContents());
		assertEquals("bus", root.getChildrenElement(2).getTagName());
		assertEquals("1路、52路", root.getChildrenElement(2).getChildrenElement(0).getContents());
	}

	@Test
	public void skipsLeadingNonRootElementAndEmptyElementHasNoChild() throws Exception
	{
		BXmlDriver.setHtmlFix(false);
		BXmlDriver.setRootNames(new String[]{"item"});
		// The head element comes before the first item, so it is skipped. The whitespace-only text
		// around info adds no children, which leaves item with exactly one child.
		BXmlElement root=BXmlDriver.loadXML(new StringReader("<data><head>x</head><item name=\"a\">\n <info/>\n</item></data>"), new BXmlElement(), -1);
		assertEquals("item", root.getTagName());
		assertEquals("a", root.getAttributeValue("name"));
		assertEquals(1, root.getChildren().size());
		// A self-closed info element yields an element with no children.
		assertTrue(root.getChildrenElement(0).getChildren().isEmpty());
	}
}
