/*
 * Null and zero-size maps both count as empty.
 */
package com.ixrazo.common_library.utils;

import java.util.Map;

public class MapUtils {
    public static boolean isEmpty(Map map){
        return map == null || map.isEmpty();
    }
}
