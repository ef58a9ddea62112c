// Stand-in for the platform system's platform details (com.we.base); the stubs.data key "platformInfos" holds them.
package com.we.base.platform.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class PlatformInfoDto implements Serializable {

    private long id;

    private long platformId;

    private String name;

    private String content;
}
