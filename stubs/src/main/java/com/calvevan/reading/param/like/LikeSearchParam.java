// Stand-in for the reading system's like search (com.calvevan.reading); userId 0 stands for all users.
package com.calvevan.reading.param.like;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;

@Data
@AllArgsConstructor
public class LikeSearchParam implements Serializable {

    /** The liked object and its OperTypeEnum key. */
    private long sourceId;

    private int type;

    private long userId;
}
