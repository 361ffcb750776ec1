/*
 * Builds and holds one DAO per entity for a single session. Each DAO gets its own copy of the
 * master's DaoConfig, given an identity scope of the requested type, and is constructed with this
 * session. It is then registered under its entity class so the base session's generic operations
 * can find it. The getters hand out these same instances for as long as the session lives.
 */
package com.example.wx100_11.greendao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.wx100_11.db.ChatMsgData;
import com.example.wx100_11.db.HuoDongBean;
import com.example.wx100_11.db.PipeiBean;
import com.example.wx100_11.db.UserInfoData;

// Session holding one DAO per entity, in the form greenDAO's generator writes.
public class DaoSession extends AbstractDaoSession {

    private final ChatMsgDataDao chatMsgDataDao;
    private final HuoDongBeanDao huoDongBeanDao;
    private final PipeiBeanDao pipeiBeanDao;
    private final UserInfoDataDao userInfoDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps per-session state, such as the identity scope set up on the next line, out
        // of the shared config held in the master's map. get returns null for an unregistered DAO
        // class, and clone then fails with an exception.
        DaoConfig chatMsgDataDaoConfig = daoConfigMap.get(ChatMsgDataDao.class).clone();
        chatMsgDataDaoConfig.initIdentityScope(type);

        DaoConfig huoDongBeanDaoConfig = daoConfigMap.get(HuoDongBeanDao.class).clone();
        huoDongBeanDaoConfig.initIdentityScope(type);

        DaoConfig pipeiBeanDaoConfig = daoConfigMap.get(PipeiBeanDao.class).clone();
        pipeiBeanDaoConfig.initIdentityScope(type);

        DaoConfig userInfoDataDaoConfig = daoConfigMap.get(UserInfoDataDao.class).clone();
        userInfoDataDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach back to the session that owns it.
        chatMsgDataDao = new ChatMsgDataDao(chatMsgDataDaoConfig, this);
        huoDongBeanDao = new HuoDongBeanDao(huoDongBeanDaoConfig, this);
        pipeiBeanDao = new PipeiBeanDao(pipeiBeanDaoConfig, this);
        userInfoDataDao = new UserInfoDataDao(userInfoDataDaoConfig, this);

        // Maps each entity class to its DAO, so the base session can route generic calls such as
        // insert or load by the object's class.
        registerDao(ChatMsgData.class, chatMsgDataDao);
        registerDao(HuoDongBean.class, huoDongBeanDao);
        registerDao(PipeiBean.class, pipeiBeanDao);
        registerDao(UserInfoData.class, userInfoDataDao);
    }

    public ChatMsgDataDao getChatMsgDataDao() {
        return chatMsgDataDao;
    }

    public HuoDongBeanDao getHuoDongBeanDao() {
        return huoDongBeanDao;
    }

    public PipeiBeanDao getPipeiBeanDao() {
        return pipeiBeanDao;
    }

    public UserInfoDataDao getUserInfoDataDao() {
        return userInfoDataDao;
    }
}
