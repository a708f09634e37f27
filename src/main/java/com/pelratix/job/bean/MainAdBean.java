package com.pelratix.job.bean;

import java.io.Serializable;

/**
 * An advert of the home feed.
 */
public class MainAdBean implements Serializable {
}
