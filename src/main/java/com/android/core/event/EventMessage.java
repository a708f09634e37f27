/*
 * Carries one message between older screens; the public fields and the accessors for triggerId,
 * url and options reach the same values, so a value written either way is read by the other.
 */
package com.android.core.event;

/**
 * A message from one older screen to another: what and type say what happened; triggerId, url,
 * options and value carry the request a returning screen leaves for the one below it.
 */
public class EventMessage {
	public int what;
	public int type;
	public int triggerId;
	public String url;
	public String options;
	public String value;

	public int getTriggerId() { return triggerId; }
	public void setTriggerId(int triggerId) { this.triggerId = triggerId; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getOptions() { return options; }
	public void setOptions(String options) { this.options = options; }
}
