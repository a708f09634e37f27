/*
 * View for quick login; it declares no members, so it is identical to LoginView.
 */
package com.pelratix.job.ui.login;

public interface QuickLoginView extends LoginView {
}
