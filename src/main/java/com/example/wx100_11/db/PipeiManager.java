/*
 * Keeps one lazily created instance whose insert stores a PipeiBean through the shared greenDAO
 * session and returns the new row id.
 */
package com.example.wx100_11.db;

public class PipeiManager {

    private static volatile PipeiManager INSTANCE;

    public static PipeiManager getINSTANCE() {
        // Double check around the lock; volatile makes sure other threads see the fully built
        // instance.
        if (INSTANCE==null){
            synchronized (PipeiManager.class) {
                if (INSTANCE==null){
                    INSTANCE = new PipeiManager();
                }
            }
        }
        return INSTANCE;
    }

    public long insert(PipeiBean pipeiBean){
        return GreenDaoManager.getINSTANCE().getDaoSession().getPipeiBeanDao().insert(pipeiBean);
    }
}
