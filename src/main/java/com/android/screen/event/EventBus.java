/*
 * Keeps one process-wide list of listeners and offers each posted message to them in registration
 * order, stopping at the first that returns true.
 */
package com.android.screen.event;

import java.util.ArrayList;

import com.android.core.event.EventMessage;

/** Hands an {@link EventMessage} to every registered screen and list until one handles it. */
public class EventBus {
	private static final EventBus instance = new EventBus();
	private final ArrayList<EventListener> listeners = new ArrayList<EventListener>();

	public static EventBus getInstance() {
		return instance;
	}

	public synchronized void register(EventListener l) {
		// A listener already registered is not added twice, so it never gets a message twice.
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public synchronized void unregister(EventListener l) {
		listeners.remove(l);
	}

	public boolean post(EventMessage msg) {
		ArrayList<EventListener> copy;
		synchronized (this) {
			// Dispatches from a copy, so listeners may register or unregister during a post
			// without disturbing the loop, and the lock is not held while they run.
			copy = new ArrayList<EventListener>(listeners);
		}
		for (EventListener l : copy) {
			if (l.onMessage(msg)) {
				return true;
			}
		}
		return false;
	}
}
