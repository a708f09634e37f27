package com.android.screen.component.model.region;

/** A selection field a form declares and leaves unused. */
public class PrefectureSelector {
}
