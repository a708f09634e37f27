package com.pelratix.job.component.helper;

/**
 * Title-bar helper of the web screens; the preview keeps a field of it and calls nothing on it.
 */
public class TitleHelper {
}
