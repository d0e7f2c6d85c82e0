/*
 * Stand-in for the EJS runtime's LauncherApplet, written for this project: a Swing applet that
 * holds the model, its simulation and view, and can take the content of a view's window. The
 * real class's window handling and tools are left out.
 */
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
	public Model _model;
	public Simulation _simulation;
	public View _view;

	public void init() { }

	/** The frame that holds this applet, or null. */
	public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

	/** Puts the content of the view's window into this applet; that window stays hidden. */
	public void captureWindow(Model _model, String _name) {
		getContentPane().add(_model._getView().getComponent(_name));
		validate();
	}
}
