/*
 * Holds the full names of three custom permissions as string constants, each prefixed with the
 * application id, for code to reference.
 */
package com.android.yunhu.health.app.greatmedicine;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.android.yunhu.health.app.greatmedicine.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.android.yunhu.health.app.greatmedicine.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.android.yunhu.health.app.greatmedicine.permission.MIPUSH_RECEIVE";
  }
}
