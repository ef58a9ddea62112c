// Stand-in for the platform framework's id generator (com.we.core): ids rise from the start time, a thousand per millisecond.
package com.we.core.db.idgen;

import org.springframework.stereotype.Component;

import java.util.concurrent.atomic.AtomicLong;

@Component
public class SequenceIdGen implements IIdGen {

    private final AtomicLong last = new AtomicLong(System.currentTimeMillis() * 1000);

    @Override
    public long getId() {
        return last.incrementAndGet();
    }
}
