/*
 * Stand-in for the EJS runtime's Model, written for this project: only the members that its files
 * call. The run controls go through the simulation; translation, external apps and the rest of
 * the real class are left out.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

public abstract class Model {
	protected String[] __theArguments;
	protected LauncherApplet __theApplet;
	protected static TranslatorUtil __translatorUtil;

	public abstract Simulation _getSimulation();
	public abstract View _getView();
	public abstract void _resetModel();
	public abstract void _initializeModel();
	public abstract void _stepModel();
	public abstract void _updateModel();
	public abstract void _freeMemory();
	public abstract HtmlPageInfo _getHtmlPageInfo(String _page, LocaleItem _item);

	public boolean _isApplet() { return __theApplet!=null; }
	public LauncherApplet _getApplet() { return __theApplet; }
	public void _play() { _getSimulation().play(); }
	public void _pause() { _getSimulation().pause(); }
	public void _step() { _getSimulation().step(); }
	public void _reset() { _getSimulation().reset(); }
	public void _initialize() { _getSimulation().initialize(); }
	public void _onExit() { _getSimulation().onExit(); }
}
