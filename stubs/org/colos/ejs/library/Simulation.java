/*
 * Stand-in for the EJS runtime's Simulation, written for this project: only the members that its
 * files and its view call. The loop is real: a Swing timer at the frames per second set, each
 * frame steps the model steps-per-display times, updates it and shows it. The description pages
 * are offered in a pop-up menu of the Main window. Video capture, translation, the EJS console
 * and the command-line options of the real class are left out: the library path, the EJS flag,
 * the codebase and autoplay are taken and not used.
 */
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
	protected VideoUtil videoUtil;
	protected MoodleConnection eMersion;
	private Model model;
	private View view;
	private int stepsPerDisplay = 1;
	private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
	private Timer timer = new Timer(0, e -> step());

	public static void setPathToLibrary(String _path) { }
	public void setUnderEjs(boolean _under) { }
	public void setCodebase(URL _codebase) { }
	public void setModel(Model _model) { model = _model; }
	public Model getModel() { return model; }
	public void setView(View _view) { view = _view; }
	public View getView() { return view; }
	public void setFPS(int _fps) { timer.setDelay(1000/_fps); }
	public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }
	public void setAutoplay(boolean _play) { }
	public boolean isPlaying() { return timer.isRunning(); }
	/** The stand-in reads no command-line options. */
	public void processArguments(String[] _args) { }
	public abstract List<String> getWindowsList();
	public abstract String getMainWindow();

	public void play() { timer.start(); view.update(); }
	public void pause() { timer.stop(); view.update(); }
	public void step() {
		for(int i=0; i<stepsPerDisplay; i++) model._stepModel();
		update();
	}
	public void update() {
		model._updateModel();
		view.update();
	}
	public void reset() {
		timer.stop();
		model._resetModel();
		model._initializeModel();
		update();
	}
	public void initialize() {
		model._initializeModel();
		update();
	}
	public void onExit() {
		timer.stop();
		model._freeMemory();
		view.dispose();
	}

	/** Gives the applet the model runs in, or null. */
	public LauncherApplet initEmersion() { return model._getApplet(); }

	public LocaleItem getLocaleItem() { return localeItem; }
	/** An unknown (null) item keeps the current one. */
	public void setLocaleItem(LocaleItem _item, boolean _update) {
		if(_item!=null) localeItem = _item;
		setViewLocale();
	}
	/** The stand-in has no translations. */
	protected void setViewLocale() { }

	public void addDescriptionPage(String _name, int _width, int _height) {
		JComponent _main = (JComponent) view.getComponent(getMainWindow());
		if(_main.getComponentPopupMenu()==null) _main.setComponentPopupMenu(new JPopupMenu());
		_main.getComponentPopupMenu().add(_name).addActionListener(e -> showDescriptionPage(_name, _width, _height));
	}
	private void showDescriptionPage(String _name, int _width, int _height) {
		HtmlPageInfo _info = model._getHtmlPageInfo(_name, localeItem);
		if(_info==null) return;
		JEditorPane _pane = new JEditorPane();
		_pane.setEditable(false);
		try { _pane.setPage(ResourceLoader.getURL(_info.getLink())); }
		catch(Exception exc) { _pane.setText("Page not found: "+_info.getLink()); }
		JFrame _frame = new JFrame(_info.getTitle());
		_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		_frame.add(new JScrollPane(_pane));
		_frame.setSize(_width, _height);
		_frame.setVisible(true);
	}
}
