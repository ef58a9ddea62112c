// Stand-in for the platform system's reading platform search param (com.we.base).
package com.we.base.platform.param;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReadingPlatformSearchParam implements Serializable {

    private String scope;

    /** 0 when unset. */
    private int state;

    private String address;
}
