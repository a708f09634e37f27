package com.android.screen.component.dialog;

/** A progress dialog a screen declares and leaves unused. */
public class ProgressTipDialog {
}
