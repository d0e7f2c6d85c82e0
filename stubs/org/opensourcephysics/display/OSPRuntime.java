/*
 * Stand-in for the Open Source Physics OSPRuntime, written for this project: the tool flags, the
 * look and feel, and the launcher mode (never, since there is no OSP Launcher here). The rest of
 * the real class is left out.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
	public static boolean loadTranslatorTool = true;
	public static boolean loadVideoTool = true;
	public static boolean loadDataTool = true;
	public static boolean loadFourierTool = true;
	public static boolean loadExportTool = true;

	/**
	 * Sets the look and feel named (an installed one's name, in any case, or a class name). With
	 * decorate, windows made after it take the look and feel's own decorations. An unknown name
	 * changes nothing.
	 */
	public static void setLookAndFeel(boolean _decorate, String _name) {
		String _class = _name;
		for(UIManager.LookAndFeelInfo _info: UIManager.getInstalledLookAndFeels()) {
			if(_info.getName().equalsIgnoreCase(_name)) _class = _info.getClassName();
		}
		try { UIManager.setLookAndFeel(_class); }
		catch(Exception exc) {
			System.err.println("Look and feel not found: "+_name);
			return;
		}
		JFrame.setDefaultLookAndFeelDecorated(_decorate);
		JDialog.setDefaultLookAndFeelDecorated(_decorate);
	}

	/**
	 * Names such as SYSTEM or CROSS_PLATFORM get no special handling in this stub, unlike OSP,
	 * which maps them to those looks and feels.
	 */
	public static boolean isLauncherMode() { return false; }
}
