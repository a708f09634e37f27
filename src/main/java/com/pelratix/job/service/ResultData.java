package com.pelratix.job.service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelratix.job.model.resume.ResumeData;

/** The result of a successful request: a JSON value, read as it is or as beans (by field name). */
public class ResultData {
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private final Object result;

	public ResultData(Object result) {
		this.result = result == JSONObject.NULL ? null : result;
	}

	/** The result: a JSONObject, JSONArray, String, Number or Boolean, or null. */
	public Object get() {
		return result;
	}

	public JSONObject json() {
		return result instanceof JSONObject ? (JSONObject) result : new JSONObject();
	}

	/** The result (or one of its items) read as a bean; null when there is none. */
	public static <T> T bean(Object json, Class<T> type) {
		try {
			if (json == null || json == JSONObject.NULL) {
				return null;
			}
			return type.isInstance(json) ? type.cast(json) : MAPPER.readValue(json.toString(), type);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public <T> T as(Class<T> type) {
		return bean(result, type);
	}

	/** A list result, or the "data" list of a page, read as beans. */
	public <T> List<T> list(Class<T> type) {
		JSONArray a = result instanceof JSONArray ? (JSONArray) result : json().optJSONArray("data");
		List<T> out = new ArrayList<T>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(bean(a.opt(i), type));
		}
		return out;
	}

	/** The total count of a page result. */
	public int getTotal() {
		return json().optInt("total");
	}

	public boolean isTrue() {
		return Boolean.TRUE.equals(result) || "1".equals(String.valueOf(result)) || "true".equals(String.valueOf(result));
	}

	public ResumeData getResume() {
		return as(ResumeData.class);
	}
}
