// Stand-in for the Baidu navigation SDK (com.baidu.navisdk), not the maker's code: the navigation engine's start-up callbacks.
package com.baidu.navisdk;

public class BNaviEngineManager {
	public interface NaviEngineInitListener {
		void engineInitSuccess();

		void engineInitStart();

		void engineInitFail();
	}
}
