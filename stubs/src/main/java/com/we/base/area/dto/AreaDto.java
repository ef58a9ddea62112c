// Stand-in for the area system's area record (com.we.base); the stubs.data key "areas" holds them.
package com.we.base.area.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class AreaDto implements Serializable {

    private String code;

    private String name;

    /** Data of the stand-in area service: the code of the enclosing area (a district's city). */
    private String parentCode;
}
