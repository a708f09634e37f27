package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * Resume basic info (name, sex, birthday, contact) as the server returns it.
 */
public class BasicInfoBean implements Serializable {

}
