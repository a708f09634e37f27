/*
 * A single-method interface for EventBus; returning true stops the message there.
 */
package com.android.screen.event;

import com.android.core.event.EventMessage;

/** Receives the messages posted on {@link EventBus}; true when the message was handled. */
public interface EventListener {
	boolean onMessage(EventMessage msg);
}
