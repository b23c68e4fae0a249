package com.velsabex.community.base;

/**
 * Callers pair each attachView with a later detachView for the same view.
 */
public interface Presenter<V> {
	/**
	 * 绑定view
	 *
	 * @param view .
	 */
	void attachView(V view);

	/**
	 * 分离view
	 */
	void detachView();
}
