package com.pelratix.job;

/**
 * Wrapper class for the resource IDs in the project.
 */
public final class R$array {

  /**
   * Array IDs carry type byte 0x06. The five entries take 0x0000 through 0x0004.
   */
  public static final int condition_filter = 0x7f060000;
  public static final int education_type = 0x7f060001;
  public static final int experience_type = 0x7f060002;
  public static final int property_type = 0x7f060003;
  public static final int salary_type = 0x7f060004;
}
