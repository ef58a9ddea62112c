// Stand-in for the reading system's like service (com.calvevan.reading), over the stubs.data key "likes" (rows sourceId, type, userId).
package com.calvevan.reading.service;

import com.calvevan.reading.param.like.LikeSearchParam;
import com.we.stubdata.StubData;
import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LikeService implements ILikeBizService {

    @Autowired
    private StubData stubData;

    @Override
    public boolean searchUserLikeOrNot(LikeSearchParam param) {
        return getCount(param) > 0;
    }

    @Override
    public int getCount(LikeSearchParam param) {
        return (int) stubData.list("likes", Like.class).stream()
                .filter(like -> like.getSourceId() == param.getSourceId() && like.getType() == param.getType()
                        && (param.getUserId() == 0 || like.getUserId() == param.getUserId()))
                .count();
    }

    /** A like of an object (sourceId, OperTypeEnum key) by a user. */
    @Data
    public static class Like {

        private long sourceId;

        private int type;

        private long userId;
    }
}
