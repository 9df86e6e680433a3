/*
 * Runs app-wide setup only in the main process. That process is found by matching this process's
 * pid among the running processes and comparing its name with the package name; only on a match
 * are the global context and DriftCore initialised.
 */
package com.dalveren.tech;

import app.common.base.util.AppGlobals;

import android.app.ActivityManager;
import android.app.Application;

import java.util.List;

import strings.StringDecoder;

public class DriftTechApp extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    String mainProcessName = getPackageName();
    ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    String processName = null;
    if(processes != null) {
      for(ActivityManager.RunningAppProcessInfo info : processes) {
        if(info.pid == android.os.Process.myPid()) {
          processName = info.processName;
          if(processName != null) {
            break;
          }
        }
      }
    }
    // If the process list is null or no entry matches, processName stays null and all
    // initialisation is skipped.
    if(!mainProcessName.equals(processName)) {
      return;
    }
    AppGlobals.context = getApplicationContext();
    DriftCore.getInstance().init(this);
  }
}
