/*
 * Holds one announcement's fields as plain public values, with no logic attached.
 */
package com.example.myapplication;

public class Announcement {
    public int id;
    public String title;
    public String content;
    public String type;
    public int priority;
    public boolean isTop;
}
