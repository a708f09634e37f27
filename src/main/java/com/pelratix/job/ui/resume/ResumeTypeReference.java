/*
 * Hands Jackson a JavaType given at construction through getType, instead of the subclass's own
 * generic argument, so reply types can be built at run time.
 */
package com.pelratix.job.ui.resume;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;

import java.lang.reflect.Type;

/**
 * A TypeReference built at run time, so one class serves every resume section's bean.
 */
class ResumeTypeReference extends TypeReference<Object> {
	private final JavaType type;

	ResumeTypeReference(JavaType type) {
		this.type = type;
	}

	@Override
	public Type getType() {
		return type;
	}
}
