/*
 * Gson model of a content document: a main picture and a list of named sections, each with a
 * picture and buttons that carry a name, a cost and a page. All three levels implement
 * Serializable.
 */
package com.mivolor.relaksimeditatsiya;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContentResponse implements Serializable {

  @Expose
  @SerializedName("main_picture")
  public String mainPicture;

  @Expose
  @SerializedName("content")
  public List<ContentSection> content;

  public class ContentSection implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("picture")
    public String picture;

    @Expose
    @SerializedName("buttons")
    public List<ContentButton> buttons;

    public class ContentButton implements Serializable {

      @Expose
      @SerializedName("name")
      public String name;

      /**
       * cost is an Integer, so a button without a cost key stays null rather than 0.
       */
      @Expose
      @SerializedName("cost")
      public Integer cost;

      @SerializedName("page")
      public String page;
    }
  }

}
