// Stand-in for the platform system's reading platform record (com.we.base); the stubs.data key "platforms" holds them.
package com.we.base.platform.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class ReadingPlatformDto implements Serializable {

    private long id;

    private String name;

    /** The area code the platform serves; "9999" is the default platform. */
    private String scope;

    /** The platform's url. */
    private String address;

    private int state;
}
