/*
 * Stand-in for the EJS runtime's View interface: only what this project calls.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
	public ControlElement getElement(String _name);
	public Component getComponent(String _name);
	/** Shows the model's current values. */
	public void update();
	/** Closes the view's windows. */
	public void dispose();
}
