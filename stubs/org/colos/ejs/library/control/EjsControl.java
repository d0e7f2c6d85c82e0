/*
 * Stand-in for the EJS runtime's EjsControl, written for this project: a registry of named view
 * elements, and the screen that new windows open on. Everything else of the real class is left
 * out.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import javax.swing.RootPaneContainer;

public class EjsControl {
	/** The screen that new windows open on; null for the default one. */
	protected static GraphicsConfiguration defaultScreen = null;
	private Map<String, ControlElement> elements = new HashMap<String, ControlElement>();

	/** Screen n where it exists; otherwise the default screen is kept. */
	public static void setDefaultScreen(int _n) {
		GraphicsDevice[] _devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		if(_n>=0 && _n<_devices.length) defaultScreen = _devices[_n].getDefaultConfiguration();
	}

	public ControlElement addElement(String _name, ControlElement _element) {
		elements.put(_name, _element);
		return _element;
	}
	public ControlElement getElement(String _name) { return elements.get(_name); }
	/** The element's component; for a window, its content. */
	public Component getComponent(String _name) {
		Component _visual = elements.get(_name).getVisual();
		return (_visual instanceof RootPaneContainer) ? ((RootPaneContainer) _visual).getContentPane() : _visual;
	}
}
