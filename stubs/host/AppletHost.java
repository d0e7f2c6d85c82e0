/*
 * Applet-host example: a stand-in for the browser or applet viewer that runs interferenceApplet.
 * It does the host's part only: the current folder as codebase, the name=value arguments of its
 * command line as parameters, a frame of the applet's size, init() and start(), then stop() and
 * destroy() when the frame closes.
 */
package host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.ehu.jma.waves.interference_pkg.interference;
import users.ehu.jma.waves.interference_pkg.interferenceApplet;

@SuppressWarnings({"deprecation", "removal"})
public class AppletHost implements AppletStub {
	private Map<String, String> parameters = new HashMap<String, String>();
	private URL codebase;

	public AppletHost(String[] _args) throws MalformedURLException {
		for(String _arg: _args) {
			int _equals = _arg.indexOf('=');
			if(_equals>0) parameters.put(_arg.substring(0, _equals), _arg.substring(_equals+1));
		}
		codebase = new File(".").getAbsoluteFile().toURI().toURL();
	}

	public static void main(String[] args) throws MalformedURLException {
		interferenceApplet _applet = new interferenceApplet();
		_applet.setStub(new AppletHost(args));
		_applet.setPreferredSize(interference._getEjsAppletDimension());
		JFrame _frame = new JFrame("Applet host");
		_frame.add(_applet);
		_frame.pack();
		_frame.setVisible(true);
		_applet.init();
		_applet.start();
		_frame.validate();
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent _e) {
				_applet.stop();
				_applet.destroy();
				_frame.dispose();
			}
		});
	}

	// Always true here, whereas a browser's stub reports an applet active only from just before
	// start() until just before stop().
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codebase; }
	public URL getCodeBase() { return codebase; }
	public String getParameter(String _name) { return parameters.get(_name); }
	// A browser gives its applets a context; this gives null.
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int _width, int _height) { }
}
