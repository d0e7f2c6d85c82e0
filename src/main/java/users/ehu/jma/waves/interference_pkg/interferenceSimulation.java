/*
 * Ties the interference model to its view and the EJS run loop. The constructor links model,
 * simulation and view to one another, sets timing, resets, registers the three description pages
 * and picks a locale. setViewLocale then fills each element's title, number format, tooltip and
 * icons.
 */
package users.ehu.jma.waves.interference_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class interferenceSimulation extends Simulation {

	/**
	 * _model._simulation is set before the view is created, and the new view is stored in
	 * _model._view before reset() is called.
	 */
	public interferenceSimulation(interference _model, String _name, Frame _frame, URL _codebase, boolean _enable) {
		videoUtil = new VideoUtil();    
		try {
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch(Exception ex) {
			setUnderEjs(false);
		}
		setCodebase(_codebase);
		setModel(_model);
		_model._simulation = this;
		setView(_model._view = new interferenceView(this, _name, _frame));
		if(_model._isApplet()) _model._getApplet().captureWindow(_model,"Main");
		// 25 frames per second, with one model step per frame.
		setFPS(25);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// The two branches differ only in whether autoplay is switched off before or after the
		// reset.
		if(_enable) {
			setAutoplay(false);
			reset();
		} else {
			reset();
			setAutoplay(false);
		}
		// Window size in pixels for each description page whose files interference registers.
		addDescriptionPage("Introduction", 989, 563);
		addDescriptionPage("Activities", 989, 563);
		addDescriptionPage("Author", 989, 563);
		// An applet "locale" parameter overrides the current locale item.
		if((_model._getApplet()!=null) && (_model._getApplet().getParameter("locale")!=null)) setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false);
		else setLocaleItem(getLocaleItem(), false);
	}
	public List<String> getWindowsList() {
	    List<String> _list = new ArrayList<String>();
		_list.add("Main");
		return _list;
	}

	public String getMainWindow() { return "Main"; }
	
	/**
	 * Sets labels, formats, tooltips and button icons before the superclass applies the locale;
	 * _initialization1 later replaces four of these formats with Unicode Greek letters.
	 */
	protected void setViewLocale() {
		getView().getElement("Main").setProperty("title", "Interference").setProperty("size", "600,400");
		getView().getElement("Controls").setProperty("size", "100,0");
		getView().getElement("am1").setProperty("format", "A1 = 0.##").setProperty("tooltip", "Upper source amplitude");
		getView().getElement("am2").setProperty("format", "A2 = 0.##").setProperty("tooltip", "Lower source amplitude");
		getView().getElement("omega1").setProperty("format", "$\\lambda$1 = 0.######").setProperty("tooltip", "Upper source wavelength");
		getView().getElement("omega2").setProperty("format", "$\\lambda$2 = 0.######").setProperty("tooltip", "Lower source wavelength");
		getView().getElement("Velocity").setProperty("format", "v = 0.###").setProperty("tooltip", "Phase velocity");
		getView().getElement("phase").setProperty("format", "$\\Delta$$\\phi$ = 0.##").setProperty("tooltip", "Phase difference (in degrees)");
		getView().getElement("a").setProperty("format", "a = 0.######").setProperty("tooltip", "Distance between sources");
		getView().getElement("random").setProperty("format", "random = 0.##").setProperty("tooltip", "If not 0, time interval between random phase changes");
		getView().getElement("avN").setProperty("format", "average = 0").setProperty("tooltip", "Number of values to compute average");
		getView().getElement("dt").setProperty("format", "$\\Delta$t = 0.######").setProperty("tooltip", "Time interval between frames");
		getView().getElement("imax").setProperty("format", "Imax = 0.##").setProperty("tooltip", "Maximum intensity to display in white");
		getView().getElement("r").setProperty("format", "r = 0.##").setProperty("tooltip", "Source radius (0 to hide them, negative to show them fixed)");
		getView().getElement("startButton").setProperty("tooltip", "Start and stop the simulation.").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
		getView().getElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("tooltip", "Step the simulation.");
		getView().getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic", "h").setProperty("tooltip", "Reset initial settings");
	getView().getElement("Graphs");
		getView().getElement("Drawing").setProperty("size", "400,0");
		getView().getElement("Space");
		getView().getElement("Source1");
		getView().getElement("Source2");
		getView().getElement("Diagram").setProperty("size", "50,0");
		getView().getElement("Interference");
		getView().getElement("Average").setProperty("size", "75,0");
		getView().getElement("Averaged");
		super.setViewLocale();
	}
	
	/**
	 * Prints the MoodleURL parameter and opens a MoodleConnection only when the applet supplies
	 * one; without an applet nothing more is done.
	 */
	public LauncherApplet initEmersion() {
		LauncherApplet _theApplet = super.initEmersion();
	    if(_theApplet!=null) {
	      String _MoodleURL = _theApplet.getParameter("MoodleURL");
	      System.out.println("MoodleURL = "+_MoodleURL);
	      if(_MoodleURL!=null) eMersion = new MoodleConnection(_theApplet, this);
	    }
		return _theApplet;
	}
}
