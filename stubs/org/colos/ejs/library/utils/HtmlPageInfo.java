/*
 * Stand-in for the EJS runtime's HtmlPageInfo: a description page's locale, title and link.
 */
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
	private LocaleItem item;
	private String title, link;

	public HtmlPageInfo(LocaleItem _item, String _title, String _link) {
		item = _item;
		title = _title;
		link = _link;
	}
	public LocaleItem getLocaleItem() { return item; }
	public String getTitle() { return title; }
	public String getLink() { return link; }
}
