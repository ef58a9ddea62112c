// Stand-in for the platform framework's Redis access (com.we.core), over Spring's Redis template.
package com.we.core.redis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

import java.time.Duration;

@Component
public class RedisDao implements IRedisDao {

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public Long del(String key) {
        return Boolean.TRUE.equals(redisTemplate.delete(key)) ? 1L : 0L;
    }

    @Override
    public boolean setNxAndExpire(String key, String value, int expireSeconds) {
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, Duration.ofSeconds(expireSeconds)));
    }
}
