/*
 * Stand-in for the Open Source Physics ResourceLoader, written for this project: search paths
 * (folders in the class path, or URLs) and the look-up of a resource through them. Applet search
 * paths join the same list. Caching, zip files and the rest of the real class are left out.
 */
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
	private static List<String> searchPaths = new ArrayList<String>();

	public static void addSearchPath(String _path) { searchPaths.add(_path); }
	public static void addAppletSearchPath(String _path) { searchPaths.add(_path); }

	/** The first search path holding the resource, in the class path or as a URL; null if none. */
	public static URL getURL(String _name) {
		if(_name.startsWith("./")) _name = _name.substring(2);
		// With no search paths this stub always gives null, unlike OSP, which also tries the name
		// by itself.
		for(String _path: searchPaths) {
			URL _url = ResourceLoader.class.getResource("/"+(_path+_name).replaceFirst("^/+", ""));
			if(_url!=null) return _url;
			try {
				_url = new URL(_path+_name.replace(" ", "%20"));
				_url.openStream().close();
				return _url;
			} catch(Exception exc) { }
		}
		return null;
	}
}
