/*
 * Stand-in for the EJS runtime's MoodleConnection. There is no Moodle server here: it keeps the
 * applet's MoodleURL parameter and opens no connection.
 */
package org.colos.ejs.library;

public class MoodleConnection {
	private String url;

	public MoodleConnection(LauncherApplet _applet, Simulation _simulation) {
		url = _applet.getParameter("MoodleURL");
	}
}
