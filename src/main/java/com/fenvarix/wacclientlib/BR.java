/*
 * Gives each listed name a fixed int id, counting up from 0 in ASCII order, so uppercase names
 * come before lowercase ones; the class holds nothing but these constants.
 */
package com.fenvarix.wacclientlib;

public class BR {
  /**
   * _all takes 0, so each named entry below gets a distinct id from 1 to 20.
   */
  public static final int _all = 0;

  public static final int BaseActivity = 1;

  /**
   * SpaHomeNav (2) sorts before Spahome (3) because 'H' has a lower character code than 'h'.
   */
  public static final int SpaHomeNav = 2;

  public static final int Spahome = 3;

  public static final int changePasswordHandler = 4;

  public static final int changePasswordVo = 5;

  public static final int confirmPassword = 6;

  public static final int email = 7;

  public static final int employee = 8;

  public static final int firstname = 9;

  public static final int handler = 10;

  public static final int handlers = 11;

  public static final int image = 12;

  public static final int itemClickListener = 13;

  public static final int lastname = 14;

  public static final int localServiceVo = 15;

  public static final int loginEmail = 16;

  public static final int menuitemvo = 17;

  public static final int newPassword = 18;

  public static final int oldPassword = 19;

  public static final int phone = 20;
}
