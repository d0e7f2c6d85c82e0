/*
 * Simulates interference of waves from two sources on an n-by-n grid and feeds the results to the
 * EJS view. Each step, _stepModel advances time and fills space with the squared amplitude of the
 * two summed waves. It also copies the grid's last row into diagram and into a ring buffer of past
 * rows, whose mean goes to avDiagram. _updateModel then derives the wave numbers, spacing, random
 * phase and source markers, and clamps the averaging count. Control actions call set_zero so time
 * and averaging restart after a parameter change, and the static page map is shared by all
 * instances and the applet.
 */
package users.ehu.jma.waves.interference_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class interference extends Model {
	public interferenceSimulation _simulation = null;
	public interferenceView _view = null;
	public interference _model = this;
	/**
	 * Keyed by page name; each set holds the entries registered for that page under different
	 * locales, shared by every instance.
	 */
	private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
	
	/**
	 * Creates the page's set on first use; a locale string that LocaleItem does not resolve leaves
	 * the page registered but adds no entry.
	 */
	public static void _addHtmlPageInfo(String _page, String _locale, String _title, String _url) {
		Set<HtmlPageInfo> _page_info = __htmlPagesMap.get(_page);
		if(_page_info==null) {
		  _page_info = new HashSet<HtmlPageInfo>();
		  __htmlPagesMap.put(_page, _page_info);
		}
	    LocaleItem _item = LocaleItem.getLocaleItem(_locale);
	    if(_item!=null) _page_info.add(new HtmlPageInfo(_item, _title, _url));
	}
	
	/**
	 * Returns the entry whose locale equals _item as soon as the loop meets it; otherwise the last
	 * default-locale entry seen, or null when the page is unknown or has neither.
	 */
	public static HtmlPageInfo _getHtmlPageClassInfo(String _page, LocaleItem _item) {
	   Set<HtmlPageInfo>  _page_info = __htmlPagesMap.get(_page);
	   if(_page_info==null) return null;
	   HtmlPageInfo _default_info = null;
	   for(HtmlPageInfo _info: _page_info) {
	            if(_info.getLocaleItem().isDefaultItem()) _default_info = _info;
	            if(_info.getLocaleItem().equals(_item)) return _info;
	   }
	   return _default_info;
	}
	
	public HtmlPageInfo _getHtmlPageInfo(String _page, LocaleItem _item) {
	  return _getHtmlPageClassInfo(_page, _item);
	}

	public static String _getEjsModel() { return "/users/ehu/jma/waves/interference.xml"; }
	public static String _getModelDirectory() { return "users/ehu/jma/waves/"; }
	public static Dimension _getEjsAppletDimension() { return new Dimension(600,423); }
	public static Set<String> _getEjsResources() {  return new HashSet<String>(); }

	/**
	 * "-_lookAndFeel" takes the following argument as the look and feel, and the decorate flags
	 * matter only when a look is given. A missing or non-numeric "screen" property is ignored. The
	 * three description pages are registered under the default locale before any model is built.
	 */
	public static boolean _common_initialization(String[] args) {
		String _look = null;
		boolean _decorate = true;
	    if(args!=null) {
	    for(int i=0; i<args.length; i++) {
	       if(args[i].equals("-_lookAndFeel"))              { _look = args[++i]; }
	       else if(args[i].equals("-_decorateWindows")) { _decorate = true; }
	       else if(args[i].equals("-_doNotDecorateWindows")) { _decorate = false; }
	    }}
	    if(_look!=null) OSPRuntime.setLookAndFeel(_decorate, _look);
	    ResourceLoader.addSearchPath("users/ehu/jma/waves/");
	    int _ejs = 0;
	    try {  
	           if(!(System.getProperty("osp_ejs")==null)) {
	              Simulation.setPathToLibrary("D:/prog/EJS_4.3.3/bin/config/"); 
	              _ejs = 1;  
	           }
	    } catch (Exception exc){ _ejs = 0;}
	    try { EjsControl.setDefaultScreen(  java.lang.Integer.parseInt(System.getProperty("screen")) );} catch(Exception _ex){}
	    if(_ejs==0) Simulation.setPathToLibrary("D:/prog/EJS_4.3.3/bin/config/");
	    String _lang = "_default_"; 
	    interference._addHtmlPageInfo("Introduction", _lang, "Introduction", "./interference_Intro 1.html"); 
	    interference._addHtmlPageInfo("Activities", _lang, "Activities", "./interference_Intro 2.html"); 
	    interference._addHtmlPageInfo("Author", _lang, "Author", "./interference_Intro 3.html"); 
		return true;
	}
	public static void main(String[] args) {
		if(_common_initialization(args) == false) {
			if(OSPRuntime.isLauncherMode()) return;
			else System.exit(-1);
		}
		new interference(args);
	}
	public static JComponent getModelPane(String[] args, JFrame parent) {
		if(_common_initialization(args) == false) return null;
		// Builds a model whose window is named "Main" and returns that window's component for
		// embedding in parent.
		return (JComponent)new interference("Main", parent, null, null, args, true)._getView().getComponent("Main");
	}

	public interference() { this(null, null, null, null, null, false); }
	public interference(String[] args) { this(null, null, null, null, args, true); }
	/**
	 * The simulation constructor sets _simulation and _view itself, so _view can only be read
	 * after it; arguments are processed last, once the view exists.
	 */
	public interference(String _id, Frame _parent, URL _codebase, LauncherApplet _applet, String[] _args, boolean _launch) {
		__theArguments = _args;
		__theApplet= _applet;
		NumberFormat _tmpformat = NumberFormat.getInstance();
		if(_tmpformat instanceof DecimalFormat) { java.text.DecimalFormatSymbols _symbols = ((DecimalFormat)_tmpformat).getDecimalFormatSymbols(); _symbols.setDecimalSeparator('.'); ((DecimalFormat)_tmpformat).setDecimalFormatSymbols(_symbols); }
		_simulation = new interferenceSimulation(this, _id, _parent, _codebase, _launch);
		_view = (interferenceView) _simulation.getView();
		_simulation.processArguments(_args);
	}
	public String _getClassEjsModel() { return _getEjsModel(); }
	public Set<String> _getClassEjsResources() { return _getEjsResources(); }
	public String _getClassModelDirectory() { return _getModelDirectory(); }
	public View _getView() { return _view; }
	public Simulation _getSimulation() { return _simulation; }

	public int _getPreferredStepsPerDisplay() {
		return 1;
	}

	/**
	 * Restores every variable to its starting value and reallocates the arrays, so a reset
	 * discards all previous intensities and averages.
	 */
	public void _resetModel() {

		_isEnabled_initialization1 = true;
		_isEnabled_evolution1 = true;
		_isEnabled_constraints1 = true;
		_isEnabled_constraints2 = true;
		_isEnabled_constraints3 = true;
		_isEnabled_constraints4 = true;
		lambda1 = 0.1;
		lambda2 = 0.1;
		t = 0.0;
		dt = 0.02;
		d = 1.0;
		a = 0.3;
		a2 = 0.0;
		n = 100;
		space = new double[n][n];
		for( int _j2=0; _j2<n; _j2++) { 
			for( int _j1=0; _j1<n; _j1++) { 
		space[_j1][_j2] = 0.0;
			}}
		diagram = new double[2][n];
		for( int _j2=0; _j2<2; _j2++) { 
			for( int _j1=0; _j1<n; _j1++) { 
		diagram[_j2][_j1] = 0.0;
			}}
		phase = 0.0;
		f = 0.0;
		v = 1.0;
		pi2 = 2*Math.PI;
		k1 = 0.0;
		k2 = 0.0;
		random = 0;
		am1 = 1.0;
		am2 = 1.0;
		iter = 0;
		avDiagram = new double[2][n];
		for( int _j2=0; _j2<2; _j2++) { 
			for( int _j1=0; _j1<n; _j1++) { 
		avDiagram[_j2][_j1] = 0.0;
			}}
		average = new double[avMax][n];
		for( int _j2=0; _j2<avMax; _j2++) { 
			for( int _j1=0; _j1<n; _j1++) { 
		average[_j2][_j1] = 0.0;
			}}
		avMax = 100;
		avN = 10;
		avCur = 0;
		avDone = false;
		dx = 1.0;
		dy = 0.0;
		xmin = -0.1;
		xmax = 1.1;
		ymin = -0.6;
		ymax = 0.6;
		dmin = 0.0;
		dmax = 0.2;
		r1 = 0.0;
		r2 = 0.0;
		r = 0.05;
		imax = 4.0;
	}

	public void _initializeSolvers() {
	}

	public void _initializeModel() {
		if(_isEnabled_initialization1)
		_initialization1();
		_initializeSolvers();
	}

	public void _automaticResetSolvers() {
		_external.resetIC();
	}

	public void _resetSolvers() {
		_external.resetIC();
	}

	public void _stepModel() {
		if(_isEnabled_evolution1)
		_evolution1();
	}

	/**
	 * Order matters: _constraints1 derives a2, dx, dy, k1 and k2, which the source markers in
	 * _constraints3 and the next step both use.
	 */
	public void _updateModel() {
		if(_isEnabled_constraints1)
		_constraints1();
		if(_isEnabled_constraints2)
		_constraints2();
		if(_isEnabled_constraints3)
		_constraints3();
		if(_isEnabled_constraints4)
		_constraints4();
	}

	public void _freeMemory() {
		space = null;
		diagram = null;
		avDiagram = null;
		average = null;
		System.gc();
	}

	public String _externalInitCommand(final String _name) { return null; }
	public void _externalSetValues(final boolean _reset, final ExternalApp _ext) {}
	public void _externalGetValues(final boolean _reset, final ExternalApp _ext) {}
	private ExternalAppsHandler _external = new ExternalAppsHandler(this);public double lambda1 = 0.1;
	public double lambda2 = 0.1;
	public double t = 0.0;
	public double dt = 0.02;
	public double d = 1.0;
	public double a = 0.3;
	public double a2 = 0.0;
	/**
	 * Grid size; dx = d/(n-1) spreads n points over the width d.
	 */
	public int n = 100;
	/**
	 * Intensity field: the first index runs along y, away from the sources, and the second across
	 * x.
	 */
	public double space[][];
	/**
	 * Both rows hold the same intensities, taken from the last row of space.
	 */
	public double diagram[][];
	public double phase = 0.0;
	public double f = 0.0;
	public double v = 1.0;
	public double pi2 = 2*Math.PI;
	public double k1 = 0.0;
	public double k2 = 0.0;
	public int random = 0;
	public double am1 = 1.0;
	public double am2 = 1.0;
	public int iter = 0;
	public double avDiagram[][];
	/**
	 * Ring buffer of the last avN final rows of space, allocated with avMax rows.
	 */
	public double average[][];
	public int avMax = 100;
	public int avN = 10;
	/**
	 * Next ring row to write; wraps modulo avN.
	 */
	public int avCur = 0;
	/**
	 * Set once the ring has been filled, so the mean is never taken over rows that were not yet
	 * written.
	 */
	public boolean avDone = false;
	public double dx = 1.0;
	public double dy = 0.0;
	public double xmin = -0.1;
	public double xmax = 1.1;
	public double ymin = -0.6;
	public double ymax = 0.6;
	public double dmin = 0.0;
	public double dmax = 0.2;
	public double r1 = 0.0;
	public double r2 = 0.0;
	public double r = 0.05;
	public double imax = 4.0;
	private boolean _isEnabled_initialization1 = true;
	private boolean _isEnabled_evolution1 = true;
	private boolean _isEnabled_constraints1 = true;
	private boolean _isEnabled_constraints2 = true;
	private boolean _isEnabled_constraints3 = true;
	private boolean _isEnabled_constraints4 = true;

	/**
	 * Turns one code page on or off by name; an unknown name only prints a warning.
	 */
	public void _setPageEnabled(final String _page, boolean _enable) {
		boolean _ok = false;
		if("Greek".equals(_page)) {
			_ok = true;
			_isEnabled_initialization1 = _enable;
		}
		if("Evolution".equals(_page)) {
			_ok = true;
			_isEnabled_evolution1 = _enable;
		}
		if("Values".equals(_page)) {
			_ok = true;
			_isEnabled_constraints1 = _enable;
		}
		if("Random".equals(_page)) {
			_ok = true;
			_isEnabled_constraints2 = _enable;
		}
		if("Sources".equals(_page)) {
			_ok = true;
			_isEnabled_constraints3 = _enable;
		}
		if("Average".equals(_page)) {
			_ok = true;
			_isEnabled_constraints4 = _enable;
		}
		if(!_ok) System.out.println("_setPageEnabled() warning. Page not found: "+_page);
	}

	public void _initialization1() {
_view.getElement("omega1").setProperty("format","\u03bb1 = 0.######");
		_view.getElement("omega2").setProperty("format","\u03bb2 = 0.######");
		_view.getElement("phase").setProperty("format","\u0394\u03c6 = 0.##");
		_view.getElement("dt").setProperty("format","\u0394t = 0.######");
	}

	public void _evolution1() {
{
// Time advances before the field is computed, so the first frame after set_zero uses t = dt.
t = t+dt;
iter++;
double y = 0;
// Each cell sums two cosine waves from sources at x = a2 and x = -a2 on y = 0, the second shifted
// by the phase f, and stores the squared amplitude as intensity.
for (int i = 0; i < n; i++) {
  y += dx;
  // x and y are advanced before use, so the first cell lies one step from x = -d/2 and from y = 0.
  double x = -d/2;
  for (int j = 0; j < n; j++) {
    x += dy;
    double w = am1*Math.cos(k1*(hypot(x-a2,y)-v*t)) +
      am2*Math.cos(k2*(hypot(x+a2,y)-v*t)+f);
    space[i][j] = w*w;
    // Only the row farthest from the sources feeds the screen diagram and the averaging.
    if (i == n-1) {
      diagram[0][j] = w*w;
      diagram[1][j] = w*w;
      // avN of 0 skips averaging, which also keeps the division and the modulo below away from
      // zero.
      if (avN > 0) {
        average[avCur][j] = w*w;
        // Example with avN = 10: rows 0 to 9 fill over ten steps, and avDone turns on at the start
        // of the tenth, so its column sums already cover all ten rows.
        if ((j == 0) && (avCur >= avN-1))
          avDone = true;
        if (avDone) {
          w = 0;
          for (int k = 0; k < avN; k++)
            w += average[k][j];
          avDiagram[0][j] = w/avN;
          avDiagram[1][j] = w/avN;
        }
        // Advancing only after the last column makes each step fill exactly one ring row.
        if (j == n-1)
          avCur = (avCur+1)%avN;
      }
    }
  }
}
}
	}

	public void _constraints1() {
{
// Sources sit at ±a/2; with d = 1 and n = 100, dx = 1/99 ≈ 0.0101, and lambda1 = 0.1 gives k1 =
// 2π/0.1 ≈ 62.83.
a2 = 0.5*a;
dx=dy=d/(n-1);
k1 = pi2/lambda1;
k2 = pi2/lambda2;
}
	}

	public void _constraints2() {
{
// random = 0 turns the jumps off and keeps the modulo away from zero; random = 5 draws a new phase
// in [0, 2π) every fifth step.
if (random > 0 && iter%random == 0)
  f = pi2*Math.random();
}
	}

	public void _constraints3() {
{
// A negative r draws fixed markers of radius -r; otherwise the radius follows each source's own
// oscillation, so r = 0.05 and am1 = 1 give values between -0.05 and 0.05.
r1 = r < 0?-r:r*am1*Math.cos(k1*v*t);
r2 = r < 0?-r:r*am2*Math.cos(k2*v*t-f);
}
	}

	public void _constraints4() {
{
// Clamps avN into [0, avMax] so the ring never needs more rows than average has.
if (avN<0) avN = 0;
else
if (avN>avMax) avN = avMax;
}
	}
	static { __translatorUtil = new TranslatorUtil(); }
	public final double HYPOTMIN = 0.0001;

// Hypotenuse computed from the ratio of the smaller to the larger side
public double hypot(double x,double y) {
// The sides are made nonnegative and swapped so that y is the larger one and z = x/y lies in [0,
// 1].
if (x < 0) x = -x;
if (y < 0) y = -y;
if (x > y) {
  double tmp = x;
  x = y;
  y = tmp;
}
double z = x/y;
// Below HYPOTMIN the first-order form y(1 + z²/2) replaces the square root; for example x = 3, y =
// 4 gives z = 0.75 and 4·sqrt(1.5625) = 5.
return z < HYPOTMIN ? y + 0.5*z*z*y : y*Math.sqrt(1+z*z);
}

/**
 * Restarts time and empties the averaging ring so that frames computed with older parameters are
 * not mixed into avDiagram.
 */
public void set_zero() {
avCur = 0;
avDone = false;
t = 0;
}
public void _method_for_am1_action() {
set_zero();
}
public void _method_for_am2_action() {
set_zero();
}
public void _method_for_omega1_action() {
set_zero();
}
public void _method_for_omega2_action() {
set_zero();
}
public void _method_for_Velocity_action() {
set_zero();
}
public void _method_for_phase_action() {
// The slider gives degrees; for example 90 becomes π/2.
f = Math.toRadians(phase);
set_zero();
}
public void _method_for_a_action() {
set_zero();
}
public void _method_for_random_action() {
set_zero();
}
public void _method_for_avN_action() {
set_zero();
}
public void _method_for_dt_action() {
set_zero();
}
public void _method_for_startButton_actionOn() {
_play();
}
public void _method_for_startButton_actionOff() {
_pause();
}
public void _method_for_stepButton_action() {
_step();
}
public void _method_for_resetButton_action() {
_reset();
}
/**
 * The vertical plot range spans the grid width d, centred on zero.
 */
public double _method_for_Space_minimumY() {
 return -d/2; 
}
public double _method_for_Space_maximumY() {
 return d/2 ; 
}
/**
 * The second source is drawn at -a2, mirroring the first.
 */
public double _method_for_Source2_y() {
 return -a2; 
}
public double _method_for_Interference_minimumY() {
 return -d/2; 
}
public double _method_for_Interference_maximumY() {
 return d/2; 
}
public double _method_for_Averaged_minimumY() {
 return -d/2; 
}
public double _method_for_Averaged_maximumY() {
 return d/2; 
}
}
