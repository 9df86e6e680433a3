package com.ixdazo.app.coin.manager.bean;

/** The remote config's taichi section (its values are not read by the app). */
public class TaichiBean {
}
