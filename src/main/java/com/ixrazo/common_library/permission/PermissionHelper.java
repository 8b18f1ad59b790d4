/*
 * Wraps XXPermissions so callers can check and request runtime permissions without depending on
 * the library's callback type. The hasPermission overloads answer synchronously. Each
 * requestPermission overload passes one permission, an array or a list to
 * XXPermissions.with(activity). It then forwards the library's OnPermission results to an
 * OnPermissionRequest. The three request overloads differ only in the type of the permission
 * argument, and all accept a null listener.
 */
package com.ixrazo.common_library.permission;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHelper {

    // 权限请求监听
    public interface OnPermissionRequest {
        /**
         * Receives the granted permissions and the library's isAll flag unchanged.
         */
        void hasPermission(List<String> grantedList, boolean isAll); //权限授予
        /**
         * Receives the denied permissions and the library's quick flag unchanged.
         */
        void noPermission(List<String> deniedList, boolean quick); //权限拒绝
    }

    /**
     * Delegates to XXPermissions.isHasPermission. The array overload below asks about several
     * permissions in one call.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String permission){
        return XXPermissions.isHasPermission(context, permission);
    }

    public static boolean hasPermission(@NonNull Context context, @NonNull String[] permissions){
        return XXPermissions.isHasPermission(context, permissions);
    }

    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, final OnPermissionRequest listener) {
        // The outcome is not returned. It arrives later through one of the two OnPermission
        // callbacks.
        XXPermissions.with(activity)
                .permission(permission)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A null listener is allowed, and the result is then dropped, so a caller
                        // can trigger the request without handling it.
                        if(listener != null) {
                            listener.hasPermission(granted,isAll);
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if(listener != null){
                            listener.noPermission(denied,quick);
                        }
                    }
                });
    }

    public static void requestPermission(@NonNull Activity activity, @NonNull String[] permissions, final OnPermissionRequest listener) {
        // Same forwarding as the single-permission overload, for an array of permissions.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if(listener != null) {
                            listener.hasPermission(granted,isAll);
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if(listener != null){
                            listener.noPermission(denied,quick);
                        }
                    }
                });
    }

    public static void requestPermission(@NonNull Activity activity, @NonNull List<String> permissions, final OnPermissionRequest listener) {
        // Same forwarding as the single-permission overload, for a list of permissions.
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if(listener != null) {
                            listener.hasPermission(granted,isAll);
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if(listener != null){
                            listener.noPermission(denied,quick);
                        }
                    }
                });
    }
}
