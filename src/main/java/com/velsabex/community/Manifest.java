/*
 * Holds the app's custom permission names as string constants, each prefixed with the application
 * id, so code can refer to a permission by field name rather than by repeating the full literal
 * string.
 */
package com.velsabex.community;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.velsabex.community.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.velsabex.community.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.velsabex.community.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.velsabex.community.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.velsabex.community.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.velsabex.community.permission.PUSH_WRITE_PROVIDER";
  }
}
