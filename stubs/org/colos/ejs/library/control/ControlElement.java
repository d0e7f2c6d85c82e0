/*
 * Stand-in for an EJS view element, written for this project: it wraps one Swing component or
 * window and sets the properties that this project's files set (title, size, tooltip, image,
 * mnemonic); the view's own elements add the rest. Other properties are ignored.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ControlElement {
	protected Component visual;

	public ControlElement(Component _visual) { visual = _visual; }

	public Component getVisual() { return visual; }

	public ControlElement setProperty(String _property, String _value) {
		switch(_property) {
			case "title": if(visual instanceof Frame) ((Frame) visual).setTitle(_value); break;
			case "size":
				String[] _wh = _value.split(",");
				Dimension _size = new Dimension(Integer.parseInt(_wh[0].trim()), Integer.parseInt(_wh[1].trim()));
				if(visual instanceof Window) visual.setSize(_size);
				else {
					if(_size.height<=0) _size.height = visual.getPreferredSize().height;
					visual.setPreferredSize(_size);
					visual.revalidate();
				}
				break;
			case "tooltip": ((JComponent) visual).setToolTipText(_value); break;
			case "image": ((AbstractButton) visual).setIcon(new ImageIcon(ControlElement.class.getResource(_value))); break;
			case "mnemonic": ((AbstractButton) visual).setMnemonic(_value.charAt(0)); break;
		}
		return this;
	}
}
