/*
 * Serializable, with a single public field set by the constructor.
 */
package com.pelratix.screen.dest;

import java.io.Serializable;

/** A sample object the cache test screen stores and reads back. */
public class Person implements Serializable {
	public String name;

	public Person(String name) {
		this.name = name;
	}
}
