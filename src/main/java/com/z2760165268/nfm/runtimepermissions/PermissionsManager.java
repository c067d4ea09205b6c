package com.z2760165268.nfm.runtimepermissions;

/**
 * 权限结果分发。没有代码登记待处理的权限动作，所以结果无处可发。
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
    }
}
