// Stand-in for the platform framework's Redis access (com.we.core); see README.
package com.we.core.redis;

public interface IRedisDao {

    Long del(String key);

    /** Sets the key with an expiry unless it exists; true when this call set it. */
    boolean setNxAndExpire(String key, String value, int expireSeconds);
}
