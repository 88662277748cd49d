package com.dorsara.platform.document.events;

import java.lang.reflect.ParameterizedType;

/**
 * Event that is dispatched only to listeners of its type parameter T; others are skipped.
 */
public abstract class SafeEvent<T> implements Event<T> {

	/**
	 * Read from the direct superclass, which must be SafeEvent with a concrete type argument.
	 * Otherwise construction throws ClassCastException.
	 */
	private final Class<?> listenerType = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
			.getActualTypeArguments()[0];

	public abstract void dispatchSafely(T listener);

	@SuppressWarnings("unchecked")
	@Override
	public final void dispatchOn(Object listener) {
		if (listenerType.isInstance(listener)) {
			dispatchSafely((T) listener);
		}
	}
}
