/*
 * Keeps one lazily created instance whose insert stores a UserInfoData row through the shared
 * greenDAO session and returns its new row id.
 */
package com.example.wx100_11.db;

public class UserInfoDataManager {

    private static volatile UserInfoDataManager INSTANCE;

    public static UserInfoDataManager getINSTANCE() {
        // The first check skips locking once the instance exists, and the second stops two waiting
        // threads from each creating one.
        if (INSTANCE==null){
            synchronized (UserInfoDataManager.class) {
                if (INSTANCE==null){
                    INSTANCE = new UserInfoDataManager();
                }
            }
        }
        return INSTANCE;
    }

    public long insert(UserInfoData userInfoData){
        return GreenDaoManager.getINSTANCE().getDaoSession().getUserInfoDataDao().insert(userInfoData);
    }
}
