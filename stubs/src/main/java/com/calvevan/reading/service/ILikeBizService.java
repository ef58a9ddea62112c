// Stand-in for the reading system's like service (com.calvevan.reading); LikeService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.param.like.LikeSearchParam;

public interface ILikeBizService {

    /** Whether the user liked the object. */
    boolean searchUserLikeOrNot(LikeSearchParam param);

    /** The likes of the object; userId 0 counts every user's. */
    int getCount(LikeSearchParam param);
}
