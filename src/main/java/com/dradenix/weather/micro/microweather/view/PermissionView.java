/*
 * Callbacks for a permission check: it is granted, or a message is shown in a dialog.
 */
package com.dradenix.weather.micro.microweather.view;

public interface PermissionView extends BaseView{

    void hasPermission();

    void showDialog(String msg);
}
