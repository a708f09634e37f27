package com.android.screen.component.model;

/** A selection field a form declares and leaves unused. */
public class DegreeSelector {
}
