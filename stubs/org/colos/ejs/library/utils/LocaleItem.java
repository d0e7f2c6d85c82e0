/*
 * Stand-in for the EJS runtime's LocaleItem: the default item, or one of the Java runtime's
 * available locales, compared by name. The real class's display names are left out.
 */
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
	private static final String DEFAULT = "_default_";
	private String name;

	private LocaleItem(String _name) { name = _name; }

	/** "_default_" gives the default item, an available locale's name its item, anything else null. */
	public static LocaleItem getLocaleItem(String _name) {
		if(DEFAULT.equals(_name)) return new LocaleItem(_name);
		for(Locale _locale: Locale.getAvailableLocales()) {
			if(_locale.toString().equals(_name)) return new LocaleItem(_name);
		}
		return null;
	}
	public boolean isDefaultItem() { return DEFAULT.equals(name); }
	public boolean equals(Object _object) { return (_object instanceof LocaleItem) && ((LocaleItem) _object).name.equals(name); }
	public int hashCode() { return name.hashCode(); }
}
