/*
 * SAX handler that turns an XML list into records. Each element named by tag starts a new map, and
 * the text of listed child elements is stored in that map under the element name. The map is added
 * to responses when tag closes. A "hongor" element carries total and current page numbers that
 * decide isNextPage, and the text of "text" elements is collected into newsTxt. setTag and
 * setElements must be called before parsing.
 */
package com.ezen.ehshig.base;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler
{
	/**
	 * Accumulates every record of one parse, in document order.
	 */
	private ArrayList<Map<String, String>> responses = new ArrayList<Map<String, String>>();
	
	/**
	 * Holds the most recent start tag and is not reset at end tags, so whitespace after a closing
	 * tag is still attributed to that element; stored values are trimmed for this reason.
	 */
	private String elementName;
	
	private Boolean isNextPage = false;
	
	private String newsTxt;// 通知文本
	
	private StringBuffer newsTxtBuffer;// 通知文本
	
	private StringBuffer elementStrBuffer = new StringBuffer();// 全某个标签缓冲
	
	private ArrayList<String> elements;
	
	private Map<String, String> elementsMap;
	
	private String lastElementName = "";
	
	private String tag;
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setElements(ArrayList<String> elements) {
		this.elements = elements;
	}
	
	public XMLHandler()
	{
		responses.clear();
	}
	
	public ArrayList<Map<String, String>> getResponses()
	{
		return responses;
	}
	
	public Boolean getIsNextPage()
	{
		return isNextPage;
	}
	
	public String getNewsTxt()
	{
		return newsTxt;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		elementName = localName;
		
		// Each record starts with a fresh map, so fields never leak between records.
		if (localName.equalsIgnoreCase(tag))
		{
			elementsMap = new HashMap<String, String>();
		}
		
		// 分页：判断是否还有下一页
		if (localName.equalsIgnoreCase("hongor"))
		{
			// Attributes are read by position, not by name: index 0 is the total and index 1 the
			// current page. With total "5" and current "2", 5 > 2 gives true. An unparseable value
			// counts as 0, and fewer than two attributes keep the previous flag.
			if (attributes.getLength() >= 2)
			{
				Log.i("", attributes.getValue(0));
				int totalPage = 0;
				try
				{
					totalPage = Integer.parseInt(attributes.getValue(0).trim());
				} catch (Exception e)
				{
				}
				
				int pageNow = 0;
				try
				{
					pageNow = Integer.parseInt(attributes.getValue(1).trim());
				} catch (Exception e)
				{
				}
				if (totalPage > pageNow)
				{
					isNextPage = true;
				} else
				{
					isNextPage = false;
				}
			}
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		super.characters(ch, start, length);
		
		// 全部标签处理
		for (int i = 0; i < elements.size(); i++)
		{
			if (elementName.equalsIgnoreCase(elements.get(i)))
			{
				if (elementName.equalsIgnoreCase(lastElementName))
				{
					// 缓冲
					elementStrBuffer.append(new String(ch, start, length));
				} else
				{
					String _str = elementStrBuffer.toString();
					// 不是第一次就写入缓冲map
					if (!lastElementName.equalsIgnoreCase(""))
					{
						elementsMap.put(lastElementName, _str.trim());
					} 
					// put进lastStr
					lastElementName = elementName;
					// 清空缓冲
					elementStrBuffer.setLength(0);
					// 累计
					elementStrBuffer.append(new String(ch, start, length));
				}
			}
		}
		
		// text标签处理
		if (elementName.equalsIgnoreCase("text"))
		{
			// The buffer is created once and never cleared, so several text elements are
			// concatenated into newsTxt.
			if (newsTxtBuffer == null)
			{
				newsTxtBuffer = new StringBuffer();
			}
			newsTxtBuffer.append(new String(ch, start, length));
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
		
		// 写入最后一个属性
		if (localName.equalsIgnoreCase(tag))
		{
			// 写属性开始
			String _str = elementStrBuffer.toString();
			// The last field is flushed when the record closes. lastElementName is then reset, so
			// the next record does not flush into this map.
			elementsMap.put(lastElementName, _str.trim());
			// 一组结束
			responses.add(elementsMap);
			// 清空缓冲
			elementStrBuffer.setLength(0);
			lastElementName = "";
		}
		
		// text标签处理
		if (localName.equalsIgnoreCase("text"))
		{
			if (newsTxtBuffer == null)
			{
				newsTxtBuffer = new StringBuffer();
			}
			newsTxt = newsTxtBuffer.toString();
		}
	}
}
