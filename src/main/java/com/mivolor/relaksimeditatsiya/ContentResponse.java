package com.mivolor.relaksimeditatsiya;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel in a Bundle or Intent.
 */
public class ContentResponse implements Serializable {

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "main_picture")
  public String mainPicture;

  @com.google.a.a.a_2
  @com.google.a.a.c_2(a = "content")
  public List<ContentSection> content;

  /**
   * Inner, not static, classes; each instance holds a reference to its enclosing object.
   */
  public class ContentSection implements Serializable {

    @com.google.a.a.a_2
    @com.google.a.a.c_2(a = "name")
    public String name;

    @com.google.a.a.a_2
    @com.google.a.a.c_2(a = "picture")
    public String picture;

    @com.google.a.a.a_2
    @com.google.a.a.c_2(a = "buttons")
    public List<ContentButton> buttons;

    public class ContentButton implements Serializable {

      @com.google.a.a.a_2
      @com.google.a.a.c_2(a = "name")
      public String name;

      /**
       * Integer, so a missing cost stays null rather than zero.
       */
      @com.google.a.a.a_2
      @com.google.a.a.c_2(a = "cost")
      public Integer cost;

      /**
       * Has no expose annotation, unlike its neighbours, so it is handled differently when only
       * exposed fields are serialized.
       */
      @com.google.a.a.c_2(a = "page")
      public String page;
    }
  }

}
