// Stand-in for the platform framework's Redis lock helper (com.we.core); see README.
package com.we.core.redis.util;

import com.we.core.redis.IRedisDao;

public final class RedisUniUtil {

    private RedisUniUtil() {
    }

    /**
     * Sets key to value for expireSeconds unless it is already set; 1 when this call set it, 0 otherwise.
     * The group only names the caller; the key is stored as given, so redisDao.del(key) releases it.
     */
    public static long setNxAndExpire(IRedisDao redisDao, String group, String key, String value, int expireSeconds) {
        return redisDao.setNxAndExpire(key, value, expireSeconds) ? 1L : 0L;
    }
}
