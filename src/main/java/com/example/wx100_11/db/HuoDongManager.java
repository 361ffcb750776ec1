/*
 * Keeps one lazily created instance whose insert writes a HuoDongBean through the shared greenDAO
 * session and returns the row id greenDAO gives back.
 */
package com.example.wx100_11.db;

public class HuoDongManager {


    private static volatile HuoDongManager INSTANCE;

    public static HuoDongManager getINSTANCE() {
        // Checked twice: outside the lock for the cheap common path, and inside so a thread that
        // waited does not build a second instance; volatile publishes the finished object to other
        // threads.
        if (INSTANCE==null){
            synchronized (PipeiManager.class) {
                if (INSTANCE==null){
                    INSTANCE = new HuoDongManager();
                }
            }
        }
        return INSTANCE;
    }

    public long insert(HuoDongBean huoDongBean){
        return GreenDaoManager.getINSTANCE().getDaoSession().getHuoDongBeanDao().insert(huoDongBean);
    }
}
